/*
 * Paints a background on, and disables, each calendar day whose key is absent from a list of date
 * strings. It is the inverse of EmdDayViewDecorator.
 */
package com.selronex.emd.course.content.calendar;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.List;

public class EmdDayViewBgDecorator implements DayViewDecorator {
    Drawable mDrawable;
    private List<String> mList;

    /**
     * The list is kept by reference, so later changes to it take effect the next time
     * shouldDecorate runs.
     */
    public EmdDayViewBgDecorator(Drawable drawable, List<String> list) {
        mDrawable = drawable;
        mList = list;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Key is year, month and day joined with "-" and no padding, e.g. 2021, 3, 5 gives
        // "2021-3-5". List entries must use this exact form.
        String key = calendarDay.getYear() + "-" + calendarDay.getMonth() + "-" + calendarDay.getDay();
        // Any match means the day is listed and left undecorated; only days missing from the list
        // reach the true below.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).equals(key)) return false;
        }
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Every unlisted day shares the same drawable instance.
        view.setBackgroundDrawable(mDrawable);
        view.setDaysDisabled(true);

    }
}
