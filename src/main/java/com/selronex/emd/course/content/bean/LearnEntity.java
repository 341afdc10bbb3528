package com.selronex.emd.course.content.bean;

/**
 * The user's study record of one point. studyStatus 0 = not studied yet.
 */
public class LearnEntity {
    private String id;
    private int studyStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        this.studyStatus = studyStatus;
    }
}
