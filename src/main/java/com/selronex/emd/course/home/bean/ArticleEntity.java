/*
 * Holds one teacher's article: ids, texts, a web page link, two counters, a visibility flag, a
 * release time and the nested teacher record. It has no logic; each getter returns what its setter
 * stored.
 */
package com.selronex.emd.course.home.bean;

import com.selronex.emd.course.content.bean.TeacherEntity;

/**
 * A teacher's article. The title key is spelled "articleTile" on the wire, hence getArticleTile.
 * publicStatus "1" means the article is public.
 */
public class ArticleEntity {
    private String articleId;
    /**
     * The field and accessor names keep the wire spelling "articleTile", so renaming them to the
     * correct word would stop the title from being filled.
     */
    private String articleTile;
    private String articleBrief;
    private String articleText;
    private String h5Url;
    /**
     * collectNum and questionNum are stored as received; nothing here updates them when the user
     * collects or asks.
     */
    private int collectNum;
    private int questionNum;
    /**
     * A String, so the public check compares it with the text "1", not the number 1.
     */
    private String publicStatus;
    private long releaseTime;
    /**
     * Nested author record; null when the answer carries none.
     */
    private TeacherEntity teacher;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTile() {
        return articleTile;
    }

    public void setArticleTile(String articleTile) {
        this.articleTile = articleTile;
    }

    public String getArticleBrief() {
        return articleBrief;
    }

    public void setArticleBrief(String articleBrief) {
        this.articleBrief = articleBrief;
    }

    public String getArticleText() {
        return articleText;
    }

    public void setArticleText(String articleText) {
        this.articleText = articleText;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public String getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(String publicStatus) {
        this.publicStatus = publicStatus;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }
}
