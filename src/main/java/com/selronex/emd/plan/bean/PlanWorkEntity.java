/*
 * Holds one exam question as received, plus local answering state. getItemType returns
 * questionType, so a multi-type list gets one row type per kind of question (1, 2 or 3).
 * userAnswer and text hold the user's side and stay null until set.
 */
package com.selronex.emd.plan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One exam question. questionType 1 = free text, 2 = single choice, 3 = multiple choice.
 * userAnswer is set once the user has submitted; text holds the free-text answer being typed.
 */
public class PlanWorkEntity implements MultiItemEntity {
    private String id;
    private int questionType;
    private String questionTitle;
    /**
     * Matters for the choice types 2 and 3; each option carries its own check flag, so the
     * selection lives in the options themselves.
     */
    private List<PlanWorkOptionEntity> options;
    private String answerKey;
    private String refAnswer;
    private int scoreDefault;
    private PlanAnswerEntity userAnswer;
    /**
     * Not filled by the question record; it starts null and keeps the draft that userAnswer will
     * later hold once submitted.
     */
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public List<PlanWorkOptionEntity> getOptions() {
        return options;
    }

    public void setOptions(List<PlanWorkOptionEntity> options) {
        this.options = options;
    }

    public String getAnswerKey() {
        return answerKey;
    }

    public void setAnswerKey(String answerKey) {
        this.answerKey = answerKey;
    }

    public String getRefAnswer() {
        return refAnswer;
    }

    public void setRefAnswer(String refAnswer) {
        this.refAnswer = refAnswer;
    }

    public int getScoreDefault() {
        return scoreDefault;
    }

    public void setScoreDefault(int scoreDefault) {
        this.scoreDefault = scoreDefault;
    }

    public PlanAnswerEntity getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(PlanAnswerEntity userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        return questionType;
    }
}
