/*
 * Puts mInterval dp above and below every item, so neighbours end up twice the interval apart:
 * with 5, items sit 10dp apart and the list ends keep 5dp. The offsets are the same for every
 * position.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置间隔宽度,统一RecyclerView间距模板
 */
public class GrowingDecoration extends RecyclerView.ItemDecoration {

    //条目间隔
    private int mInterval;

    public GrowingDecoration(int mInterval) {
        this.mInterval = mInterval;
    }

    public GrowingDecoration(int mInterval, int mOrientation) {
        this.mInterval = mInterval;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0,
                AutoSizeUtils.dp2px(parent.getContext(), mInterval),
                0,
                AutoSizeUtils.dp2px(parent.getContext(), mInterval));
    }
}
