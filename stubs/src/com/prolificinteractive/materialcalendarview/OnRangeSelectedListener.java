package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Stand-in for material-calendarview 2.x: a range of days was selected (range selection mode
 * only).
 */
public interface OnRangeSelectedListener {

    void onRangeSelected(@NonNull MaterialCalendarView widget, @NonNull List<CalendarDay> dates);
}
