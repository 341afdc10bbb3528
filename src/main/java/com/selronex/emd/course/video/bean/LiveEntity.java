/*
 * Holds one live stream's id, title, status code and two image links, as returned with the
 * stream's play data; it has no logic.
 */
package com.selronex.emd.course.video.bean;

/**
 * A live stream as returned with its play data. liveStatus 2 = live now.
 */
public class LiveEntity {
    /**
     * A String here, while CourseLiveEntity keeps liveId as a long, so the two records don't share
     * an id type.
     */
    private String liveId;
    private String liveTitle;
    /**
     * Only 2 has a stated meaning; an unset int reads as 0.
     */
    private int liveStatus;
    private String liveCoverImg;
    /**
     * A second image link, kept apart from liveCoverImg.
     */
    private String livePosterImg;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveCoverImg() {
        return liveCoverImg;
    }

    public void setLiveCoverImg(String liveCoverImg) {
        this.liveCoverImg = liveCoverImg;
    }

    public String getLivePosterImg() {
        return livePosterImg;
    }

    public void setLivePosterImg(String livePosterImg) {
        this.livePosterImg = livePosterImg;
    }
}
