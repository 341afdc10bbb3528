package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

/**
 * Stand-in for material-calendarview 2.x: a day was long-pressed.
 */
public interface OnDateLongClickListener {

    void onDateLongClick(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date);
}
