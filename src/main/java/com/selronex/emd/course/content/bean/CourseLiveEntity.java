/*
 * Plain holder for one live lesson. It keeps the id, title, description, cover image link, a
 * status code, the begin and booking-close times and a booked flag, with no logic of its own.
 */
package com.selronex.emd.course.content.bean;

/**
 * A live lesson of a course. liveStatus 1 = not started, 2 = live, 3 = finished; orderStatus is
 * whether the user booked it, and orderTime is the time booking closes.
 */
public class CourseLiveEntity {
    private long liveId;
    private String liveTitle;
    private String liveDes;
    private String liveCoverImg;
    /**
     * An unset int stays 0, which is outside the documented codes 1 to 3, so it matches none of
     * them.
     */
    private int liveStatus;
    private long beginTime;
    /**
     * Stored independently of beginTime; nothing here checks that booking closes before the lesson
     * begins.
     */
    private long orderTime;
    /**
     * True once the user has booked; read through isOrderStatus per the boolean bean naming rule.
     */
    private boolean orderStatus;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveDes() {
        return liveDes;
    }

    public void setLiveDes(String liveDes) {
        this.liveDes = liveDes;
    }

    public String getLiveCoverImg() {
        return liveCoverImg;
    }

    public void setLiveCoverImg(String liveCoverImg) {
        this.liveCoverImg = liveCoverImg;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public boolean isOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(boolean orderStatus) {
        this.orderStatus = orderStatus;
    }
}
