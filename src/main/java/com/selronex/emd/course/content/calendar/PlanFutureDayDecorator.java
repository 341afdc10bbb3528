package com.selronex.emd.course.content.calendar;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 未来日期
 */
public class PlanFutureDayDecorator implements DayViewDecorator {
    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Only days after today; today and the past are left to the sign/normal decorators.
        return calendarDay.isAfter(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Light grey text, and the day cannot be picked: nobody signs in for a future day.
        view.addSpan(new ForegroundColorSpan(Color.parseColor("#FFC1C3C7")));
        view.setDaysDisabled(true);
    }
}
