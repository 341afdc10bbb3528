/*
 * Describes one open course as a mutable bean, with display fields, timestamps, a linked plan id
 * and a nested VideoAuthEntity held in playAuthObj. Its only computed result is isAuthVideo. It
 * parallels CourseOpenObjsBean in HomeOpenEntity, but it stores openId as a String and keeps its
 * own RECORDING constant.
 */
package com.selronex.emd.home.bean;

import com.selronex.emd.course.content.bean.VideoAuthEntity;

public class OpenCourseEntity {
    /**
     * Has the same value as HomeOpenEntity.RECORDING but is declared separately, so the two must
     * be changed together to keep both isAuthVideo checks in step.
     */
    public static final int RECORDING =3;//录播

    /**
     * A String here, unlike the int openId in HomeOpenEntity.CourseOpenObjsBean, so ids from the
     * two types only compare after conversion.
     */
    private String openId;
    private String coverUrl;
    private String classUrl;
    private String title;
    private int pv;
    private long classTime;
    private String anchor;
    private String shareUrl;
    private long createTime;
    private long modifyTime;
    private String appId;
    private int openStatus;
    private String linkPlanId;

    /**
     * Null until set, so code reading it through getPlayAuthObj needs a null check.
     */
    private VideoAuthEntity playAuthObj;


    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getClassUrl() {
        return classUrl;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getClassTime() {
        return classTime;
    }

    public void setClassTime(long classTime) {
        this.classTime = classTime;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getLinkPlanId() {
        return linkPlanId;
    }

    public void setLinkPlanId(String linkPlanId) {
        this.linkPlanId = linkPlanId;
    }

    public VideoAuthEntity getPlayAuthObj() {
        return playAuthObj;
    }

    public void setPlayAuthObj(VideoAuthEntity playAuthObj) {
        this.playAuthObj = playAuthObj;
    }
    /**
     * True only when openStatus equals 3. For example, 3 gives true, and 0, the unset default,
     * gives false.
     */
    public boolean isAuthVideo(){//判断是否是权限视频直播
        return openStatus == OpenCourseEntity.RECORDING;
    }

}
