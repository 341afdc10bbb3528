/*
 * Models one plan row for a multi-type list. Its fields are filled by fastjson deserialization or
 * by setters, and getItemType tells the adapter which layout to use. Every instance starts as a
 * CONTENT row, and calling setTitle turns it into a TOP row. The same class therefore serves both
 * a header that carries only a title and a plan that carries price, cover and teacher data.
 */
package com.selronex.emd.plan.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlanEntity implements MultiItemEntity {
    /**
     * Item type values returned by getItemType: TOP marks a title row and CONTENT marks a plan
     * row.
     */
    public final static int TOP = 1;
    public final static int CONTENT = 2;
    /**
     * Id : ""
     * LecturerId : ""
     * PlanTitle : ""
     * PlanCover : ""
     * JoinNum : 0
     * Lecturer : {}
     * Tags : ""
     * PlanIntro : ""
     * TaskNum : 0
     * Price : ""
     * SchoolOnly : 0
     * YouJoin : true
     */

    private String id;
    private String lecturerId;
    private String planTitle;
    private String planCover;
    private int joinNum;
    /**
     * The JSON key lecturer is decoded into teacher, so getTeacher and setTeacher read and write
     * that key's object.
     */
    @JSONField(name = "lecturer")
    private TeacherEntity teacher;
    private String tags;
    private String planIntro;
    private int taskNum;
    /**
     * Both price and oriPrice are kept as strings, so any number formatting or arithmetic is left
     * to whoever uses them.
     */
    private String price;
    private String oriPrice;
    private int schoolOnly;
    private boolean youJoin;
    private String title;
    /**
     * Defaults to CONTENT; the only other assignment is in setTitle, and no setter switches it
     * back.
     */
    private int type = CONTENT;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

    public String getPlanCover() {
        return planCover;
    }

    public void setPlanCover(String planCover) {
        this.planCover = planCover;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPlanIntro() {
        return planIntro;
    }

    public void setPlanIntro(String planIntro) {
        this.planIntro = planIntro;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(int taskNum) {
        this.taskNum = taskNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSchoolOnly() {
        return schoolOnly;
    }

    public void setSchoolOnly(int schoolOnly) {
        this.schoolOnly = schoolOnly;
    }

    public boolean isYouJoin() {
        return youJoin;
    }

    public void setYouJoin(boolean youJoin) {
        this.youJoin = youJoin;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    /**
     * Setting a title also sets type to TOP, so any object given a title, even a null one, is
     * shown as a header row from then on.
     */
    public void setTitle(String title) {
        this.title = title;
        this.type = TOP;
    }
}
