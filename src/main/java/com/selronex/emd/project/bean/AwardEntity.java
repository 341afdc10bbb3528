/*
 * Holds one award-share record as plain mutable fields, with a getter and setter for each. No
 * setter checks or copies its argument, so null strings and any int or long value are stored as
 * given.
 */
package com.selronex.emd.project.bean;

/**
 * A VLE award shared to a project member (company/project/share/list.do), the record that
 * company/project/share/add.do stores.
 */
public class AwardEntity {
    private String id;
    private String userId;
    private String projectId;
    private String shareTitle;
    /**
     * shareType, shareNum and shareVle are primitive ints, so a record built without calling their
     * setters reads 0 for each rather than null.
     */
    private int shareType;
    private int shareNum;
    private int shareVle;
    private String remarks;
    /**
     * createTime is a primitive long that defaults to 0 when unset; the code gives it no unit or
     * time zone.
     */
    private long createTime;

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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareVle() {
        return shareVle;
    }

    public void setShareVle(int shareVle) {
        this.shareVle = shareVle;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
