package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview 2.x: the shown month changed; date is its first day.
 */
public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
