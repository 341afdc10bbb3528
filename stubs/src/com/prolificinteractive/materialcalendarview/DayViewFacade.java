package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for material-calendarview 2.x: what a decorator may change on a day: a background
 * drawn behind the text, a selection drawable replacing the default selection circle, spans
 * over the day's text, and disabling the day.
 */
public class DayViewFacade {

    private boolean mDecorated;
    private Drawable mBackgroundDrawable;
    private Drawable mSelectionDrawable;
    private final List<Object> mSpans = new ArrayList<>();
    private boolean mDaysDisabled;

    DayViewFacade() {
    }

    public void setBackgroundDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        mBackgroundDrawable = drawable;
        mDecorated = true;
    }

    public void setSelectionDrawable(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        mSelectionDrawable = drawable;
        mDecorated = true;
    }

    public void addSpan(@NonNull Object span) {
        mSpans.add(span);
        mDecorated = true;
    }

    public void setDaysDisabled(boolean daysDisabled) {
        mDaysDisabled = daysDisabled;
        mDecorated = true;
    }

    /**
     * Adds this decoration onto another facade (the day's accumulated one).
     */
    void applyTo(DayViewFacade other) {
        if (mSelectionDrawable != null) {
            other.mSelectionDrawable = mSelectionDrawable;
        }
        if (mBackgroundDrawable != null) {
            other.mBackgroundDrawable = mBackgroundDrawable;
        }
        other.mSpans.addAll(mSpans);
        other.mDecorated |= mDecorated;
        other.mDaysDisabled |= mDaysDisabled;
    }

    boolean isDecorated() {
        return mDecorated;
    }

    Drawable getBackgroundDrawable() {
        return mBackgroundDrawable;
    }

    Drawable getSelectionDrawable() {
        return mSelectionDrawable;
    }

    List<Object> getSpans() {
        return mSpans;
    }

    boolean areDaysDisabled() {
        return mDaysDisabled;
    }
}
