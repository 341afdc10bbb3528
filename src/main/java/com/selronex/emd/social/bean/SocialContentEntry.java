/*
 * Plain mutable holder for one circle post, with a getter and setter for each field and no logic
 * of its own. It nests other beans: the author as an OtherEntity, the images as a list of
 * SocialImgEntity, and the circle as a SocialCircleEntry. The separate groupId string can be set
 * independently of group, and nothing here keeps the two in agreement.
 */
package com.selronex.emd.social.bean;

import com.selronex.emd.home.bean.OtherEntity;

import java.util.List;

/**
 * A post in a circle: contentType 1 is a dynamic (showContent and imgs), 2 an article
 * (articleTitle, articleContent). fromUserType is the author's role.
 */
public class SocialContentEntry {
    private String contentId;
    /**
     * contentType is an unchecked int, so values other than the two documented ones are stored as
     * given.
     */
    private int contentType;
    private String articleTitle;
    private String articleContent;
    private String showContent;
    /**
     * Until it is set, imgs is null rather than an empty list.
     */
    private List<SocialImgEntity> imgs;
    private OtherEntity author;
    private int fromUserType;
    private SocialCircleEntry group;
    private String groupId;
    /**
     * likeNum, youLike and commentNum are primitives, so unset values read as 0 or false. Nothing
     * here keeps likeNum in step with youLike when either one changes.
     */
    private int likeNum;
    private boolean youLike;
    private int commentNum;
    /**
     * createTime is a primitive long, 0 when unset.
     */
    private long createTime;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public List<SocialImgEntity> getImgs() {
        return imgs;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also show up here.
     */
    public void setImgs(List<SocialImgEntity> imgs) {
        this.imgs = imgs;
    }

    public OtherEntity getAuthor() {
        return author;
    }

    public void setAuthor(OtherEntity author) {
        this.author = author;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    public SocialCircleEntry getGroup() {
        return group;
    }

    public void setGroup(SocialCircleEntry group) {
        this.group = group;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isYouLike() {
        return youLike;
    }

    public void setYouLike(boolean youLike) {
        this.youLike = youLike;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
