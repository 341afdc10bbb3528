package com.selronex.emd.course.content.bean;

/**
 * A video point of a course day. contentId is copied from the point so that study reports can
 * name it.
 */
public class VideoEntity {
    private String videoId;
    private String videoName;
    private String contentId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
