/*
 * Plain mutable holder for four WeChat login values, read and written only through its getters and
 * setters; nothing here validates them, so an unset token stays null and an unset expiry stays 0.
 */
package com.selronex.emd.login.bean;

/**
 * WeChat OAuth data returned with a WeChat login (openid and tokens), kept until the phone
 * is bound.
 */
public class WxInfoEntity {
    private String openid;
    private String accessToken;
    private String refreshToken;
    /**
     * Kept as the raw int it is given; this class never converts it or compares it with a clock,
     * so any expiry check belongs to the caller.
     */
    private int expiresIn;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }
}
