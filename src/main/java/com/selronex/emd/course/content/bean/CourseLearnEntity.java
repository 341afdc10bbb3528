/*
 * Plain holder for one course the user is learning. It keeps the id, the nested course record, two
 * day counts, a progress value and a certificate flag, and each getter returns whatever its setter
 * stored.
 */
package com.selronex.emd.course.content.bean;

import com.selronex.emd.course.home.bean.CourseEntity;

/**
 * A course the user is learning, with its progress (ratePercent 0-100) and calendar counts.
 */
public class CourseLearnEntity {
    private long courseId;
    /**
     * Nested course details; null until set.
     */
    private CourseEntity courseInfo;
    private int clockDays;
    private int finishDays;
    /**
     * Stored as given; nothing here clamps it to the 0-100 range.
     */
    private int ratePercent;
    private boolean hasCert;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public CourseEntity getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(CourseEntity courseInfo) {
        this.courseInfo = courseInfo;
    }

    public int getClockDays() {
        return clockDays;
    }

    public void setClockDays(int clockDays) {
        this.clockDays = clockDays;
    }

    public int getFinishDays() {
        return finishDays;
    }

    public void setFinishDays(int finishDays) {
        this.finishDays = finishDays;
    }

    public int getRatePercent() {
        return ratePercent;
    }

    public void setRatePercent(int ratePercent) {
        this.ratePercent = ratePercent;
    }

    /**
     * Follows the bean naming rule for a boolean field, prefixing "is" to the field name hasCert.
     */
    public boolean isHasCert() {
        return hasCert;
    }

    public void setHasCert(boolean hasCert) {
        this.hasCert = hasCert;
    }
}
