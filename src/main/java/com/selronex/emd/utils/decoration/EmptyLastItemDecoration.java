/*
 * Adds trailing space at the end of a list. With a GridLayoutManager each item in the final row
 * gets mSpace dp below; otherwise only the last item gets it, on the right when horizontal or
 * below when vertical. Defaults are 16dp and vertical.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置最后一条 Item 的空隙
 * 仅支持: LinearLayoutManager , GridLayoutManager
 */
public class EmptyLastItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation = RecyclerView.VERTICAL;
    private float mSpace = 16f;

    public EmptyLastItemDecoration() {
    }

    public EmptyLastItemDecoration(int orientation) {
        this.mOrientation = orientation;
    }

    public EmptyLastItemDecoration(int orientation, float space) {
        this.mOrientation = orientation;
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//网格布局管理器
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // (itemCount - 1) % spanCount + 1 is the size of the last row when every item takes
            // one span: 7 items over 3 spans give 1, so only position 6 qualifies, and 6 items
            // give 3, so positions 3 to 5 qualify.
            if (position >= itemCount - ((itemCount - 1) % spanCount + 1)) {
                outRect.set(0, 0, 0, AutoSizeUtils.dp2px(parent.getContext(), mSpace));
            }
        } else {//默认按照LinearLayoutManager计算
            // The pre-decrement turns itemCount into the last index; any other position keeps an
            // empty offset.
            if (!(--itemCount == position))
                return;
            if (mOrientation == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0, AutoSizeUtils.dp2px(parent.getContext(), mSpace), 0);
            } else {
                outRect.set(0, 0, 0, AutoSizeUtils.dp2px(parent.getContext(), mSpace));
            }
        }
    }
}
