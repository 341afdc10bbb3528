package com.selronex.emd.course.content.bean;

/**
 * A course day shown in a course's day list: its sort number, study count and the day itself.
 */
public class LearnProEntity {
    private String id;
    private int sort;
    private int studyTimes;
    private CourseDayEntity courseDay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStudyTimes() {
        return studyTimes;
    }

    public void setStudyTimes(int studyTimes) {
        this.studyTimes = studyTimes;
    }

    public CourseDayEntity getCourseDay() {
        return courseDay;
    }

    public void setCourseDay(CourseDayEntity courseDay) {
        this.courseDay = courseDay;
    }
}
