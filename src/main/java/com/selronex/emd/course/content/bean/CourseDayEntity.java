/*
 * Plain data holder for one course day as parsed by fastjson. It carries identifiers, a trial
 * status, a sort position, the number of learners, two timestamps and the list of hours for that
 * day. It has no logic beyond its getters and setters, through which JSON keys are mapped onto the
 * fields.
 */
package com.selronex.emd.course.content.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CourseDayEntity {

    private int hourId;
    private int courseId;
    private int tryStatus;
    private int sort;
    private int studyPeopleNum;
    /**
     * Both times are kept as longs; their unit and epoch come from the JSON source, not from this
     * class.
     */
    private long createTime;
    private long modifyTime;
    /**
     * The JSON key pointArray fills hoursList, so renaming the field leaves the mapping intact,
     * while changing the annotation breaks it.
     */
    @JSONField(name = "pointArray")
    private List<CourseHoursEntity> hoursList;

    public int getHourId() {
        return hourId;
    }

    public void setHourId(int hourId) {
        this.hourId = hourId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getTryStatus() {
        return tryStatus;
    }

    public void setTryStatus(int tryStatus) {
        this.tryStatus = tryStatus;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStudyPeopleNum() {
        return studyPeopleNum;
    }

    public void setStudyPeopleNum(int studyPeopleNum) {
        this.studyPeopleNum = studyPeopleNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public List<CourseHoursEntity> getHoursList() {
        return hoursList;
    }

    public void setHoursList(List<CourseHoursEntity> hoursList) {
        this.hoursList = hoursList;
    }
}
