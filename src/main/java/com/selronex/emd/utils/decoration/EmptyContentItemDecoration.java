package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置间隔宽度,统一RecyclerView间距模板
 */
public class EmptyContentItemDecoration extends RecyclerView.ItemDecoration {

    //方向
    private int mOrientation = RecyclerView.VERTICAL;
    //条目间隔
    private int mInterval;
    private int mTop = -1;
    private int mBottom = -1;

    public EmptyContentItemDecoration(int mInterval) {
        this.mInterval = mInterval;
    }

    public EmptyContentItemDecoration(int mInterval, int mOrientation) {
        this.mInterval = mInterval;
        this.mOrientation = mOrientation;
    }

    public EmptyContentItemDecoration(int mInterval, int mTop, int mBottom) {
        this.mInterval = mInterval;
        this.mTop = mTop;
        this.mBottom = mBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires an adapter. Every item except the last gets mInterval dp after it: on the right
        // when horizontal, below otherwise. With 3 items and an interval of 8, items 0 and 1 get
        // 8dp and item 2 gets none. A top spacing set in the constructor goes above the first item
        // and a bottom spacing below the last item.
        int itemCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition != itemCount - 1) {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0,
                        AutoSizeUtils.dp2px(parent.getContext(), mInterval), 0);
            } else {
                outRect.set(0, 0,
                        0,
                        AutoSizeUtils.dp2px(parent.getContext(), mInterval));
            }
        }
        if (itemPosition == 0 && mTop != -1) {
            outRect.top = AutoSizeUtils.dp2px(parent.getContext(), mTop);
        }
        if (itemPosition == itemCount - 1 && mBottom != -1) {
            outRect.bottom = AutoSizeUtils.dp2px(parent.getContext(), mBottom);
        }
    }
}
