package com.selronex.emd.course.comment.bean;

import com.selronex.emd.home.bean.OtherEntity;

/**
 * A question (comment) under an article or a course video, with its author and like state.
 * The screens build one locally right after posting, so that it shows before a reload.
 */
public class QuestionEntity {
    private String questionId;
    private String questionContent;
    private String userId;
    private UserBean user;
    private int likeNum;
    private boolean youLike;
    private String answer;
    private long createTime;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isYouLike() {
        return youLike;
    }

    public void setYouLike(boolean youLike) {
        this.youLike = youLike;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The author's id; when the record has no top-level userId it is taken from user.
     */
    public String getUserId() {
        if (userId == null && user != null) {
            return user.getUserId();
        }
        return userId;
    }

    /**
     * Author of the question (same record as OtherEntity).
     */
    public static class UserBean extends OtherEntity {
    }
}
