/*
 * Holds one learner request sent to a lecturer, filled through setters. It links both sides by id
 * (lecturerId, userId) and also carries the requester's profile in userInfo.
 */
package com.selronex.emd.teacher.bean;

/**
 * A learner (apprentice) request to a lecturer. coopStatus is the request state.
 */
public class TeacherLearnerEntity {
    private String id;
    private String lecturerId;
    private String userId;
    /**
     * Uses the same profile type as ChatListEntity rows, so code that shows a user from either
     * list can take the one type.
     */
    private ChatListEntity.UserBean userInfo;
    private String userGoal;
    /**
     * Stays 0 until set; this class attaches no meaning to the values.
     */
    private int coopStatus;
    /**
     * A long time value; this class fixes no unit for it.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLecturerId() {
        return lecturerId;
    }

    public void setLecturerId(String lecturerId) {
        this.lecturerId = lecturerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ChatListEntity.UserBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ChatListEntity.UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserGoal() {
        return userGoal;
    }

    public void setUserGoal(String userGoal) {
        this.userGoal = userGoal;
    }

    public int getCoopStatus() {
        return coopStatus;
    }

    public void setCoopStatus(int coopStatus) {
        this.coopStatus = coopStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
