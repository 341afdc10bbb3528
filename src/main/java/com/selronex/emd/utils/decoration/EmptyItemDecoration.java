/*
 * Spaces list items by mInterval dp, with the first and last item treated specially. In vertical
 * mode the first item gets space above and below, and the middle and last items only below; in
 * horizontal mode the first item gets space on both sides and the others only on the right. mTop
 * and mBottom, when not -1, replace the interval above the first item and below the last.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置间隔宽度,统一RecyclerView间距模板
 */
public class EmptyItemDecoration extends RecyclerView.ItemDecoration {

    //方向
    private int mOrientation = RecyclerView.VERTICAL;
    //条目间隔
    private int mInterval;
    /**
     * -1 means not set; any other value, including 0, overrides the interval at that edge.
     */
    private int mTop = -1;
    private int mBottom = -1;

    public EmptyItemDecoration(int mInterval) {
        this.mInterval = mInterval;
    }

    public EmptyItemDecoration(int mInterval, int mOrientation) {
        this.mInterval = mInterval;
        this.mOrientation = mOrientation;
    }

    /**
     * Leaves orientation vertical, the only mode in which mTop and mBottom are read.
     */
    public EmptyItemDecoration(int mInterval, int mTop, int mBottom) {
        this.mInterval = mInterval;
        this.mTop = mTop;
        this.mBottom = mBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        // A single item is both first and last but takes this branch, so mBottom is not applied to
        // it. Example, vertical with interval 8, top 12 and bottom 20 over three items: item 0
        // gets 12 above and 8 below, item 1 gets 8 below and item 2 gets 20 below.
        if (itemPosition == 0) {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.set(AutoSizeUtils.dp2px(parent.getContext(), mInterval), 0,
                        AutoSizeUtils.dp2px(parent.getContext(), mInterval),
                        0);
            } else {
                if (mTop != -1) {
                    outRect.set(0,
                            AutoSizeUtils.dp2px(parent.getContext(), mTop),
                            0,
                            AutoSizeUtils.dp2px(parent.getContext(), mInterval));
                } else {
                    outRect.set(0,
                            AutoSizeUtils.dp2px(parent.getContext(), mInterval),
                            0,
                            AutoSizeUtils.dp2px(parent.getContext(), mInterval));
                }
            }
        } else if (itemPosition == itemCount - 1) {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.set(0,
                        0,
                        AutoSizeUtils.dp2px(parent.getContext(), mInterval),
                        0);
            } else {
                if (mBottom != -1) {
                    outRect.set(0,
                            0,
                            0,
                            AutoSizeUtils.dp2px(parent.getContext(), mBottom));
                } else {
                    outRect.set(0,
                            0,
                            0,
                            AutoSizeUtils.dp2px(parent.getContext(), mInterval));
                }
            }
        } else {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.set(0,
                        0,
                        AutoSizeUtils.dp2px(parent.getContext(), mInterval),
                        0);
            } else {
                outRect.set(0,
                        0,
                        0,
                        AutoSizeUtils.dp2px(parent.getContext(), mInterval));
            }
        }
    }
}
