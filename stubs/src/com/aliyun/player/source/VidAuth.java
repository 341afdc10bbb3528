// Stand-in for the Aliyun player SDK 5.x: a VOD source given as video id + play auth.
package com.aliyun.player.source;

public class VidAuth {

    private String mVid;
    private String mPlayAuth;
    private String mTitle;
    private String mQuality;
    private boolean mForceQuality;

    public String getVid() {
        return mVid;
    }

    public void setVid(String vid) {
        mVid = vid;
    }

    public String getPlayAuth() {
        return mPlayAuth;
    }

    public void setPlayAuth(String playAuth) {
        mPlayAuth = playAuth;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getQuality() {
        return mQuality;
    }

    public boolean isForceQuality() {
        return mForceQuality;
    }

    /** Definition to play, e.g. "SD"; forceQuality fails instead of falling back to another */
    public void setQuality(String quality, boolean forceQuality) {
        mQuality = quality;
        mForceQuality = forceQuality;
    }
}
