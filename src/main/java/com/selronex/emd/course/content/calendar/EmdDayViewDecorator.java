/*
 * Marks each calendar day whose unpadded key appears in a list of date strings by giving it a
 * background, a span and a disabled state. With no list, it marks every day.
 */
package com.selronex.emd.course.content.calendar;

import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.List;

public class EmdDayViewDecorator implements DayViewDecorator {
    ForegroundColorSpan mSpan;
    Drawable mDrawable;
    private List<String> mList;

    public EmdDayViewDecorator(ForegroundColorSpan span, Drawable drawable, List<String> list) {
        mSpan = span;
        mDrawable = drawable;
        mList = list;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // A null list means no filter, so every day gets the decoration.
        if (mList == null) return true;
        // Same unpadded key as EmdDayViewBgDecorator, e.g. 2021, 3, 5 gives "2021-3-5".
        String key = calendarDay.getYear() + "-" + calendarDay.getMonth() + "-" + calendarDay.getDay();
        for (int i = 0; i < mList.size(); i++) {
            // Returns on the first match, so duplicate entries in the list change nothing.
            if (mList.get(i).equals(key)) return true;
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(mDrawable);
        view.setDaysDisabled(true);
        // The span object passed to the constructor is added to every matching day, alongside the
        // background and the disabled state.
        view.addSpan(mSpan);
    }
}
