/*
 * Shows a bottom dialog with up to three wheel pickers. What the wheels hold depends on a type
 * code: one list, a year and month, a start and end year, a start and end hour, a salary range, or
 * a year/month/day date between two instants. A static factory stores the type code and its values
 * in the arguments bundle, and onCreateView copies them into fields. onStart calls init, which
 * fills the wheels for that type and installs listeners that rebuild later wheels when an earlier
 * one changes. Confirm reads the selected labels, posts a PickerEvent for the type on the default
 * EventBus and dismisses; cancel only dismisses.
 */
package com.selronex.emd.utils.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseBottomDialogFragment;
import com.selronex.emd.utils.event.PickerEvent;
import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WheelPickerBottomDialog extends BaseBottomDialogFragment {


    /**
     * Type codes stored under "KEY1". onCreateView, init and onClickConfirm all switch on them, so
     * each code must stay distinct. DAY has no case of its own in onClickConfirm and falls into
     * its final else branch.
     */
    public static final int HOUR = 4097;
    public static final int DAY = 4096;
    public static final int MONTH = 16;//表示月份
    public static final int SINGLE = 1;//单个
    public static final int YEAR = 256;//表示年份
    public static final int SALARY = 4113;//表示薪资


    @Retention(RetentionPolicy.SOURCE)
    public @interface PickerType {

    }
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_confirm)
    ImageView mIvConfirm;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.wp_left)
    WheelPicker mWpLeft;
    @BindView(R.id.wp_middle)
    WheelPicker mWpMiddle;
    @BindView(R.id.wp_right)
    WheelPicker mWpRight;

    private String mTitle;
    /**
     * mOne, mTwo and mThree hold the left, middle and right wheel labels that updateSelectData
     * captures just before getTime() parses them.
     */
    private String mOne;//第一个
    private String mTwo;
    private String mThree;
    private int mType;
    private boolean mNow;
    /**
     * mTime is the earliest instant for the MONTH picker; mSelectTime is the preselected instant
     * for both MONTH and DAY.
     */
    private long mTime;
    private ArrayList<String> mList;
    private long mSelectTime;
    private long mStartTime;
    private long mEndTime;
    private int mStartYear;
    private int mEndYear;
    private int mStartHour;
    private int mEndHour;
    private int mStartSalary;
    private int mEndSalary;

    /**
     * Single-list picker: the strings appear as given in the middle wheel, and the chosen string
     * itself is posted on confirm.
     */
    public static WheelPickerBottomDialog getDialog(String title, ArrayList<String> list) {
        WheelPickerBottomDialog wheelPickerBottomDialog = new WheelPickerBottomDialog();
        Bundle b = new Bundle();
        b.putInt("KEY1", SINGLE);
        b.putString("KEY2", title);
        b.putStringArrayList("KEY3", list);
        wheelPickerBottomDialog.setArguments(b);
        return wheelPickerBottomDialog;
    }

    /**
     * Year/month picker running from the year and month of time up to the current month. With now
     * set, a trailing "至今" entry joins the years, and confirming that entry posts -1. selectTime
     * chooses the initial year and month.
     */
    public static WheelPickerBottomDialog getDialog(String title, long time, long selectTime, boolean now) {
        WheelPickerBottomDialog wheelPickerBottomDialog = new WheelPickerBottomDialog();
        Bundle b = new Bundle();
        b.putInt("KEY1", MONTH);
        b.putString("KEY2", title);
        b.putLong("KEY3", time);
        b.putBoolean("KEY4", now);
        b.putLong("KEY5", selectTime);
        wheelPickerBottomDialog.setArguments(b);
        return wheelPickerBottomDialog;
    }

    /**
     * Year-range picker: the right wheel is rebuilt from the left selection onward, so the posted
     * pair is ordered.
     */
    public static WheelPickerBottomDialog getDialog(String title, int startYear, int endYear) {
        WheelPickerBottomDialog wheelPickerBottomDialog = new WheelPickerBottomDialog();
        Bundle b = new Bundle();
        b.putInt("KEY1", YEAR);
        b.putString("KEY2", title);
        b.putInt("KEY3", startYear);
        b.putInt("KEY4", endYear);
        wheelPickerBottomDialog.setArguments(b);
        return wheelPickerBottomDialog;
    }

    /**
     * Hour-range picker. startHour and endHour are used directly as wheel positions in a list of
     * hours 0 to 24.
     */
    public static WheelPickerBottomDialog getTimeDialog(String title, int startHour, int endHour) {
        WheelPickerBottomDialog wheelPickerBottomDialog = new WheelPickerBottomDialog();
        Bundle b = new Bundle();
        b.putInt("KEY1", HOUR);
        b.putString("KEY2", title);
        b.putInt("KEY3", startHour);
        b.putInt("KEY4", endHour);
        wheelPickerBottomDialog.setArguments(b);
        return wheelPickerBottomDialog;
    }

    /**
     * Date picker bounded by startTime and endTime, inclusive to the day. The posted instant keeps
     * the current time of day.
     */
    public static WheelPickerBottomDialog getDialog(String title, long startTime, long endTime, long selectTime) {
        WheelPickerBottomDialog wheelPickerBottomDialog = new WheelPickerBottomDialog();
        Bundle b = new Bundle();
        b.putInt("KEY1", DAY);
        b.putString("KEY2", title);
        b.putLong("KEY3", startTime);
        b.putLong("KEY4", endTime);
        b.putLong("KEY5", selectTime);
        wheelPickerBottomDialog.setArguments(b);
        return wheelPickerBottomDialog;
    }
    /**
     * Salary-range picker. startSalary and endSalary preselect entries only when they match a
     * label in the salary list.
     */
    public static WheelPickerBottomDialog getSalaryDialog(String title,int startSalary,int endSalary) {
        WheelPickerBottomDialog wheelPickerBottomDialog = new WheelPickerBottomDialog();
        Bundle b = new Bundle();
        b.putInt("KEY1", SALARY);
        b.putString("KEY2", title);
        b.putInt("KEY3", startSalary);
        b.putInt("KEY4", endSalary);
        wheelPickerBottomDialog.setArguments(b);
        return wheelPickerBottomDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_bottom_wheel, container, false);
        Bundle bundle = getArguments();

        // "KEY3" to "KEY5" carry different values for each type, so they are read under the type
        // the factory stored. A missing type defaults to SINGLE.
        mType = bundle.getInt("KEY1", SINGLE);
        mTitle = bundle.getString("KEY2");
        switch (mType) {
            case SINGLE:
                mList = bundle.getStringArrayList("KEY3");
                break;
            case WheelPickerBottomDialog.MONTH:
                mTime = bundle.getLong("KEY3");
                mNow = bundle.getBoolean("KEY4");
                mSelectTime = bundle.getLong("KEY5");
                break;
            case WheelPickerBottomDialog.YEAR:
                mStartYear = bundle.getInt("KEY3");
                mEndYear = bundle.getInt("KEY4");
                break;
            case WheelPickerBottomDialog.HOUR:
                mStartHour = bundle.getInt("KEY3");
                mEndHour = bundle.getInt("KEY4");
                break;
            case WheelPickerBottomDialog.DAY:
                mStartTime = bundle.getLong("KEY3");
                mEndTime = bundle.getLong("KEY4");
                mSelectTime = bundle.getLong("KEY5");
                break;
            case WheelPickerBottomDialog.SALARY:
                mStartSalary = bundle.getInt("KEY3");
                mEndSalary = bundle.getInt("KEY4");
                break;
        }
        // Binding happens after the arguments are read; the wheels are only filled later, in
        // onStart.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs on every onStart, so returning to a started dialog rebuilds the wheels from
        // the stored arguments.
        init();
    }

    private void init() {
        mTvTitle.setText(mTitle);
        switch (mType) {
            case SINGLE:
                initSingle();
                break;
            case WheelPickerBottomDialog.MONTH:
                initMonth();
                break;
            case WheelPickerBottomDialog.YEAR:
                initYear();
                break;
            case WheelPickerBottomDialog.DAY:
                initDay();
                break;
            case WheelPickerBottomDialog.HOUR:
                initTime();
                break;
            case WheelPickerBottomDialog.SALARY:
                initSalary();
                break;
        }

    }

    private void initSingle() {
        // Only the middle wheel is shown; onClickConfirm reads its position straight from mList.
        mWpMiddle.setVisibility(View.VISIBLE);
        mWpMiddle.setData(mList);
        mWpMiddle.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {

            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
    }

    private void initMonth() {
        mWpLeft.setVisibility(View.VISIBLE);
        mWpRight.setVisibility(View.VISIBLE);
        // nowYear and the 1-based nowMonth come from the current moment. The same Calendar is then
        // reused for mTime and then for mSelectTime, so the month read in the try block below is
        // the selected month.
        final Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        int nowMonth = nowTime.get(Calendar.MONTH) + 1;

        nowTime.setTimeInMillis(mTime);
        final int startYear = nowTime.get(Calendar.YEAR);
        final int startMonth = nowTime.get(Calendar.MONTH) + 1;
        nowTime.setTimeInMillis(mSelectTime);
        int y = nowTime.get(Calendar.YEAR);
        // Initial left index. A selected year after the current year maps to 0, and so does one
        // before the start year, after the clamp. Example: start year 2018, current year 2024 and
        // selected year 2020 give index 2.
        int year = (y > nowYear ? 0 : y - startYear);
        year = year < 0 ? 0 : year;
        List<String> data = new ArrayList<>();
        for (int i = startYear; i <= nowYear; i++) {
            data.add(String.valueOf(i));
        }
        if (mNow) {
            data.add("至今");
        }

        mWpLeft.setData(data);
        final int finalNowYear = nowYear;
        final int finalNowMonth = nowMonth;
        mWpLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                updateMonth(i, startYear, startMonth, finalNowYear, finalNowMonth);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        // The right wheel is filled for the initial year before the selection is made, because the
        // month lookup below reads its first and last labels.
        updateMonth(year, startYear, startMonth, nowYear, nowMonth);
        mWpLeft.setSelectedItemPosition(year, false);

        try {
            int month = nowTime.get(Calendar.MONTH) + 1;
            List<String> datas = mWpRight.getData();
            String string = datas.get(0);
            int s = Integer.parseInt(string);
            int e = Integer.parseInt(datas.get(datas.size() - 1));
            // The right wheel holds consecutive months, so the selected month minus the first
            // label is its index; labels 3 to 12 with month 5 give position 2. If the wheel holds
            // "至今", parsing throws and the error is only logged.
            if (month >= s && month <= e)
                mWpRight.setSelectedItemPosition(month - s, false);
        } catch (Exception e1) {
            Logger.e(e1, "initMonth: ");
        }


    }

    private void initDay() {
        mWpLeft.setVisibility(View.VISIBLE);
        mWpRight.setVisibility(View.VISIBLE);
        mWpMiddle.setVisibility(View.VISIBLE);
        // parseTime splits both bounds into year, 1-based month, day, hour and minute.
        // setYearData, setMonthData and setDayDate compare against these arrays.
        parseTime(mStart, mStartTime);
        parseTime(mEnd, mEndTime);
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(mSelectTime);
        int year = nowTime.get(Calendar.YEAR);
        // A selected year outside the bounds falls back to the start year, so setYearData always
        // gets an index inside its list.
        year = (year < mStart[0] || year > mEnd[0] ? mStart[0] : year);
        int month = nowTime.get(Calendar.MONTH) + 1;
        int day = nowTime.get(Calendar.DAY_OF_MONTH);

        // Wheels are filled left to right: setMonthData needs the year, and the final setDayDate
        // reads the month that setMonthData selected.
        mWpLeft.setSelectedItemPosition(0);
        setYearData(year);
        mWpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                // A year change rebuilds the month list, keeping the current month if it is still
                // in range; setMonthData then rebuilds the days.
                int year = getTime(o);
                int month = getTime(mWpMiddle.getData().get(mWpMiddle.getCurrentItemPosition()));
                setMonthData(year, month);
            }
        });
        mWpMiddle.setSelectedItemPosition(0);
        setMonthData(year, month);
        mWpMiddle.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                int year = getTime(mWpLeft.getData().get(mWpLeft.getCurrentItemPosition()));
                int day = getTime(mWpRight.getData().get(mWpRight.getCurrentItemPosition()));
                // A month change rebuilds only the day list, keeping the current day or moving to
                // the nearest end of the new range.
                int month = getTime(o);
                setDayDate(year, month, day);
            }
        });
        mWpRight.setSelectedItemPosition(0);
        // Reapplies the day taken from mSelectTime, since setMonthData carried over whatever day
        // the right wheel held before.
        setDayDate(year, getTime(mWpMiddle.getData().get(mWpMiddle.getCurrentItemPosition())), day);


    }

    /**
     * position is a calendar year, not an index: start year 2022 and year 2023 select index 1. The
     * list holds one "年" label per year from start to end, inclusive.
     */
    private void setYearData(int position) {
        List<String> data = new ArrayList<>();
        if (mEnd[0] - mStart[0] == 0) {
            data.add(mStart[0] + "年");
        } else {
            for (int i = mStart[0]; i <= mEnd[0]; i++) {
                data.add(i + "年");
            }
        }
        mWpLeft.setData(data);
        mWpLeft.setSelectedItemPosition(position - mStart[0], false);
    }

    public void setMonthData(int year, int selectMonth) {
        List<String> list = new ArrayList<>();
        int startMonth = 1;
        int endMonth = 12;
        // The start month limits only the start year, and the end month only the end year; years
        // in between offer all twelve months. Bounds 2023-10 to 2024-03 give months 10 to 12 for
        // 2023 and 1 to 3 for 2024.
        if (mStart[0] == year && mEnd[0] == year) {
            startMonth = mStart[1];
            endMonth = mEnd[1];
        } else if (mStart[0] == year) {
            startMonth = mStart[1];
        } else if (mEnd[0] == year) {
            endMonth = mEnd[1];
        }
        // A selectMonth outside the range leaves position 0, the first offered month.
        int position = 0;
        for (int i = startMonth; i <= endMonth; i++) {
            if (selectMonth == i) {
                position = i - startMonth;
            }
            list.add(i + "月");
        }
        mWpMiddle.setData(list);
        mWpMiddle.setSelectedItemPosition(position, false);
        // Rebuilds the day wheel for the new month, carrying over the day the right wheel
        // currently shows.
        int day = getTime(mWpRight.getData().get(mWpRight.getCurrentItemPosition()));
        setDayDate(year, getTime(list.get(position)), day);
    }

    private void setDayDate(int year, int selectMonth, int selectDay) {
        List<String> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // selectMonth is 1-based, so setting it as Calendar's 0-based month lands on the following
        // month. Stepping back one day from that month's first day gives the last day of the
        // chosen month: year 2023, month 2 becomes March 1, minus one day is February 28, so
        // maxDay is 28.
        calendar.set(Calendar.MONTH, selectMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        int startDay = 1;
        int endDay = maxDay;
        if (year == mStart[0] && selectMonth == mStart[1] && year == mEnd[0] && selectMonth == mEnd[1]) {
            startDay = mStart[2];
            endDay = mEnd[2];
        } else if (year == mStart[0] && selectMonth == mStart[1]) {
            startDay = mStart[2];
        } else if (year == mEnd[0] && selectMonth == mEnd[1]) {
            endDay = mEnd[2];
        }
        int position = 0;
        for (int i = startDay; i <= endDay; i++) {
            // A selected day past the range snaps to the last offered day, so day 31 in a 30-day
            // month picks 30. A day before the start leaves position 0.
            if (selectDay == i || (i == endDay && selectDay > endDay)) {
                position = i - startDay;
            }
            list.add(i + "日");
        }
        mWpRight.setData(list);
        mWpRight.setSelectedItemPosition(position, false);
    }

    private void initTime() {
        mWpLeft.setVisibility(View.VISIBLE);
        mWpRight.setVisibility(View.VISIBLE);
        List<String> data = new ArrayList<>();
        // 25 zero-padded labels from "00:00" to "24:00", so each label's index equals its hour.
        for (int i = 0; i <= 24; i++) {
            if (i < 10) {
                data.add("0" + i + ":00");
            } else {
                data.add(i + ":00");
            }
        }
        mWpLeft.setData(data);
        mWpLeft.setSelectedItemPosition(mStartHour, false);
        mWpRight.setData(data);
        mWpRight.setSelectedItemPosition(mEndHour, false);
    }
    private void initSalary() {
        mWpLeft.setVisibility(View.VISIBLE);
        mWpRight.setVisibility(View.VISIBLE);
        // The full list runs 3K to 29K in steps of 1, 30K to 95K in steps of 5, and 100K to 240K
        // in steps of 10.
        List<String> data = getSalaryList(1,250);
        mWpLeft.setData(data);
        int index = data.indexOf(mStartSalary+"K");
        // A start salary that is not in the list falls back to the first entry.
        index=index==-1?0:index;
        mWpLeft.setSelectedItemPosition(index, false);
        mWpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                List<String> data = mWpLeft.getData();
                Integer currentSalary = getSalary(data, i);
                // Passing -1 matches no label, so any change on the left wheel resets the right
                // wheel to its first entry.
                setRightSalary(currentSalary,-1);
            }
        });
        setRightSalary(mStartSalary,mEndSalary);
    }

    private void setRightSalary(int currentSalary,int selectSalary) {
        // The right wheel offers values above the left one, up to five more below 10K and up to
        // double otherwise, with the end excluded. Example: 20 gives getSalaryList(21, 40), which
        // is 21K to 29K, then 30K and 35K.
        List<String> salaryList = getSalaryList(currentSalary + 1, currentSalary < 10 ? currentSalary + 5 : currentSalary * 2);
        mWpRight.setData(salaryList);
        int indexRight = salaryList.indexOf(selectSalary+"K");
        indexRight=indexRight==-1?0:indexRight;
        mWpRight.setSelectedItemPosition(indexRight,false);
    }

    private Integer getSalary(List<String> data,int i) {
        String s = data.get(i);
        s = s.replace("K", "");
        return Integer.valueOf(s);
    }

    /**
     * Builds "K" labels in three bands with growing steps. start is inclusive and end exclusive,
     * and each band is clipped to both, so the list is empty when start is not below end.
     */
    private List<String> getSalaryList(int start, int end) {
        List<String> data=new ArrayList<>();
        for (int i =Math.max(3,start); i < Math.min(30,end) ; i++) {
            data.add(i+"K");
        }

        for (int i =Math.max(30,start); i < Math.min(100,end) ; i+=5) {
            data.add(i+"K");
        }

        for (int i =Math.max(100,start); i < Math.min(250,end) ; i+=10) {
            data.add(i+"K");
        }
        return data;
    }

    /**
     *   提取年  月  天  小时   分  出来
     */
    private int[] mStart = new int[5];
    /**
     * mEnd holds the DAY picker's upper bound in the same layout as mStart, with the month stored
     * 1-based to match the "月" labels.
     */
    private int[] mEnd = new int[5];

    private int[] mSelect = new int[5];

    /**
     *
     * @param timeArray 出来数组
     * @param time  需要处理的时间
     */
    private void parseTime(int[] timeArray, long time) {
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTimeInMillis(time);

        timeArray[0] = nowTime.get(Calendar.YEAR);
        // Adding 1 turns Calendar's 0-based month into the 1-based month used by the wheel labels
        // and bounds.
        timeArray[1] = nowTime.get(Calendar.MONTH) + 1;
        timeArray[2] = nowTime.get(Calendar.DAY_OF_MONTH);
        timeArray[3] = nowTime.get(Calendar.HOUR_OF_DAY);
        timeArray[4] = nowTime.get(Calendar.MINUTE);
    }


    private int getTime(Object object) {
        String s = String.valueOf(object);
        try {
            // Only the first character is tested. A label that doesn't start with a digit, such as
            // "至今", yields 0. Otherwise the last character, a suffix like "年", "月" or "日", is
            // dropped, so "12月" gives 12.
            Integer.parseInt(s.substring(0, 1));
        } catch (NumberFormatException e) {
            return 0;
        }
        return Integer.parseInt(s.substring(0, s.length() - 1));
    }

    /**
     * 保存三个滚轮当前选中的文字
     */
    private void updateSelectData() {
        // In the DAY picker the left wheel holds the year, the middle the month and the right the
        // day.
        mOne = (String) mWpLeft.getData().get(mWpLeft.getCurrentItemPosition());
        mTwo = (String) mWpMiddle.getData().get(mWpMiddle.getCurrentItemPosition());
        mThree = (String) mWpRight.getData().get(mWpRight.getCurrentItemPosition());
    }

    /**
     * 返回选择天的时间
     * @return
     */
    private long getTime() {
        Calendar c = Calendar.getInstance();
        updateSelectData();
        c.set(Calendar.YEAR, getTime(mOne));
        // Month labels are 1-based, hence the -1. Hours, minutes and seconds stay those of the
        // current moment.
        c.set(Calendar.MONTH, getTime(mTwo) - 1);
        c.set(Calendar.DAY_OF_MONTH, getTime(mThree));
        return c.getTimeInMillis();
    }


    /**
     *
     * @param pos 当前滚动的位置
     * @param startYear  数据开始的年份   （范围的数据）
     * @param startMonth  数据开始的月    startMonth  (包括)
     * @param nowYear     数据结束的年份   （范围的数据）
     * @param nowMonth    数据结束的月    nowMonth   (包括)
     */
    private void updateMonth(int pos, int startYear, int startMonth, int nowYear, int nowMonth) {
        try {
            String dataStr = (String) mWpLeft.getData().get(pos);
            int data = Integer.parseInt(dataStr);
            List<String> list = new ArrayList<>();
            // Only the start year begins at startMonth, and only the final year ends at nowMonth.
            // With start 2018-03 and now 2024-06, 2018 gives 3 to 12, 2024 gives 1 to 6, and other
            // years give 1 to 12.
            int sM = (data == startYear ? startMonth : 1);
            int eM = (data == nowYear ? nowMonth : 12);
            for (int i = sM; i <= eM; i++) {
                list.add(String.valueOf(i));
            }
            mWpRight.setData(list);
        } catch (NumberFormatException e) {
            // A non-numeric year label, the "至今" entry, shrinks the month wheel to that same
            // single label.
            ArrayList<String> list = new ArrayList<>();
            list.add("至今");
            mWpRight.setData(list);
        }
    }

    private void initYear() {
        mWpLeft.setVisibility(View.VISIBLE);
        mWpRight.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>();
        for (int i = mStartYear; i <= mEndYear; i++) {
            list.add(String.valueOf(i));
        }
        mWpLeft.setData(list);
        mWpLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                updateYear(i);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        // Fills the right wheel to match the first year before any wheel event arrives.
        updateYear(0);
    }

    private void updateYear(int pos) {
        try {
            String dataStr = (String) mWpLeft.getData().get(pos);
            int data = Integer.parseInt(dataStr);
            List<String> list = new ArrayList<>();
            // The right wheel lists the left year through mEndYear, so the end year cannot come
            // before the start. Example: 2015 to 2020 with 2017 selected gives 2017 to 2020.
            for (int i = data; i <= mEndYear; i++) {
                list.add(String.valueOf(i));
            }
            mWpRight.setData(list);
        } catch (NumberFormatException e) {
            mWpRight.setData(new ArrayList<String>());

        }
    }

    @OnClick(R.id.iv_confirm)
    public void onClickConfirm() {
        PickerEvent pickerEvent;
        if (mType == SINGLE) {
            pickerEvent = new PickerEvent(mList.get(mWpMiddle.getCurrentItemPosition()));
        } else if (mType == WheelPickerBottomDialog.MONTH) {
            String one = (String) mWpLeft.getData().get(mWpLeft.getCurrentItemPosition());
            String two = (String) mWpRight.getData().get(mWpRight.getCurrentItemPosition());
            // -1 is posted when either label is not a number, such as the "至今" entry.
            long time = -1;
            try {
                Integer oneI = Integer.valueOf(one);
                Integer twoI = Integer.valueOf(two);
                Calendar instance = Calendar.getInstance();
                // Captures today's day of month before the Calendar is changed.
                int day = instance.get(Calendar.DAY_OF_MONTH);
                // Setting day 1 keeps the date valid while the year and month change. Otherwise
                // the 31st moved to February would roll into March, and getActualMaximum would
                // report March's length.
                instance.set(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.YEAR, oneI);
                instance.set(Calendar.MONTH, twoI - 1);
                instance.set(Calendar.DAY_OF_MONTH, Math.min(day, instance.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // Only year and month are replaced. Day of month, capped to the chosen month's
                // length, and time of day come from the current moment.
                time = instance.getTimeInMillis();
            } catch (NumberFormatException e) {
            }
            pickerEvent = new PickerEvent(time);
        } else if (mType == WheelPickerBottomDialog.YEAR) {
            String one = (String) mWpLeft.getData().get(mWpLeft.getCurrentItemPosition());
            String two = (String) mWpRight.getData().get(mWpRight.getCurrentItemPosition());
            // YEAR posts the two years as ints; HOUR and SALARY below post the labels as text,
            // such as "08:00" or "20K".
            pickerEvent = new PickerEvent(Integer.valueOf(one).intValue(),Integer.valueOf(two).intValue());

        } else if(mType == WheelPickerBottomDialog.HOUR){
            String one = (String) mWpLeft.getData().get(mWpLeft.getCurrentItemPosition());
            String two = (String) mWpRight.getData().get(mWpRight.getCurrentItemPosition());
            pickerEvent = new PickerEvent(one, two);
        }else if(mType== WheelPickerBottomDialog.SALARY){
            String one = (String) mWpLeft.getData().get(mWpLeft.getCurrentItemPosition());
            String two = (String) mWpRight.getData().get(mWpRight.getCurrentItemPosition());
            pickerEvent = new PickerEvent();
            pickerEvent.setSalary(one, two);
        } else {
            // Any other type code, which here means DAY, posts the instant built by getTime().
            pickerEvent = new PickerEvent(getTime());
        }
        EventBus.getDefault().post(pickerEvent);
        dismiss();
    }

    @OnClick(R.id.iv_cancel)
    public void onCancel() {
        dismiss();
    }

}
