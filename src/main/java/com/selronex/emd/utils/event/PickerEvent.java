/*
 * Carries a picker's chosen value, tagged by mType so that a reader knows which fields hold data.
 * Each constructor fills its own fields and sets a fixed type: 1 for a single string, 16 for a
 * long time, 256 for a year range and 4097 for a start/end time pair. setSalary can follow any
 * constructor: it adds a salary range and switches the type to 4113 without clearing earlier
 * fields.
 */
package com.selronex.emd.utils.event;

public class PickerEvent {

    private String mString;
    private long mTime;
    private int mStartYear;
    private int mEndYear;
    // 选择器类型，决定下面哪些变量有效
    private int mType;
    private String mStartTime;
    private String mEndTime;
    private String mStartSalary;
    private String mEndSalary;

    /**
     * Leaves mType at 0 and every field at its default; setSalary is the only method that can fill
     * it in afterwards.
     */
    public PickerEvent() {

    }

    /**
     * @param string
     */
    public PickerEvent(String string) {
        mString = string;
        mType = 1;
    }

    /**
     * 日期选择器
     *
     * @param time
     */
    public PickerEvent(long time) {
        mTime = time;
        mType = 16;
    }

    /**
     * 工作年限
     *
     * @param startYear
     * @param endYear
     */
    public PickerEvent(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
        mType = 256;
    }

    /**
     * 选择时间段
     *
     * @param startTime
     * @param endTime
     */
    public PickerEvent(String startTime, String endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
        mType = 4097;
    }

    public void setSalary(String startSalary, String endSalary) {
        mStartSalary = startSalary;
        mEndSalary = endSalary;
        mType = 4113;
    }

    public String getString() {
        return mString;
    }

    public long getTime() {
        return mTime;
    }

    public int getStartYear() {
        return mStartYear;
    }

    public int getEndYear() {
        return mEndYear;
    }

    public int getType() {
        return mType;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getStartSalary() {
        return mStartSalary;
    }

    public String getEndSalary() {
        return mEndSalary;
    }

    @Override
    public String toString() {
        // Reports only the string, time and year fields; the type, time pair and salary values are
        // not included.
        return "PickerEvent{" +
                "mString='" + mString + '\'' +
                ", mTime=" + mTime +
                ", mStartYear=" + mStartYear +
                ", mEndYear=" + mEndYear +
                '}';
    }
}
