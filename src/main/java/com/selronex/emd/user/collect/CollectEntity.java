/*
 * Wraps one entry of the collection list: either a section title or exactly one kind of collected
 * object, tagged with an integer type that the adapter uses to choose a layout and a binding
 * branch. Each setter stores its payload and sets the type at the same time. The type therefore
 * follows whichever setter ran last, and the adapter reads only the payload that matches it.
 */
package com.selronex.emd.user.collect;

import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectEntity implements MultiItemEntity {
    public static final int TITLE = 1;    // 标题
    public static final int COURSE = 2;    // 课程
    public static final int ARTICLE = 3;    // 文章
    public static final int NEWS = 4;        // 我的百科资讯
    public static final int POLICY_NEWS = 5;    // 政策资讯
    public static final int POLICY_FILE = 6;    // 文件
    public static final int MENTOR = 7;        // 导师
    public static final int COMPANY = 8;    // 实训基地
    public static final int PLAN = 9;    // 学习计划
    public static final int JOB = 10;    // 职位
    public static final int ENCYCLOPEDIA = 11;  //行业百科

    /**
     * Holds the item type returned by getItemType. It stays 0 until a setter runs, and 0 matches
     * none of the constants above, so the adapter's switch has no case for an entry that was never
     * filled.
     */
    private int mType;
    private String mTitle;
    private CourseEntity mCourse;
    private ArticleEntity mArticle;
    private WiKiContentEntity mNews;
    private HomeInfoEntity mPolicy;
    private TeacherEntity mMentor;
    private HomeCompanyEntity mCompany;
    private PlanEntity mPlanEntity;
    private GrowingJobEntity mJobEntity;

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        mType = TITLE;
    }

    public void setCourse(CourseEntity mCourse) {
        mType = COURSE;
        this.mCourse = mCourse;
    }

    public void setArticle(ArticleEntity mArticle) {
        mType = ARTICLE;
        this.mArticle = mArticle;
    }

    public void setNews(WiKiContentEntity mNews) {
        mType = NEWS;
        this.mNews = mNews;
    }

    /**
     * Stores into the same mNews field as setNews, but marks the entry ENCYCLOPEDIA, so the
     * adapter reads getNews for both types and binds them without image thumbnails here.
     */
    public void setEncyclopedia(WiKiContentEntity mNews) {
        mType = ENCYCLOPEDIA;
        this.mNews = mNews;
    }

    /**
     * Splits policies by their info type: 1 becomes POLICY_NEWS, and any other value, such as 2,
     * becomes POLICY_FILE. The argument is dereferenced before it is stored, so it must be
     * non-null.
     */
    public void setPolicy(HomeInfoEntity mPolicy) {
        mType = mPolicy.getInfoType() == 1 ? POLICY_NEWS : POLICY_FILE;
        this.mPolicy = mPolicy;
    }

    public void setMentor(TeacherEntity mMentor) {
        mType = MENTOR;
        this.mMentor = mMentor;
    }

    public void setCompany(HomeCompanyEntity mCompany) {
        mType = COMPANY;
        this.mCompany = mCompany;
    }

    public void setPlanEntity(PlanEntity mPlanEntity) {
        mType = PLAN;
        this.mPlanEntity = mPlanEntity;
    }

    public void setJobEntity(GrowingJobEntity mJobEntity) {
        mType = JOB;
        this.mJobEntity = mJobEntity;
    }

    /**
     * Returns the type set by the last setter called. If an entry is given two payloads, it keeps
     * both objects, but only the last one's type decides how the entry is shown.
     */
    @Override
    public int getItemType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public CourseEntity getCourse() {
        return mCourse;
    }

    public ArticleEntity getArticle() {
        return mArticle;
    }

    public WiKiContentEntity getNews() {
        return mNews;
    }

    public HomeInfoEntity getPolicy() {
        return mPolicy;
    }

    public TeacherEntity getMentor() {
        return mMentor;
    }

    public HomeCompanyEntity getCompany() {
        return mCompany;
    }

    public PlanEntity getPlanEntity() {
        return mPlanEntity;
    }

    public GrowingJobEntity getJobEntity() {
        return mJobEntity;
    }
}
