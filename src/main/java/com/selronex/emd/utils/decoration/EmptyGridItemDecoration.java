/*
 * Gives every item 4dp above and below and nothing at the sides, so two stacked items end up 8dp
 * apart while the first and last keep 4dp at the outer edges.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置间隔宽度,统一RecyclerView间距模板
 * <p>
 * 上下4dp
 */
public class EmptyGridItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int padding = AutoSizeUtils.dp2px(parent.getContext(), 4);
        outRect.set(
                0,
                padding,
                0,
                padding);
    }
}
