/*
 * Plain data holder for one entry: its id, its title and its list of ContentBean items, plus the
 * expansion flag on the entry and the more flag on each item. Every field has a getter and a
 * setter, and the class has no other logic.
 */
package com.selronex.emd.home.growing.bean;

import java.util.List;

/**
 * One entry of the growing-encyclopedia lists with its contents. expansion (local) says whether
 * the list is shown in full or cut after the "more" cell.
 */
public class BaseEncyclopediaEntity {
    private String wordId;
    private String wordTitle;
    /**
     * Stays null until it is set, so read it with a null check before iterating.
     */
    private List<ContentBean> contentList;
    /**
     * Starts false, so every entry begins in the cut state until setExpansion(true) is called.
     */
    private boolean expansion;

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public String getWordTitle() {
        return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
        this.wordTitle = wordTitle;
    }

    public List<ContentBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentBean> contentList) {
        this.contentList = contentList;
    }

    public boolean isExpansion() {
        return expansion;
    }

    public void setExpansion(boolean expansion) {
        this.expansion = expansion;
    }

    /**
     * A content of the entry. more (local) marks the cell that shows the "more" icon.
     */
    public static class ContentBean {
        private String contentId;
        private String contentTitle;
        private String contentShort;
        /**
         * comma separated image URLs
         */
        private String contentImages;
        /**
         * The counters start at 0 until they are set; they are ints, so they cannot hold counts
         * above Integer.MAX_VALUE.
         */
        private int likeNum;
        private int collectNum;
        private int shareNum;
        /**
         * Starts false, so an item reads as not collected until this is set.
         */
        private boolean youCollect;
        /**
         * A raw long timestamp, whose unit is not fixed here.
         */
        private long createTime;
        /**
         * Starts false on every item; only a cell where setMore(true) has been called shows the
         * icon.
         */
        private boolean more;

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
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

        public String getContentImages() {
            return contentImages;
        }

        public void setContentImages(String contentImages) {
            this.contentImages = contentImages;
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

        public boolean isMore() {
            return more;
        }

        /**
         * Nothing in this class limits how many items carry the flag.
         */
        public void setMore(boolean more) {
            this.more = more;
        }
    }
}
