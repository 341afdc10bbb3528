package com.selronex.emd.course.content.bean;

/**
 * One day of the learning calendar. studyStatus decides how the day is marked.
 */
public class CourseLearnDayEntity {
    private long studyDate;
    private int studyStatus;

    public long getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(long studyDate) {
        this.studyDate = studyDate;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }
}
