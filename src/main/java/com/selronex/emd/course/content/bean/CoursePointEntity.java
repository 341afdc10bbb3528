package com.selronex.emd.course.content.bean;

import com.selronex.emd.course.home.bean.ArticleEntity;

/**
 * One study point of a lesson hour. contentType 2 is a video (video is set), any other type is an
 * article (article is set). studyContent is the user's study record, null when never studied.
 */
public class CoursePointEntity {
    private String contentId;
    private int contentType;
    private VideoEntity video;
    private ArticleEntity article;
    private LearnEntity studyContent;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public VideoEntity getVideo() {
        return video;
    }

    public void setVideo(VideoEntity video) {
        this.video = video;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public LearnEntity getStudyContent() {
        return studyContent;
    }

    public void setStudyContent(LearnEntity studyContent) {
        this.studyContent = studyContent;
    }
}
