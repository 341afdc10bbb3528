/*
 * Adds a gap after every item except the last in the adapter: on the right in horizontal mode,
 * which is the default, or below in vertical mode. The gap is mHeight dp, 10 unless given; with 3
 * vertical items and a height of 10, items 0 and 1 get 10dp below and item 2 gets none.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 统一间隔线
 */
public class MasterItemDecoration extends RecyclerView.ItemDecoration {

    //水平/垂直 默认水平
    private int mOrientation = RecyclerView.HORIZONTAL;
    //间隔高度(最后一个条目没有)
    private int mHeight = 10;

    public MasterItemDecoration() {
    }

    public MasterItemDecoration(int height) {
        this.mHeight = height;
    }

    public MasterItemDecoration(int orientation, int height) {
        this.mHeight = height;
        this.mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
            int px = AutoSizeUtils.dp2px(parent.getContext(), (float) mHeight);
            outRect.set(0, 0,
                    mOrientation == RecyclerView.HORIZONTAL ? px : 0,
                    mOrientation == RecyclerView.HORIZONTAL ? 0 : px);
        }
    }
}
