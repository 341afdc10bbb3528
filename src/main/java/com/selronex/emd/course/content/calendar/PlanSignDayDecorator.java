/*
 * Puts a dot in a second fixed color under each day found in a list of formatted dates. It
 * complements PlanNormalDayDecorator, which skips those same days.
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
 * 签到类型日期
 */
public class PlanSignDayDecorator implements DayViewDecorator {
    private List<String> mList;

    public void setList(List<String> list) {
        mList = list;
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        // Unlike PlanNormalDayDecorator, there is no check against today, so listed future days
        // are dotted too. With no list set, nothing is dotted.
        if (mList != null) {
            // Uses the same key format as PlanNormalDayDecorator; the two stay complementary only
            // if both receive the same list.
            String day = String.valueOf(calendarDay.getYear()) + "-" + EmdUtil.formatMonth(calendarDay.getMonth()) + "-" + EmdUtil.formatMonth(calendarDay.getDay());
            return mList.contains(day);
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(4, Color.parseColor("#FF0282FF")));
    }
}
