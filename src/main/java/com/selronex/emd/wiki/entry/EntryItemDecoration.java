/*
 * Draws a coloured band below qualifying rows of a RecyclerView and reserves the same height for
 * it. getItemOffsets adds bottom space to each row that hasDivider accepts, and onDraw paints the
 * band into that space for every attached child. Sizes are kept in dp and converted with
 * AutoSizeUtils on each pass, so the values given to the constructors are dp, not pixels.
 */
package com.selronex.emd.wiki.entry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 内容列表分隔: a band of mHeight dp in one colour under every row but the last, inset mMargin dp
 * on both sides. The first mStart adapter positions (e.g. a header) get no band.
 */
public class EntryItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;
    //左右间距
    private final int mMargin;
    //分隔高度
    private final float mHeight;
    //从第几条开始
    private final int mStart;

    /**
     * Starting at 0 means every row except the last gets a band.
     */
    public EntryItemDecoration(int margin, float height, int color) {
        this(margin, height, color, 0);
    }

    public EntryItemDecoration(int margin, float height, int color, int start) {
        mMargin = margin;
        mHeight = height;
        mStart = start;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Margin and height are converted on every draw with the parent's context.
        int margin = AutoSizeUtils.dp2px(parent.getContext(), mMargin);
        int height = AutoSizeUtils.dp2px(parent.getContext(), mHeight);
        // The band spans the list's inner width minus the margin on each side.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        int childCount = parent.getChildCount();
        // Only attached children are drawn, so rows that have scrolled off cost nothing.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts at the row's bottom plus its bottom margin, which is the space
            // getItemOffsets reserved.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + height, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, view)) {
            outRect.set(0, 0, 0, AutoSizeUtils.dp2px(parent.getContext(), mHeight));
        } else {
            // Rows without a band get all-zero offsets, so a recycled row does not keep the old
            // space.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * With 5 items and mStart 1, positions 1, 2 and 3 get a band, and positions 0 and 4 do not. A
     * view with no adapter position, or a list with no adapter, gets none.
     */
    private boolean hasDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        return position >= mStart && position < adapter.getItemCount() - 1;
    }
}
