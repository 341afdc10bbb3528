/*
 * Models a course-listing payload as one category object plus a list of course items, each a
 * static nested bean with getters and setters. The outer class only pairs the category with its
 * items. Nothing here links an item to its category beyond both beans carrying an openTypeId. The
 * one piece of behaviour is isAuthVideo on each item, which tests openStatus against the outer
 * RECORDING constant.
 */
package com.selronex.emd.home.bean;

import java.util.List;

public class HomeOpenEntity {

    /**
     * Value 3 is the only openStatus for which isAuthVideo returns true. It is declared apart from
     * OpenCourseEntity.RECORDING, so changing one leaves the other at 3.
     */
    public static final int RECORDING =3;//录播
    private CourseOpenTypeObjBean courseOpenTypeObj;
    /**
     * Has no initializer, so the list is null rather than empty until set, and code iterating it
     * must handle that.
     */
    private List<CourseOpenObjsBean> courseOpenObjs;

    public CourseOpenTypeObjBean getCourseOpenTypeObj() {
        return courseOpenTypeObj;
    }

    public void setCourseOpenTypeObj(CourseOpenTypeObjBean courseOpenTypeObj) {
        this.courseOpenTypeObj = courseOpenTypeObj;
    }

    public List<CourseOpenObjsBean> getCourseOpenObjs() {
        return courseOpenObjs;
    }

    public void setCourseOpenObjs(List<CourseOpenObjsBean> courseOpenObjs) {
        this.courseOpenObjs = courseOpenObjs;
    }

    /**
     * Category metadata. Sort, dataStatus and the two image strings are stored as given, and no
     * ordering or filtering is applied here.
     */
    public static class CourseOpenTypeObjBean {

        private String appId;
        /**
         * Both timestamps are primitive longs, so they read as 0 when unset.
         */
        private long createTime;
        private int dataStatus;
        private long modifyTime;
        private int openTypeId;
        private int sort;
        private String bgImg;
        private String titleImg;
        private String typeName;

        public int getOpenTypeId() {
            return openTypeId;
        }

        public void setOpenTypeId(int openTypeId) {
            this.openTypeId = openTypeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public void setTitleImg(String titleImg) {
            this.titleImg = titleImg;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(int dataStatus) {
            this.dataStatus = dataStatus;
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

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }

    /**
     * One course entry. Unlike OpenCourseEntity, it keeps openId as an int and adds openTypeId,
     * vodVideoId and lecturerId.
     */
    public static class CourseOpenObjsBean {

        private String appId;
        private String coverUrl;
        private String classUrl;
        /**
         * pv and classTime are primitives, so an absent value reads as 0, not null.
         */
        private int pv;
        private long classTime;
        private String anchor;
        private long createTime;
        private long modifyTime;
        /**
         * Reference fields such as shareUrl and vodVideoId stay null until set.
         */
        private String shareUrl;
        private int openId;
        private int openTypeId;//类型id
        /**
         * Read by isAuthVideo, and only the value RECORDING makes it return true.
         */
        private int openStatus;
        private String title;
        private String vodVideoId;
        /**
         * Typed Object, so the value keeps whatever runtime type it was given, and callers must
         * check or cast it before use.
         */
        private Object lecturerId;

        public int getOpenId() {
            return openId;
        }

        public void setOpenId(int openId) {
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

        public Object getLecturerId() {
            return lecturerId;
        }

        public void setLecturerId(Object lecturerId) {
            this.lecturerId = lecturerId;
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

        public String getVodVideoId() {
            return vodVideoId;
        }

        public void setVodVideoId(String vodVideoId) {
            this.vodVideoId = vodVideoId;
        }

        public int getOpenTypeId() {
            return openTypeId;
        }

        public void setOpenTypeId(int openTypeId) {
            this.openTypeId = openTypeId;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
        /**
         * Compares openStatus, not openTypeId, with RECORDING. For example, openStatus 3 gives
         * true, and 1 or the unset default 0 gives false.
         */
        public boolean isAuthVideo(){//判断是否是权限视频直播
            return openStatus == HomeOpenEntity.RECORDING;
        }
    }
}
