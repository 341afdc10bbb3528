// Stand-in for CircleProgress 1.2 (com.github.lzyzsd:circleprogress, not served): a circle filled
// from the bottom in proportion to progress/max, with the progress drawn as text in the middle.
// XML attributes are not read; the library's defaults are used.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleProgress extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private int mProgress;
    private int mMax = 100;
    private final int mFinishedColor = Color.rgb(66, 145, 241);
    private final int mUnfinishedColor = Color.rgb(204, 204, 204);

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // This stub clamps progress to 0..max. The library stores the value as given and reduces a
        // value above max modulo max, so 150 with max 100 gives 50 there but 100 here.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        if (max > 0) {
            mMax = max;
            mProgress = Math.min(mProgress, mMax);
            invalidate();
        }
    }

    /** The library's default text: the progress and "%" */
    public String getDrawText() {
        return mProgress + "%";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        mPaint.setColor(mUnfinishedColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        // the finished part is the circle below the level progress/max of its height
        float level = cy + radius - 2 * radius * mProgress / (float) mMax;
        mClip.reset();
        mClip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        mPaint.setColor(mFinishedColor);
        canvas.drawRect(cx - radius, level, cx + radius, cy + radius, mPaint);
        canvas.restore();
        float textY = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(getDrawText(), cx, textY, mTextPaint);
    }
}
