/*
 * Colors the day number of every Saturday and Sunday up to and including today. It keeps no state,
 * so one instance can serve any month.
 */
package com.selronex.emd.course.content.calendar;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.DayOfWeek;

/**
 * 周末
 */
public class PlanWeekEndDayDecorator implements DayViewDecorator {
    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Future weekends stay uncolored; today passes because isAfter is false for an equal day.
        if (calendarDay.isAfter(CalendarDay.today()))
            return false;
        // Takes the weekday from the day's threeten LocalDate, so the result does not depend on
        // which weekday the calendar shows first.
        DayOfWeek dayOfWeek = calendarDay.getDate().getDayOfWeek();
        if (DayOfWeek.SATURDAY.equals(dayOfWeek) || DayOfWeek.SUNDAY.equals(dayOfWeek)) {
            return true;
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FFFF2F02")));
    }
}
