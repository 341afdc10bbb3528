// Stand-in for WheelPicker 1.1 (cn.aigestudio.wheelpicker, not served): a vertical wheel of text
// items. The user drags (or flings) it; on release it settles on the nearest item and reports
// onWheelSelected / onItemSelected. setSelectedItemPosition from code jumps there at once and
// reports nothing. XML attributes are not read. A new wheel holds a default list of numbers.
package com.aigestudio.wheelpicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    private static final int VISIBLE_ITEM_COUNT = 7;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private List mData = new ArrayList();
    private int mCurrentItemPosition;
    /** Drag offset in px from the current item; positive when pulled down */
    private float mOffset;
    private float mLastY;
    private VelocityTracker mTracker;
    private ValueAnimator mSettle;
    private OnItemSelectedListener mOnItemSelectedListener;
    private OnWheelChangeListener mOnWheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.parseColor("#E5E5E5"));
        mLinePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        // Like the library, a new wheel is not empty: it shows a default list of numbers until setData.
        for (int i = 1000; i < 1100; i++) {
            mData.add(String.valueOf(i));
        }
    }

    public List getData() {
        return mData;
    }

    /**
     * A null list becomes an empty one here, where the library throws a NullPointerException; on
     * an empty list the position is set to 0 here, not to the library's size minus one, which is
     * -1.
     */
    public void setData(List data) {
        cancelSettle();
        mData = data == null ? new ArrayList() : data;
        if (mCurrentItemPosition > mData.size() - 1) {
            mCurrentItemPosition = Math.max(0, mData.size() - 1);
        }
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public int getSelectedItemPosition() {
        return mCurrentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    /**
     * The animated flag is ignored and the wheel always jumps straight to the item, whereas the
     * library scrolls there when the flag is true.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        cancelSettle();
        mCurrentItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mOffset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        mOnWheelChangeListener = listener;
    }

    private float itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEM_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, mLinePaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, mLinePaint);
        for (int i = 0; i < mData.size(); i++) {
            float y = cy + (i - mCurrentItemPosition) * h + mOffset;
            if (Math.abs(y - cy) > cy + h) {
                continue;
            }
            float distance = Math.abs(y - cy) / h;
            mPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(String.valueOf(mData.get(i)), cx, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelSettle();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mLastY;
                if (dy != 0) {
                    if (mOffset == 0 && mOnWheelChangeListener != null) {
                        mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_DRAGGING);
                    }
                    mLastY = event.getY();
                    float h = itemHeight();
                    // the wheel stops at its first and last items
                    float min = -(mData.size() - 1 - mCurrentItemPosition) * h;
                    float max = mCurrentItemPosition * h;
                    mOffset = Math.max(min, Math.min(max, mOffset + dy));
                    if (mOnWheelChangeListener != null) {
                        mOnWheelChangeListener.onWheelScrolled((int) mOffset);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                float fling = event.getActionMasked() == MotionEvent.ACTION_UP ? mTracker.getYVelocity() * 0.15f : 0;
                mTracker.recycle();
                mTracker = null;
                settle(mOffset + fling);
                break;
            default:
                break;
        }
        return true;
    }

    // scrolls to the item nearest to the offset, then reports it
    private void settle(float offset) {
        float h = itemHeight();
        final int target = Math.max(0, Math.min(mData.size() - 1, mCurrentItemPosition - Math.round(offset / h)));
        final float end = (mCurrentItemPosition - target) * h;
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_SCROLLING);
        }
        mSettle = ValueAnimator.ofFloat(mOffset, end);
        mSettle.setDuration(200);
        mSettle.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSettle.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mSettle = null;
                if (mCancelled) {
                    return;
                }
                mCurrentItemPosition = target;
                mOffset = 0;
                invalidate();
                if (mOnWheelChangeListener != null) {
                    mOnWheelChangeListener.onWheelSelected(target);
                }
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(WheelPicker.this, mData.get(target), target);
                }
                if (mOnWheelChangeListener != null) {
                    mOnWheelChangeListener.onWheelScrollStateChanged(SCROLL_STATE_IDLE);
                }
            }
        });
        mSettle.start();
    }

    private void cancelSettle() {
        if (mSettle != null) {
            mSettle.cancel();
            mSettle = null;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }
}
