package com.selronex.emd.plan.bean;

/**
 * The user's answer to one exam question. Submitted as a JSON list (examId, questionId, answer);
 * the exam details return it scored, with rightStatus -1 = not scored, 0 = wrong, 1 = right.
 */
public class PlanAnswerEntity {
    private String examId;
    private String questionId;
    private String answer;
    private String score;
    private int rightStatus;

    public PlanAnswerEntity() {
    }

    public PlanAnswerEntity(String examId, String questionId, String answer) {
        this.examId = examId;
        this.questionId = questionId;
        this.answer = answer;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getRightStatus() {
        return rightStatus;
    }

    public void setRightStatus(int rightStatus) {
        this.rightStatus = rightStatus;
    }
}
