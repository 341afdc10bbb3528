/*
 * bindMonth fills the 42 cells from the first shown day onward, then invalidateDecorators gives
 * each cell one facade merged from every matching decorator. Changes of month, of range (through
 * state().edit()...commit()) and of selection all rebind or recheck the cells. Unlike the library,
 * there is no ViewPager: months change only through the arrows or setCurrentDate, not by swiping.
 * There is also no week mode and no multiple or range selection.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for material-calendarview 2.x: a one-month calendar. A top bar with the month
 * ("2021年3月") and previous/next arrows, a row of weekday names, and a 6 x 7 grid of days.
 * Days outside the month or outside the minimum/maximum range are hidden. Clicking a day selects
 * it (single selection) and tells the OnDateSelectedListener; the arrows change the month and
 * tell the OnMonthChangedListener. Decorators are applied whenever the days are bound.
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int ROWS = 6;
    /**
     * These weekday labels stay the same whatever the locale, unlike the library, whose default
     * weekday formatter takes names from the locale. Only the first day of the week follows the
     * locale.
     */
    private static final String[] WEEK_NAMES = {"一", "二", "三", "四", "五", "六", "日"};

    private final TextView mTitle;
    private final TextView mPrevious;
    private final TextView mNext;
    private final LinearLayout mWeekRow;
    private final MonthGrid mGrid;

    private State mState;
    private CalendarDay mCurrentMonth;
    private CalendarDay mSelectedDate;
    private int mSelectionColor;
    private DayOfWeek mFirstDayOfWeek;

    private final List<DayViewDecorator> mDecorators = new ArrayList<>();

    private OnDateSelectedListener mDateSelectedListener;
    private OnDateLongClickListener mDateLongClickListener;
    private OnMonthChangedListener mMonthChangedListener;
    private OnRangeSelectedListener mRangeSelectedListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        // The attributes reach only LinearLayout. The library's mcv_ XML attributes, such as
        // selection colour, first day of week and tile size, are ignored by this stub.
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipToPadding(false);
        mFirstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        mSelectionColor = themeAccentColor(context);
        mState = new State(new StateBuilder());

        // 顶栏：上一月、标题、下一月
        LinearLayout topBar = new LinearLayout(context);
        topBar.setOrientation(HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int barHeight = dp(44);
        mPrevious = arrow(context, "‹");
        mNext = arrow(context, "›");
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitle.setTextColor(0xDE000000);
        topBar.addView(mPrevious, new LayoutParams(barHeight, barHeight));
        topBar.addView(mTitle, new LayoutParams(0, barHeight, 1));
        topBar.addView(mNext, new LayoutParams(barHeight, barHeight));
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
        mNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNext();
            }
        });

        mWeekRow = new LinearLayout(context);
        mWeekRow.setOrientation(HORIZONTAL);
        addView(mWeekRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        buildWeekRow();

        mGrid = new MonthGrid(context);
        addView(mGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        CalendarDay today = CalendarDay.today();
        mCurrentMonth = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        bindMonth();
    }

    private static TextView arrow(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        view.setTextColor(0x8A000000);
        return view;
    }

    private void buildWeekRow() {
        mWeekRow.removeAllViews();
        for (int i = 0; i < 7; i++) {
            DayOfWeek dayOfWeek = mFirstDayOfWeek.plus(i);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setTextColor(0x8A000000);
            view.setText(WEEK_NAMES[dayOfWeek.getValue() - 1]);
            mWeekRow.addView(view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private static int themeAccentColor(Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            return a.getColor(0, 0xFF777777);
        } finally {
            a.recycle();
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- month

    /**
     * Shows the month holding this day (nothing is selected).
     */
    public void setCurrentDate(@Nullable LocalDate date) {
        setCurrentDate(CalendarDay.from(date));
    }

    public void setCurrentDate(@Nullable CalendarDay day) {
        if (day == null) {
            return;
        }
        showMonth(CalendarDay.from(day.getYear(), day.getMonth(), 1));
    }

    /**
     * The first day of the shown month.
     */
    public CalendarDay getCurrentDate() {
        return mCurrentMonth;
    }

    public boolean canGoBack() {
        CalendarDay min = mState.mMinDate;
        return min == null || monthIndex(mCurrentMonth) > monthIndex(min);
    }

    public boolean canGoForward() {
        CalendarDay max = mState.mMaxDate;
        return max == null || monthIndex(mCurrentMonth) < monthIndex(max);
    }

    public void goToPrevious() {
        if (canGoBack()) {
            LocalDate previous = mCurrentMonth.getDate().minusMonths(1);
            showMonth(CalendarDay.from(previous));
        }
    }

    public void goToNext() {
        if (canGoForward()) {
            LocalDate next = mCurrentMonth.getDate().plusMonths(1);
            showMonth(CalendarDay.from(next));
        }
    }

    private static int monthIndex(CalendarDay day) {
        return day.getYear() * 12 + day.getMonth() - 1;
    }

    /**
     * Shows month (a first day), kept within the range, and reports a change of month.
     */
    private void showMonth(CalendarDay month) {
        CalendarDay min = mState.mMinDate;
        CalendarDay max = mState.mMaxDate;
        if (min != null && monthIndex(month) < monthIndex(min)) {
            month = CalendarDay.from(min.getYear(), min.getMonth(), 1);
        }
        if (max != null && monthIndex(month) > monthIndex(max)) {
            month = CalendarDay.from(max.getYear(), max.getMonth(), 1);
        }
        boolean changed = !month.equals(mCurrentMonth);
        mCurrentMonth = month;
        bindMonth();
        if (changed && mMonthChangedListener != null) {
            mMonthChangedListener.onMonthChanged(this, mCurrentMonth);
        }
    }

    /**
     * Binds every day cell of the shown month and applies the decorators.
     */
    private void bindMonth() {
        mTitle.setText(mCurrentMonth.getYear() + "年" + mCurrentMonth.getMonth() + "月");
        mPrevious.setEnabled(canGoBack());
        mPrevious.setAlpha(canGoBack() ? 1f : 0.1f);
        mNext.setEnabled(canGoForward());
        mNext.setAlpha(canGoForward() ? 1f : 0.1f);

        LocalDate first = mCurrentMonth.getDate();
        int offset = (first.getDayOfWeek().getValue() - mFirstDayOfWeek.getValue() + 7) % 7;
        LocalDate start = first.minusDays(offset);
        // The grid always has six rows, even for months that fit in five. The library's week
        // display mode has no counterpart here.
        for (int i = 0; i < ROWS * 7; i++) {
            CalendarDay day = CalendarDay.from(start.plusDays(i));
            DayView view = mGrid.getDayView(i);
            boolean inMonth = day.getMonth() == mCurrentMonth.getMonth() && day.getYear() == mCurrentMonth.getYear();
            view.setDay(day, inMonth, day.isInRange(mState.mMinDate, mState.mMaxDate));
            view.setSelectionColor(mSelectionColor);
            view.setChecked(day.equals(mSelectedDate));
        }
        invalidateDecorators();
    }

    // ---------------------------------------------------------------- decorators

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) {
            return;
        }
        mDecorators.add(decorator);
        invalidateDecorators();
    }

    public void addDecorators(Collection<? extends DayViewDecorator> decorators) {
        if (decorators == null) {
            return;
        }
        mDecorators.addAll(decorators);
        invalidateDecorators();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        mDecorators.remove(decorator);
        invalidateDecorators();
    }

    public void removeDecorators() {
        mDecorators.clear();
        invalidateDecorators();
    }

    /**
     * Asks every decorator again (decorate once, then shouldDecorate for each shown day).
     */
    public void invalidateDecorators() {
        List<DayViewDecorator> decorators = new ArrayList<>();
        List<DayViewFacade> results = new ArrayList<>();
        for (DayViewDecorator decorator : mDecorators) {
            DayViewFacade facade = new DayViewFacade();
            decorator.decorate(facade);
            if (facade.isDecorated()) {
                decorators.add(decorator);
                results.add(facade);
            }
        }
        for (int i = 0; i < ROWS * 7; i++) {
            DayView view = mGrid.getDayView(i);
            DayViewFacade dayFacade = new DayViewFacade();
            for (int d = 0; d < decorators.size(); d++) {
                if (decorators.get(d).shouldDecorate(view.getDate())) {
                    results.get(d).applyTo(dayFacade);
                }
            }
            view.applyFacade(dayFacade);
        }
    }

    // ---------------------------------------------------------------- selection

    public void setSelectionColor(int color) {
        mSelectionColor = color;
        for (int i = 0; i < ROWS * 7; i++) {
            mGrid.getDayView(i).setSelectionColor(color);
        }
    }

    @Nullable
    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }

    public void setSelectedDate(@Nullable LocalDate date) {
        setSelectedDate(CalendarDay.from(date));
    }

    public void setSelectedDate(@Nullable CalendarDay day) {
        mSelectedDate = day;
        updateChecked();
    }

    public void clearSelection() {
        mSelectedDate = null;
        updateChecked();
    }

    private void updateChecked() {
        for (int i = 0; i < ROWS * 7; i++) {
            DayView view = mGrid.getDayView(i);
            view.setChecked(view.getDate().equals(mSelectedDate));
        }
    }

    private void onDayClicked(DayView view) {
        CalendarDay date = view.getDate();
        mSelectedDate = date;
        updateChecked();
        if (mDateSelectedListener != null) {
            mDateSelectedListener.onDateSelected(this, date, true);
        }
    }

    private boolean onDayLongClicked(DayView view) {
        if (mDateLongClickListener == null) {
            return false;
        }
        mDateLongClickListener.onDateLongClick(this, view.getDate());
        return true;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mDateSelectedListener = listener;
    }

    public void setOnDateLongClickListener(OnDateLongClickListener listener) {
        mDateLongClickListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        mMonthChangedListener = listener;
    }

    /**
     * Only called in range selection mode, which this calendar (single selection) doesn't use.
     */
    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        mRangeSelectedListener = listener;
    }

    // ---------------------------------------------------------------- state

    public State state() {
        return mState;
    }

    private void commit(State state) {
        mState = state;
        if (mSelectedDate != null && !mSelectedDate.isInRange(state.mMinDate, state.mMaxDate)) {
            mSelectedDate = null;
        }
        showMonth(mCurrentMonth);
    }

    /**
     * The calendar's settings: the minimum and maximum date.
     */
    public class State {
        private final CalendarDay mMinDate;
        private final CalendarDay mMaxDate;

        private State(StateBuilder builder) {
            mMinDate = builder.mMinDate;
            mMaxDate = builder.mMaxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    /**
     * Only the minimum and maximum dates can be set. The library's builder also sets the first day
     * of the week and the calendar display mode, while here the first day always comes from the
     * default locale.
     */
    public class StateBuilder {
        private CalendarDay mMinDate;
        private CalendarDay mMaxDate;

        public StateBuilder() {
        }

        private StateBuilder(State state) {
            mMinDate = state.mMinDate;
            mMaxDate = state.mMaxDate;
        }

        public StateBuilder setMinimumDate(@Nullable LocalDate date) {
            return setMinimumDate(CalendarDay.from(date));
        }

        public StateBuilder setMinimumDate(@Nullable CalendarDay day) {
            mMinDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(@Nullable LocalDate date) {
            return setMaximumDate(CalendarDay.from(date));
        }

        public StateBuilder setMaximumDate(@Nullable CalendarDay day) {
            mMaxDate = day;
            return this;
        }

        public void commit() {
            MaterialCalendarView.this.commit(new State(this));
        }
    }

    // ---------------------------------------------------------------- grid

    /**
     * Six rows of seven day cells; cells are square unless the height is fixed.
     */
    private class MonthGrid extends ViewGroup {

        MonthGrid(Context context) {
            super(context);
            for (int i = 0; i < ROWS * 7; i++) {
                final DayView view = new DayView(context);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(view);
                    }
                });
                view.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return onDayLongClicked(view);
                    }
                });
                addView(view);
            }
        }

        DayView getDayView(int index) {
            return (DayView) getChildAt(index);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? dp(44) * 7 : MeasureSpec.getSize(widthMeasureSpec);
            int cellWidth = width / 7;
            int cellHeight;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                cellHeight = MeasureSpec.getSize(heightMeasureSpec) / ROWS;
            } else {
                cellHeight = cellWidth;
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                    cellHeight = Math.min(cellHeight, MeasureSpec.getSize(heightMeasureSpec) / ROWS);
                }
            }
            int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, childHeightSpec);
            }
            setMeasuredDimension(width, cellHeight * ROWS);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / 7;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int row = i / 7;
                int column = i % 7;
                int left = column * cellWidth;
                int top = row * child.getMeasuredHeight();
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
