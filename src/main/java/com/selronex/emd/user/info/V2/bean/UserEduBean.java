/*
 * Plain holder of one education entry: eight string fields, each read and written through its own
 * getter and setter with no checks or conversion, so any field stays null until it is set or
 * filled from data.
 */
package com.selronex.emd.user.info.V2.bean;

/**
 * One education record of a resume (v2).
 */
public class UserEduBean {
    private String id;
    private String userId;
    private String cvId;
    private String eduSchoolName;
    private String eduMajor;
    /**
     * Qualification is stored as text rather than as a code, so no value is mapped or validated in
     * this class.
     */
    private String eduQualification;
    /**
     * The period is one free-form string; no start or end date is split out or parsed here.
     */
    private String eduDuring;
    private String eduContent;

    public String getEduContent() {
        return eduContent;
    }

    public void setEduContent(String eduContent) {
        this.eduContent = eduContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCvId() {
        return cvId;
    }

    public void setCvId(String cvId) {
        this.cvId = cvId;
    }

    public String getEduSchoolName() {
        return eduSchoolName;
    }

    public void setEduSchoolName(String eduSchoolName) {
        this.eduSchoolName = eduSchoolName;
    }

    public String getEduMajor() {
        return eduMajor;
    }

    public void setEduMajor(String eduMajor) {
        this.eduMajor = eduMajor;
    }

    public String getEduQualification() {
        return eduQualification;
    }

    public void setEduQualification(String eduQualification) {
        this.eduQualification = eduQualification;
    }

    public String getEduDuring() {
        return eduDuring;
    }

    public void setEduDuring(String eduDuring) {
        this.eduDuring = eduDuring;
    }
}
