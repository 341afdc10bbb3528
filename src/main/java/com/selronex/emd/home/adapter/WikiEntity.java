/*
 * Wraps one row of the wiki list as an item type plus at most one payload: a title with a more
 * flag, a hot word, a teacher, a company or a content post. Each payload constructor fixes the
 * type: a title gives WIKI_TITLE, hot, teacher or company gives WIKI_TYPE, and content gives
 * WIKI_CONTENT. The int constructor sets only the type, as for WIKI_LINE dividers, which carry no
 * payload. getItemType passes the type to the multi-item adapter, which uses it to choose a
 * layout.
 */
package com.selronex.emd.home.adapter;

import androidx.annotation.IntDef;

import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WikiEntity implements MultiItemEntity {
    /**
     * 分割线
     */
    public static final int WIKI_LINE = 0;
    /**
     * 标题
     */
    public static final int WIKI_TITLE = 1;
    /**
     * 条目
     */
    public static final int WIKI_TYPE = 2;
    /**
     * 内容
     */
    public static final int WIKI_CONTENT = 3;

    /**
     * This source-retained IntDef lets lint flag any int passed to the type constructor that is
     * not one of the four constants; it has no runtime effect.
     */
    @IntDef({WIKI_LINE, WIKI_TITLE, WIKI_TYPE, WIKI_CONTENT})
    @Retention(RetentionPolicy.SOURCE)
    @interface WikiType {

    }

    /**
     * mType is the only field getItemType reads. Payload fields that the chosen constructor does
     * not set stay null, and the adapter checks for those nulls.
     */
    private int mType;
    private String mTitle;
    private boolean mMore;
    private WikiHotEntity mHot;
    private WiKiContentEntity mContent;
    private TeacherEntity mTeacher;
    private CompanyDetailsEntity mCompany;

    @Override
    public int getItemType() {
        return mType;
    }

    public WikiEntity(@WikiType int type) {
        mType = type;
    }

    public WikiEntity(String title, boolean more) {
        mType = WIKI_TITLE;
        mTitle = title;
        mMore = more;
    }

    public WikiEntity(WikiHotEntity hot) {
        mType = WIKI_TYPE;
        mHot = hot;
    }

    public WikiEntity(TeacherEntity teacher) {
        mType = WIKI_TYPE;
        mTeacher = teacher;
    }

    public WikiEntity(CompanyDetailsEntity company) {
        mType = WIKI_TYPE;
        mCompany = company;
    }

    public WikiEntity(WiKiContentEntity content) {
        mType = WIKI_CONTENT;
        mContent = content;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isMore() {
        return mMore;
    }

    public WikiHotEntity getHot() {
        return mHot;
    }

    public WiKiContentEntity getContent() {
        return mContent;
    }

    public TeacherEntity getTeacher() {
        return mTeacher;
    }

    public CompanyDetailsEntity getCompany() {
        return mCompany;
    }
}
