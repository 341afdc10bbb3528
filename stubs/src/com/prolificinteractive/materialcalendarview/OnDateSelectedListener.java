package com.prolificinteractive.materialcalendarview;

import androidx.annotation.NonNull;

/**
 * Stand-in for material-calendarview 2.x: a day was selected (or unselected) by the user.
 */
public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
