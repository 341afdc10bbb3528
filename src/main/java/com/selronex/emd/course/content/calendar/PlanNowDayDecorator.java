/*
 * Highlights a single day with a selection drawable and a fixed text color. The day starts as
 * today and can be moved with setDate.
 */
package com.selronex.emd.course.content.calendar;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

/**
 * 当前日期
 */
public class PlanNowDayDecorator implements DayViewDecorator {
    private CalendarDay date;
    private Drawable mDrawable;

    public PlanNowDayDecorator(Drawable drawable) {
        mDrawable = drawable;
        // today() is read once here, so an instance kept across midnight still points at the
        // earlier day until setDate is called.
        date = CalendarDay.today();
    }

    public void setDate(LocalDate date) {
        this.date = CalendarDay.from(date);
    }


    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // CalendarDay equality compares dates, so at most one cell matches. A null date matches no
        // cell.
        return date != null && calendarDay.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(mDrawable);
        // A new span is created on each call, so matched cells do not share one span object.
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")));
    }
}
