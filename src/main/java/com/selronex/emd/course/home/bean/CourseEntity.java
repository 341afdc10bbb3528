/*
 * Carries one course as parsed from JSON by fastjson, together with its learning progress, live
 * sessions, lecturer, lessons and materials. Most fields take JSON keys of the same name. The
 * JSONField annotations rename five of them, so those Java names differ from the keys. The class
 * has no logic of its own: each field has a plain getter and setter, so its values are only as
 * complete as the JSON that filled them.
 */
package com.selronex.emd.course.home.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.selronex.emd.course.content.bean.BuyConfirmEntity;
import com.selronex.emd.course.content.bean.CourseFileEntity;
import com.selronex.emd.course.content.bean.CourseLiveEntity;
import com.selronex.emd.course.content.bean.LearnProEntity;
import com.selronex.emd.course.content.bean.LessonEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseEntity {

    private long courseId;
    private long lecturerId;
    private String courseTitle;
    private String courseCoverImg;
    private String courseDes;
    /**
     * The fee is kept as a String, exactly as the JSON gives it, so any arithmetic on it needs an
     * explicit parse first.
     */
    private String courseFee;
    private int courseHours;
    private int courseStatus;
    private int orderNum;
    private int tagId;
    private String tagName;
    private int auditStatus;
    private long createTime;
    private long modifyTime;
    private String subtitle;
    private int collectionNum;
    private String coursePoster;
    private int courseType;
    /**
     * The JSON key preHourArray fills beforeLearns. The list starts empty rather than null, so
     * when the key is missing the getter still returns a list that can be iterated or sized.
     */
    @JSONField(name = "preHourArray")
    private List<LearnProEntity> beforeLearns = new ArrayList<>();
    /**
     * todayHour maps to a single LearnProEntity, not a list. It has no default, so it stays null
     * when the key is absent and callers must check it before use.
     */
    @JSONField(name = "todayHour")
    private LearnProEntity nextLearn;
    /**
     * preLiveArray and nextLiveArray each fill a list of CourseLiveEntity. Like beforeLearns, both
     * start as empty lists, so a missing key leaves an empty list rather than null.
     */
    @JSONField(name = "preLiveArray")
    private List<CourseLiveEntity> beforeLive = new ArrayList<>();
    @JSONField(name = "nextLiveArray")
    private List<CourseLiveEntity> nextLive = new ArrayList<>();
    /**
     * The lecturer key is stored as a BuyConfirmEntity under the name buyConfirm, so getBuyConfirm
     * returns what the JSON calls the lecturer.
     */
    @JSONField(name = "lecturer")
    private BuyConfirmEntity buyConfirm;
    private String partnerCompany;
    /**
     * Unlike the annotated lists, liveLessons, vodLessons and materials have no initializer. They
     * stay null until set, so callers must check for null before iterating them.
     */
    private List<LessonEntity> liveLessons;
    private List<LessonEntity> vodLessons;
    private List<CourseFileEntity> materials;

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(long lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseCoverImg() {
        return courseCoverImg;
    }

    public void setCourseCoverImg(String courseCoverImg) {
        this.courseCoverImg = courseCoverImg;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getPartnerCompany() {
        return partnerCompany;
    }

    public void setPartnerCompany(String partnerCompany) {
        this.partnerCompany = partnerCompany;
    }

    public String getCourseFee() {
        return courseFee;
    }

    public void setCourseFee(String courseFee) {
        this.courseFee = courseFee;
    }

    public int getCourseHours() {
        return courseHours;
    }

    public void setCourseHours(int courseHours) {
        this.courseHours = courseHours;
    }

    public String getCourseDes() {
        return courseDes;
    }

    public void setCourseDes(String courseDes) {
        this.courseDes = courseDes;
    }

    public int getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(int courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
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

    public String getSubtitle() {
        return subtitle;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCoursePoster() {
        return coursePoster;
    }

    public void setCoursePoster(String coursePoster) {
        this.coursePoster = coursePoster;
    }

    public List<LearnProEntity> getBeforeLearns() {
        return beforeLearns;
    }

    /**
     * Setters store the reference they receive, so passing null here replaces the empty default
     * given at the field.
     */
    public void setBeforeLearns(List<LearnProEntity> beforeLearns) {
        this.beforeLearns = beforeLearns;
    }

    public LearnProEntity getNextLearn() {
        return nextLearn;
    }

    public void setNextLearn(LearnProEntity nextLearn) {
        this.nextLearn = nextLearn;
    }

    public List<CourseLiveEntity> getBeforeLive() {
        return beforeLive;
    }

    public void setBeforeLive(List<CourseLiveEntity> beforeLive) {
        this.beforeLive = beforeLive;
    }

    public List<CourseLiveEntity> getNextLive() {
        return nextLive;
    }

    public void setNextLive(List<CourseLiveEntity> nextLive) {
        this.nextLive = nextLive;
    }

    public BuyConfirmEntity getBuyConfirm() {
        return buyConfirm;
    }

    public void setBuyConfirm(BuyConfirmEntity buyConfirm) {
        this.buyConfirm = buyConfirm;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public List<LessonEntity> getLiveLessons() {
        return liveLessons;
    }

    public void setLiveLessons(List<LessonEntity> liveLessons) {
        this.liveLessons = liveLessons;
    }

    public List<LessonEntity> getVodLessons() {
        return vodLessons;
    }

    public void setVodLessons(List<LessonEntity> vodLessons) {
        this.vodLessons = vodLessons;
    }

    public List<CourseFileEntity> getMaterials() {
        return materials;
    }

    public void setMaterials(List<CourseFileEntity> materials) {
        this.materials = materials;
    }
}
