/*
 * Groups the study points of one lesson hour under an id and a header name; getPointList hands
 * back the stored list itself, so edits to it show in this object.
 */
package com.selronex.emd.course.content.bean;

import java.util.List;

/**
 * One lesson hour of a course day: a header name and its study points.
 */
public class CourseHoursEntity {
    private String hourId;
    private String pointName;
    /**
     * Stays null until set.
     */
    private List<CoursePointEntity> pointList;

    public String getHourId() {
        return hourId;
    }

    public void setHourId(String hourId) {
        this.hourId = hourId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public List<CoursePointEntity> getPointList() {
        return pointList;
    }

    public void setPointList(List<CoursePointEntity> pointList) {
        this.pointList = pointList;
    }
}
