package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview 2.x: decorates chosen days. decorate() fills a facade once;
 * that decoration is applied to every shown day for which shouldDecorate() answers true.
 */
public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
