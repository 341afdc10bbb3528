/*
 * Holds one entry of a hot-word list as a mutable bean, with identity and display strings,
 * counters, timestamps, a tag and two boolean flags. No method derives anything, and each getter
 * returns its stored field as is.
 */
package com.selronex.emd.home.bean;

public class WikiHotEntity {

    /**
     * wordId : string
     * wordType : 0
     * wordTitle : string
     * wordLogo : string
     * followNum : 0
     * dataNum : 0
     * emdNum : 0
     * orderEmd : 0
     * orderNum : 0
     * createTime : 0
     * modifyTime : 0
     * tagId : 0
     * tagName : string
     * order_no : 0
     */

    private String wordId;
    /**
     * An int with no named constants here, and its values are not checked.
     */
    private int wordType;
    private String wordTitle;
    private String wordLogo;
    /**
     * followNum is an int, but dataNum, emdNum, orderEmd and orderNum are Strings, although the
     * sample above shows 0 for each. Callers must parse those four and handle null.
     */
    private int followNum;
    private String dataNum;
    private String emdNum;
    private String orderEmd;
    private String orderNum;
    /**
     * Timestamps are primitive longs, so missing values read as 0.
     */
    private long createTime;
    private long modifyTime;
    /**
     * A boxed Long, so unlike the primitive fields it can be null, and unboxing a null into a long
     * variable throws NullPointerException.
     */
    private Long tagId;
    private String tagName;
    /**
     * Both booleans default to false until set. The getters use the is prefix, so the bean
     * property names are youFollow and youBuy.
     */
    private boolean youFollow;
    private boolean youBuy;

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public int getWordType() {
        return wordType;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }

    public String getWordLogo() {
        return wordLogo;
    }

    public void setWordLogo(String wordLogo) {
        this.wordLogo = wordLogo;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getDataNum() {
        return dataNum;
    }

    public void setDataNum(String dataNum) {
        this.dataNum = dataNum;
    }

    public String getEmdNum() {
        return emdNum;
    }

    public void setEmdNum(String emdNum) {
        this.emdNum = emdNum;
    }

    public String getOrderEmd() {
        return orderEmd;
    }

    public void setOrderEmd(String orderEmd) {
        this.orderEmd = orderEmd;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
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

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isYouFollow() {
        return youFollow;
    }

    public void setYouFollow(boolean youFollow) {
        this.youFollow = youFollow;
    }

    public boolean isYouBuy() {
        return youBuy;
    }

    public void setYouBuy(boolean youBuy) {
        this.youBuy = youBuy;
    }
}
