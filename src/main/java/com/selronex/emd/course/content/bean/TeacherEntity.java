/*
 * Holds a lecturer's profile text, follow and course counts, audit state, and flags about the
 * current viewer, as a bean that fastjson fills through its accessors. It has no logic of its own:
 * every method reads or writes exactly one field.
 */
package com.selronex.emd.course.content.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class TeacherEntity {
    private String lecturerId;
    private String lecturerName;
    private String lecturerDes;
    private String lecturerHeadImg;
    /**
     * Keeps its name as the JSON key. fastjson derives that key from the isYouFollow getter
     * because no annotation renames it.
     */
    private boolean youFollow;
    private int followNum;
    private int courseNum;
    private String socialDuty;
    private String tags;
    private int auditStatus;
    private String auditDes;
    /**
     * fastjson reads and writes this value under the JSON key youApplyOpenCourse rather than the
     * field name. Renaming the field or its accessors leaves the wire key unchanged, and the key
     * itself can only be changed in this annotation.
     */
    @JSONField(name = "youApplyOpenCourse")
    private boolean applyOpenCourse;//是否申请公开课

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getLecturerName() {
        return lecturerName;
    }

    public void setLecturerName(String lecturerName) {
        this.lecturerName = lecturerName;
    }

    public String getLecturerDes() {
        return lecturerDes;
    }

    public void setLecturerDes(String lecturerDes) {
        this.lecturerDes = lecturerDes;
    }

    public String getLecturerHeadImg() {
        return lecturerHeadImg;
    }

    public void setLecturerHeadImg(String lecturerHeadImg) {
        this.lecturerHeadImg = lecturerHeadImg;
    }

    public boolean isYouFollow() {
        return youFollow;
    }

    public void setYouFollow(boolean youFollow) {
        this.youFollow = youFollow;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public String getSocialDuty() {
        return socialDuty;
    }

    public void setSocialDuty(String socialDuty) {
        this.socialDuty = socialDuty;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Declared apart from the other fields but mapped the same way, through the accessors that
     * follow.
     */
    private int thinkTank;
    private int unreadMsg;
    private boolean you;

    public int getThinkTank() {
        return thinkTank;
    }

    public void setThinkTank(int thinkTank) {
        this.thinkTank = thinkTank;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    /**
     * fastjson derives the key you from this getter name, the same way it does for the other
     * boolean fields.
     */
    public boolean isYou() {
        return you;
    }

    public void setYou(boolean you) {
        this.you = you;
    }

    public String getAuditDes() {
        return auditDes;
    }

    public void setAuditDes(String auditDes) {
        this.auditDes = auditDes;
    }

    public boolean isApplyOpenCourse() {
        return applyOpenCourse;
    }

    public void setApplyOpenCourse(boolean applyOpenCourse) {
        this.applyOpenCourse = applyOpenCourse;
    }
}
