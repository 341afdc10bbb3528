/*
 * Holds exam summary values for a plan as plain fields with getters and setters, and nothing is
 * computed.
 */
package com.selronex.emd.home.bean;

public class PlanExamEntity {

    private String id;
    /**
     * Score and counts are Strings, so numeric use needs parsing and must cope with null or
     * non-numeric text. Only dataStatus is an int, and it defaults to 0.
     */
    private String totalScore;
    private String totalQuestionNum;
    /**
     * A String here, while HomeOpenEntity.CourseOpenObjsBean types its lecturerId as Object.
     */
    private String lecturerId;
    private String saqNum;
    private int dataStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public void setTotalQuestionNum(String totalQuestionNum) {
        this.totalQuestionNum = totalQuestionNum;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getSaqNum() {
        return saqNum;
    }

    public void setSaqNum(String saqNum) {
        this.saqNum = saqNum;
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }
}
