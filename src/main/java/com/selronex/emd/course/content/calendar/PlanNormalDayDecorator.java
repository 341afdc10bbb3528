/*
 * Puts a small dot under each day, up to and including today, that is not in a list of formatted
 * dates. PlanSignDayDecorator builds its keys the same way, so a listed day gets that decorator's
 * dot instead of this one.
 */
package com.selronex.emd.course.content.calendar;

import android.graphics.Color;

import com.selronex.emd.utils.EmdUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.List;

/**
 * 正常类型日期
 */
public class PlanNormalDayDecorator implements DayViewDecorator {
    private List<String> mList;

    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Future days never get the dot, whatever the list holds. Today itself passes, because
        // isAfter is false for an equal day.
        if (calendarDay.isAfter(CalendarDay.today()))
            return false;
        if (mList != null) {
            // Month and day both go through EmdUtil.formatMonth, so list entries must match its
            // output rather than the plain joined numbers the Emd decorators use.
            String day = String.valueOf(calendarDay.getYear()) + "-" + EmdUtil.formatMonth(calendarDay.getMonth()) + "-" + EmdUtil.formatMonth(calendarDay.getDay());
            return !mList.contains(day);
        }
        // With no list set, every past day and today are dotted.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Dot radius 4 in a fixed color.
        view.addSpan(new DotSpan(4, Color.parseColor("#FFC1C3C7")));
    }
}
