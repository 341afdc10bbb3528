/*
 * One day cell whose checked state, decoration and visibility are set from the calendar view.
 * Unlike the library's cell, it has no ripple on touch and no setting for showing days of other
 * months.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Stand-in for material-calendarview 2.x: one day cell. Shows the day number, a circle of the
 * selection colour while checked (or the decorator's selection drawable), the decorator's
 * background behind the text and its spans over the text.
 */
class DayView extends CheckedTextView {

    private CalendarDay mDate;
    private int mSelectionColor;
    private Drawable mCustomBackground;
    private Drawable mSelectionDrawable;
    private boolean mInRange = true;
    private boolean mInMonth = true;
    private boolean mDecoratedDisabled;
    private final Rect mTempRect = new Rect();

    DayView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // These colours are fixed, unlike the library, where the date text appearance
        // (setDateTextAppearance or the mcv_dateTextAppearance attribute) sets them.
        setTextColor(new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}},
                new int[]{0x61000000, 0xFFFFFFFF, 0xDE000000}));
    }

    void setDay(CalendarDay date, boolean inMonth, boolean inRange) {
        mDate = date;
        mInMonth = inMonth;
        mInRange = inRange;
        setText(String.valueOf(date.getDay()));
    }

    CalendarDay getDate() {
        return mDate;
    }

    void setSelectionColor(int color) {
        mSelectionColor = color;
        regenerateBackground();
    }

    /**
     * Puts the accumulated decoration of this day on the cell (an empty facade clears it).
     */
    void applyFacade(DayViewFacade facade) {
        mDecoratedDisabled = facade.areDaysDisabled();
        updateEnabled();
        mCustomBackground = facade.getBackgroundDrawable();
        mSelectionDrawable = facade.getSelectionDrawable();
        regenerateBackground();
        invalidate();

        String label = String.valueOf(mDate.getDay());
        List<Object> spans = facade.getSpans();
        if (spans.isEmpty()) {
            setText(label);
        } else {
            SpannableString text = new SpannableString(label);
            for (Object span : spans) {
                text.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(text);
        }
    }

    /**
     * Days of other months and days out of range are not shown; decorator-disabled days are
     * shown but cannot be clicked.
     */
    private void updateEnabled() {
        boolean shown = mInMonth && mInRange;
        super.setEnabled(mInRange && !mDecoratedDisabled);
        // Days outside the month are always hidden, since the stub has no equivalent of the
        // library's setShowOtherDates / mcv_showOtherDates setting.
        setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    private void regenerateBackground() {
        if (mSelectionDrawable != null) {
            setBackground(mSelectionDrawable);
        } else {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_checked}, new CircleDrawable(mSelectionColor));
            setBackground(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCustomBackground != null) {
            squareBounds(mTempRect);
            mCustomBackground.setBounds(mTempRect);
            mCustomBackground.setState(getDrawableState());
            mCustomBackground.draw(canvas);
        }
        super.onDraw(canvas);
    }

    private void squareBounds(Rect rect) {
        int width = getWidth();
        int height = getHeight();
        int side = Math.min(width, height);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        rect.set(left, top, left + side, top + side);
    }

    /**
     * A filled circle centred in its bounds.
     */
    private static class CircleDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        CircleDrawable(int color) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float radius = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
