/*
 * Measures the view from its drawable. The width comes from the parent's width spec, or from the
 * picture when the parent sets none, and the height follows from the picture's ratio.
 */
package com.selronex.emd.utils.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that keeps the width it is given and takes the height from the picture's aspect
 * ratio, so a full-width picture shows whole without cropping or empty bands.
 */
public class ResizableImageView extends AppCompatImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int intrinsicWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        // No drawable, or one without an intrinsic size such as a plain colour, has no ratio, so
        // normal ImageView measuring applies.
        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
            width = intrinsicWidth;
        }
        // Rounds up rather than truncating: width 1080 and a 400×300 picture give ceil(1080 × 300
        // / 400) = 810. The height spec is not consulted at all.
        int height = (int) Math.ceil((float) width * intrinsicHeight / intrinsicWidth);
        setMeasuredDimension(width, height);
    }
}
