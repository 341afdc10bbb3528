/*
 * One row of a mixed course/article list, where the type chosen at construction decides which
 * fields matter: title rows use the title and the more flag, course rows use the course, and
 * article rows use the article. getItemType hands that type to the adapter, which maps it to a
 * layout; the setters fill any field whatever the type.
 */
package com.selronex.emd.course.home;

import androidx.annotation.IntDef;

import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CourseListEntity implements MultiItemEntity {

    //课程 --- title
    public static final int COURSE_TITLE = 1;
    //课程 --- page
    public static final int COURSE = 2;
    //文章 --- title
    public static final int ARTICLE_TITLE = 3;
    //文章 --- page
    public static final int ARTICLE = 4;
    /**
     * Set only in the constructor and never changed, so a row never switches kind.
     */
    @CourseType
    private int mType;

    private String mTitle;
    /**
     * When true, CourseAdapter shows the right-hand "all" label and arrow on a title row and keeps
     * the row enabled.
     */
    private boolean mMore;
    private CourseEntity mCourse;
    private ArticleEntity mArticle;

    public CourseListEntity(@CourseType int type) {
        mType = type;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isMore() {
        return mMore;
    }

    public void setMore(boolean more) {
        mMore = more;
    }

    public CourseEntity getCourse() {
        return mCourse;
    }

    public void setCourse(CourseEntity course) {
        mCourse = course;
    }

    public ArticleEntity getArticle() {
        return mArticle;
    }

    public void setArticle(ArticleEntity article) {
        mArticle = article;
    }

    /**
     * Package-private and SOURCE-retained, so it only guides lint on the constructor argument.
     */
    @IntDef({COURSE_TITLE, COURSE, ARTICLE_TITLE, ARTICLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface CourseType {

    }
}
