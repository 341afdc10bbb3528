/*
 * Holds one wiki content record as plain fields with a getter and setter each, and serves it to a
 * multi-item list by returning contentType from getItemType. The same value that chooses between
 * article and file handling therefore also chooses the row layout. The nested author and word
 * objects carry the writer and the entry that the content belongs to.
 */
package com.selronex.emd.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One piece of wiki content under an entry (word). contentType 1 is a text article opened in the
 * app; other types are files opened from contentUrl. contentImgs is a comma separated URL list.
 */
public class WiKiContentEntity implements MultiItemEntity {
    private String contentId;
    /**
     * getItemType reads this back unchanged, so whatever number arrives here becomes the list view
     * type; for example, a record with contentType 1 is drawn with the layout registered for type
     * 1.
     */
    private int contentType;
    private String contentTitle;
    private String contentShort;
    private String content;
    private String contentImgs;
    private String contentUrl;
    /**
     * These are nested objects rather than ids, and both stay null until they are set.
     */
    private OtherEntity author;
    private WikiHotEntity word;
    /**
     * The counters are plain ints that start at 0 until they are set.
     */
    private int likeNum;
    private int collectNum;
    private int shareNum;
    private int payNum;
    /**
     * emd earned by the author
     */
    private int getEmd;
    /**
     * Both flags start false, so a record built without them reads as not liked and not collected.
     */
    private boolean youLike;
    private boolean youCollect;
    /**
     * The timestamps are raw longs, and this class does not fix their unit.
     */
    private long createTime;
    private long modifyTime;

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

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentShort() {
        return contentShort;
    }

    public void setContentShort(String contentShort) {
        this.contentShort = contentShort;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(String contentImgs) {
        this.contentImgs = contentImgs;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public OtherEntity getAuthor() {
        return author;
    }

    public void setAuthor(OtherEntity author) {
        this.author = author;
    }

    public WikiHotEntity getWord() {
        return word;
    }

    public void setWord(WikiHotEntity word) {
        this.word = word;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public int getGetEmd() {
        return getEmd;
    }

    public void setGetEmd(int getEmd) {
        this.getEmd = getEmd;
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

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Returns contentType itself, so calling setContentType on an item that is shown changes the
     * layout picked the next time the list binds that row.
     */
    @Override
    public int getItemType() {
        return contentType;
    }
}
