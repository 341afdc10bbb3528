package com.selronex.emd.user.bean;

/**
 * A request to become a lecturer's learner: title and content as typed in the request dialog.
 * Posted on EventBus; both empty means the dialog was cancelled.
 */
public class LearnerEntity {
    private String title;
    private String content;

    public LearnerEntity() {
    }

    public LearnerEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
