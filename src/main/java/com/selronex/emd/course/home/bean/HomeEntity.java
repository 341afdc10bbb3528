/*
 * Container for the three lists of the old course home page. courseList and haveCourse share the
 * CourseEntity type, and articleList holds ArticleEntity records.
 */
package com.selronex.emd.course.home.bean;

import java.util.List;

/**
 * The old course home page: recommended courses, articles and the user's own courses.
 */
public class HomeEntity {
    private List<CourseEntity> courseList;
    private List<ArticleEntity> articleList;
    /**
     * Any of the three lists stays null when its key is absent from the answer.
     */
    private List<CourseEntity> haveCourse;

    /**
     * Returns the stored list itself, with no copy made.
     */
    public List<CourseEntity> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseEntity> courseList) {
        this.courseList = courseList;
    }

    public List<ArticleEntity> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleEntity> articleList) {
        this.articleList = articleList;
    }

    public List<CourseEntity> getHaveCourse() {
        return haveCourse;
    }

    public void setHaveCourse(List<CourseEntity> haveCourse) {
        this.haveCourse = haveCourse;
    }
}
