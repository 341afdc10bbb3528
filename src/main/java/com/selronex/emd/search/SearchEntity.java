/*
 * Wraps one search result row. Each constructor stores a single payload and fixes the row type,
 * and getItemType passes that type to the adapter, which uses it to choose the layout and the
 * matching getter. Getters for the other payload kinds return null. The no-argument constructor
 * yields a divider with no payload.
 */
package com.selronex.emd.search;

import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.selronex.emd.wiki.policy.bean.PolicyEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SearchEntity implements MultiItemEntity {

    /**
     * These values are the view type keys registered in the adapter's constructor, so each must
     * stay distinct.
     */
    public static final int DIVIDER = 0;
    public static final int TITLE = 1;
    public static final int COURSE = 2;
    public static final int ARTICLE = 3;
    public static final int POLICY = 4;
    public static final int COMPANY = 5;
    public static final int BOSS = 6;
    public static final int CONTENT = 7;

    private CourseEntity mCourse;
    private ArticleEntity mArticle;
    private PolicyEntity mPolicy;
    private CompanyDetailsEntity mCompany;
    private TeacherEntity mMaster;
    private WiKiContentEntity mContent;

    private String mTitle;

    /**
     * Only constructors assign it and there is no setter, so an entity keeps the kind it was
     * created with.
     */
    private int mType;

    public SearchEntity(CourseEntity course) {
        mCourse = course;
        mType = COURSE;
    }

    public SearchEntity(ArticleEntity article) {
        mArticle = article;
        mType = ARTICLE;
    }

    public SearchEntity(PolicyEntity policy) {
        mPolicy = policy;
        mType = POLICY;
    }

    public SearchEntity(CompanyDetailsEntity company) {
        mCompany = company;
        mType = COMPANY;
    }

    public SearchEntity(TeacherEntity master) {
        mMaster = master;
        mType = BOSS;
    }

    /**
     * A string builds a section heading row, and getTitle reads its text back for the adapter.
     */
    public SearchEntity(String title) {
        mTitle = title;
        mType = TITLE;
    }

    public SearchEntity(WiKiContentEntity content) {
        this.mContent = content;
        this.mType = CONTENT;
    }

    public SearchEntity() {
        mType = DIVIDER;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public CourseEntity getCourse() {
        return mCourse;
    }

    public ArticleEntity getArticle() {
        return mArticle;
    }

    public PolicyEntity getPolicy() {
        return mPolicy;
    }

    public CompanyDetailsEntity getCompany() {
        return mCompany;
    }

    public WiKiContentEntity getContent() {
        return mContent;
    }

    public TeacherEntity getMaster() {
        return mMaster;
    }

    public String getTitle() {
        return mTitle;
    }
}
