/*
 * Holds one news or policy item as plain fields with matching getters and setters and no logic, so
 * each getter returns exactly what was last set or filled in.
 */
package com.selronex.emd.home.bean;

/**
 * A news or policy item (infoType 1 = news, otherwise a policy file at fileUrl). showImgs is a
 * comma separated list of image URLs.
 */
public class HomeInfoEntity {
    /**
     * The item's id is kept as a String.
     */
    private String infoId;
    private int infoType;
    private String infoTitle;
    private String infoIntro;
    private String showImgs;
    private String fileUrl;
    /**
     * likeNum and shareNum are totals across users, while youLike and youCollect describe the
     * current user only. The setters keep no link between them, so changing a like means setting
     * both youLike and likeNum.
     */
    private int likeNum;
    private int shareNum;
    private boolean youLike;
    private boolean youCollect;
    /**
     * createTime is a plain long with no conversion here; it stays 0 when never set.
     */
    private long createTime;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoIntro() {
        return infoIntro;
    }

    public void setInfoIntro(String infoIntro) {
        this.infoIntro = infoIntro;
    }

    public String getShowImgs() {
        return showImgs;
    }

    public void setShowImgs(String showImgs) {
        this.showImgs = showImgs;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public boolean isYouLike() {
        return youLike;
    }

    public void setYouLike(boolean youLike) {
        this.youLike = youLike;
    }

    public boolean isYouCollect() {
        return youCollect;
    }

    public void setYouCollect(boolean youCollect) {
        this.youCollect = youCollect;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
