/*
 * Holds one work-experience entry of a resume as String fields with getters and setters, which
 * UserWorkAdapter reads to build one list row.
 */
package com.selronex.emd.user.info.V2.bean;

public class UserWorkBean {

    /**
     * userId is compared as text with the logged-in user's id to decide whether the row shows its
     * edit icon.
     */
    private String id, userId, cvId;
    private String workCompanyName;
    /**
     * The duration is free text, shown as given after the post and nature.
     */
    private String workDuring;
    /**
     * The adapter joins post and nature with no separator, so any spacing between them must be
     * part of these values.
     */
    private String workPost;
    private String workNature;
    private String workContent;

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

    public String getWorkCompanyName() {
        return workCompanyName;
    }

    public void setWorkCompanyName(String workCompanyName) {
        this.workCompanyName = workCompanyName;
    }

    public String getWorkDuring() {
        return workDuring;
    }

    public void setWorkDuring(String workDuring) {
        this.workDuring = workDuring;
    }

    public String getWorkPost() {
        return workPost;
    }

    public void setWorkPost(String workPost) {
        this.workPost = workPost;
    }

    public String getWorkNature() {
        return workNature;
    }

    public void setWorkNature(String workNature) {
        this.workNature = workNature;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }
}
