/*
 * Holds one user's resume as plain fields with getters and setters: identity and profile values, a
 * file link, and the education and work lists whose entries the education and work adapters render
 * row by row.
 */
package com.selronex.emd.user.info.V2.bean;

import java.util.List;

public class UserResumeBean {

    private String id;
    private String userId;
    private String cvName, cvWebsite;
    private String cvAvatar;
    /**
     * A plain int with no range check here.
     */
    private int cvSex;
    /**
     * Both values are stored as longs, and their unit is set by whatever fills them, since no
     * conversion happens in this class.
     */
    private long cvBirthday;
    private long cvWorkday;
    private String cvLivecity;
    private String cvFileUrl;
    /**
     * The lists are kept by reference: setters store the list passed in and getters return that
     * same object, so changes made through a getter alter this resume's data, and a list that was
     * never set stays null.
     */
    private List<UserEduBean> eduList;
    private List<UserWorkBean> workList;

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

    public String getCvName() {
        return cvName;
    }

    public void setCvName(String cvName) {
        this.cvName = cvName;
    }

    public String getCvAvatar() {
        return cvAvatar;
    }

    public void setCvAvatar(String cvAvatar) {
        this.cvAvatar = cvAvatar;
    }

    public int getCvSex() {
        return cvSex;
    }

    public void setCvSex(int cvSex) {
        this.cvSex = cvSex;
    }

    public long getCvBirthday() {
        return cvBirthday;
    }

    public void setCvBirthday(long cvBirthday) {
        this.cvBirthday = cvBirthday;
    }

    public long getCvWorkday() {
        return cvWorkday;
    }

    public void setCvWorkday(long cvWorkday) {
        this.cvWorkday = cvWorkday;
    }

    public String getCvLivecity() {
        return cvLivecity;
    }

    public void setCvLivecity(String cvLivecity) {
        this.cvLivecity = cvLivecity;
    }

    public List<UserEduBean> getEduList() {
        return eduList;
    }

    public void setEduList(List<UserEduBean> eduList) {
        this.eduList = eduList;
    }

    public List<UserWorkBean> getWorkList() {
        return workList;
    }

    public void setWorkList(List<UserWorkBean> workList) {
        this.workList = workList;
    }

    public String getCvFileUrl() {
        return cvFileUrl;
    }

    public void setCvFileUrl(String cvFileUrl) {
        this.cvFileUrl = cvFileUrl;
    }

    public String getCvWebsite() {
        return cvWebsite;
    }

    public void setCvWebsite(String cvWebsite) {
        this.cvWebsite = cvWebsite;
    }
}
