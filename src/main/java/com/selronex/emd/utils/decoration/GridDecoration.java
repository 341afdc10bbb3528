/*
 * Spaces grid items: each item gets mWidth dp on both sides and mHeight dp above and below, and
 * with a GridLayoutManager the outer column edges use mMargin instead. Any other layout manager
 * gets the plain width and height offsets on every item.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置间隔宽度,统一RecyclerView间距模板
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private float mHeight, mWidth;
    private float mMargin;

    /**
     * @param height 到上个item的距离
     * @param width  到兄弟item的距离
     * @param margin 到边框的距离
     */
    public GridDecoration(float height, float width, float margin) {
        this.mHeight = height;
        this.mWidth = width;
        this.mMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int left = AutoSizeUtils.dp2px(parent.getContext(), mWidth),
                top = AutoSizeUtils.dp2px(parent.getContext(), mHeight),
                right = AutoSizeUtils.dp2px(parent.getContext(), mWidth),
                bottom = AutoSizeUtils.dp2px(parent.getContext(), mHeight);
        if (layoutManager instanceof GridLayoutManager) {
            int gridCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Columns are found from position modulo span count, treating each item as one span.
            // With 3 spans, position 3 gets the margin on its left and position 5 on its right.
            // With 1 span this first test always matches, so only the left side takes the margin.
            if (position % gridCount == 0) {
                left = AutoSizeUtils.dp2px(parent.getContext(), mMargin);
            } else if ((position + 1) % gridCount == 0) {
                right = AutoSizeUtils.dp2px(parent.getContext(), mMargin);
            }
        }
        outRect.set(left, top, right, bottom);
    }
}
