/*
 * Lays out members in rows of five, every item getting 20dp below and the first row 15dp above.
 * For each column the left and right offsets add up to 25dp, with left falling from 20 to 4 and
 * right rising from 5 to 20 across the row, so every column gives up the same 25dp while the row
 * keeps 20dp at both outer edges.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 行动群成员布局间距
 */
public class PlanGroupUserItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int left = 0, top = 0;
        int right = 0;
        int bottom = AutoSizeUtils.dp2px(parent.getContext(), 20);
        // True for positions 0 to 4, the first row, and also for -1 (no position), which then
        // matches no column below and gets no side offsets.
        if (position - 4 <= 0) {
            top = AutoSizeUtils.dp2px(parent.getContext(), 15);
        }

        int inRowIndex = position % 5;
        if (inRowIndex == 0) {
            left = AutoSizeUtils.dp2px(parent.getContext(), 20);
            right = AutoSizeUtils.dp2px(parent.getContext(), 5);
        }

        if (inRowIndex == 1) {
            left = AutoSizeUtils.dp2px(parent.getContext(), 16);
            right = AutoSizeUtils.dp2px(parent.getContext(), 9);
        }

        if (inRowIndex == 2) {
            left = AutoSizeUtils.dp2px(parent.getContext(), 12);
            right = AutoSizeUtils.dp2px(parent.getContext(), 13);
        }

        if (inRowIndex == 3) {
            left = AutoSizeUtils.dp2px(parent.getContext(), 8);
            right = AutoSizeUtils.dp2px(parent.getContext(), 17);
        }

        if (inRowIndex == 4) {
            left = AutoSizeUtils.dp2px(parent.getContext(), 4);
            right = AutoSizeUtils.dp2px(parent.getContext(), 20);
        }
        outRect.set(left, top, right, bottom);
    }
}
