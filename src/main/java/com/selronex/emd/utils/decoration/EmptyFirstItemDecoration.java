/*
 * Adds leading space at the start of a list. With a GridLayoutManager each of the first span-count
 * positions gets mSpace dp on top; otherwise only position 0 gets it, on the left when horizontal
 * or on top when vertical. mSpace defaults to 16 and orientation to vertical, and orientation is
 * not consulted for grids.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置第一条 Item 的空隙
 * 仅支持: LinearLayoutManager , GridLayoutManager
 */
public class EmptyFirstItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation = RecyclerView.VERTICAL;
    private float mSpace = 16f;

    public EmptyFirstItemDecoration() {
    }

    public EmptyFirstItemDecoration(int orientation) {
        this.mOrientation = orientation;
    }

    public EmptyFirstItemDecoration(int orientation, float space) {
        this.mOrientation = orientation;
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//网格布局管理器
            // With 3 spans, positions 0, 1 and 2 pass this test and each gets the top space, while
            // position 3 gets none.
            if (position < ((GridLayoutManager) layoutManager).getSpanCount()) {
                outRect.set(0, AutoSizeUtils.dp2px(parent.getContext(), mSpace), 0, 0);
            }
        } else {//默认按照LinearLayoutManager计算
            if (position == 0) {
                if (mOrientation == RecyclerView.HORIZONTAL) {
                    outRect.set(AutoSizeUtils.dp2px(parent.getContext(), mSpace), 0, 0, 0);
                } else {
                    outRect.set(0, AutoSizeUtils.dp2px(parent.getContext(), mSpace), 0, 0);
                }
            }
        }
    }
}
