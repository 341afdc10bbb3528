/*
 * Draws a colored divider under each item except the last: getItemOffsets reserves mHeight dp
 * below every item but the final adapter item, and onDraw paints a rectangle of that height into
 * the gap. The line spans the RecyclerView's inner width between its paddings, pulled in by mLeft
 * dp on the left and mRight dp on the right.
 */
package com.selronex.emd.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 设置间隔宽度,统一RecyclerView间距模板
 */
public class MarginLineDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    //左间距
    private final int mLeft;
    //右间距
    private final int mRight;
    //线高
    private final float mHeight;

    public MarginLineDecoration(int mLeft, int mRight, float mHeight, int color) {
        this.mLeft = mLeft;
        this.mRight = mRight;
        this.mHeight = mHeight;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft = AutoSizeUtils.dp2px(parent.getContext(), mLeft);
        int dividerRight = AutoSizeUtils.dp2px(parent.getContext(), mRight);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childSize = parent.getChildCount();
        // Stops before the last attached child, which is the last visible view rather than
        // necessarily the last adapter item; each line starts at the child's bottom plus its
        // bottom margin, filling the reserved offset.
        for (int i = 0; i < childSize - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + AutoSizeUtils.dp2px(parent.getContext(), mHeight);
            c.drawRect(left + dividerLeft, top, right - dividerRight, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
            outRect.set(0, 0, 0,
                    AutoSizeUtils.dp2px(parent.getContext(), mHeight));
        }
    }
}
