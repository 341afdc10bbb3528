package com.selronex.emd.home.bean;

import java.io.Serializable;

/**
 * Another user as shown in follower, student and member lists, and as the author of posts and
 * chat messages. Unlike UserEntity its userId is a String. Serializable because a picked member
 * goes back to the caller as an Intent extra.
 */
public class OtherEntity implements Serializable {
    private String userId;
    private String nickName;
    private String userHeadImg;
    private String userDes;
    private boolean youFollow;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getUserDes() {
        return userDes;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    public boolean isYouFollow() {
        return youFollow;
    }

    public void setYouFollow(boolean youFollow) {
        this.youFollow = youFollow;
    }
}
