/*
 * Carries the data for one tab of the lecturer page as a mutable holder. A constructor may set the
 * lecturer id, then setters fill the type, the audit status and whichever list belongs to the tab.
 * Getters hand back the stored list references as they are, so a list set here and changed
 * elsewhere changes what this holder returns. Lists that are never set stay null, the int fields 0
 * and openCourse false.
 */
package com.selronex.emd.teacher.bean;

import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.plan.bean.PlanEntity;

import java.util.List;

/**
 * Content of one tab of a lecturer's page, built locally from the page answer: the lecturer id,
 * the list of that tab and the lecturer's audit status. The open-course tab also carries the
 * banner image and link.
 */
public class TeacherContentEntity {
    private String id;
    /**
     * A plain int tag; nothing in this class checks or limits its value.
     */
    private int type;
    private int auditStatus;
    /**
     * The class does not enforce one list per tab, so more than one of these four lists can be set
     * at the same time.
     */
    private List<PlanEntity> planEntities;
    private List<OpenCourseEntity> openEntity;
    private List<CourseEntity> courseEntity;
    private List<ArticleEntity> articleEntity;
    /**
     * image and jump belong with the open-course tab; on other tabs they stay null unless
     * something sets them.
     */
    private String image;
    private String jump;
    private boolean openCourse;

    public TeacherContentEntity() {
    }

    /**
     * Every field other than id keeps its default, so callers set the rest before use.
     */
    public TeacherContentEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<PlanEntity> getPlanEntities() {
        return planEntities;
    }

    public void setPlanEntities(List<PlanEntity> planEntities) {
        this.planEntities = planEntities;
    }

    public List<OpenCourseEntity> getOpenEntity() {
        return openEntity;
    }

    public void setOpenEntity(List<OpenCourseEntity> openEntity) {
        this.openEntity = openEntity;
    }

    public List<CourseEntity> getCourseEntity() {
        return courseEntity;
    }

    public void setCourseEntity(List<CourseEntity> courseEntity) {
        this.courseEntity = courseEntity;
    }

    public List<ArticleEntity> getArticleEntity() {
        return articleEntity;
    }

    public void setArticleEntity(List<ArticleEntity> articleEntity) {
        this.articleEntity = articleEntity;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public boolean isOpenCourse() {
        return openCourse;
    }

    public void setOpenCourse(boolean openCourse) {
        this.openCourse = openCourse;
    }
}
