/*
 * Holds one comment record as plain fields and also serves it through the CommentListener
 * interface. The interface's name, reply name and reply id methods read and write the same fields
 * as the userNickName, userbNickName and userbId accessors, so a value set through either path is
 * seen by both. The comment text and userId are reachable only through the interface overrides.
 */
package com.selronex.emd.social.bean;

import com.selronex.emd.social.CommentListener;

public class CommentEntity implements CommentListener {

    private String commentId;
    private String userbId;
    private String contentId;
    /**
     * likeNum is a primitive and reads 0 until set, whereas status is an Integer and reads null
     * until set.
     */
    private int likeNum;
    private String fcommentId;
    private Integer status;
    /**
     * Both times are plain longs that stay 0 unless their setters are called; nothing in this
     * class fills them.
     */
    private long createTime;
    private long modifyTime;
    private String userId;
    private String comment;
    private String userNickName;
    private String userbNickName;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserbId() {
        return userbId;
    }

    public void setUserbId(String userbId) {
        this.userbId = userbId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getFcommentId() {
        return fcommentId;
    }

    public void setFcommentId(String fcommentId) {
        this.fcommentId = fcommentId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserbNickName() {
        return userbNickName;
    }

    public void setUserbNickName(String userbNickName) {
        this.userbNickName = userbNickName;
    }


    /**
     * The listener-side name is the userNickName field itself, so getName and getUserNickName
     * always return the same value.
     */
    @Override
    public String getName() {
        return getUserNickName();
    }

    /**
     * Likewise the reply name is the userbNickName field, shared with getUserbNickName and
     * setUserbNickName.
     */
    @Override
    public String getReplyName() {
        return getUserbNickName();
    }

    @Override
    public String getComment() {
        return comment;
    }


    @Override
    public void setName(String name) {
        setUserNickName(name);
    }

    @Override
    public void setReplyName(String name) {
        setUserbNickName(name);
    }

    @Override
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Reply id and userbId are one field: setReplyId writes it and getReplyId reads it back
     * through the userb accessors.
     */
    @Override
    public void setReplyId(String replyId) {
        setUserbId(replyId);
    }

    @Override
    public String getReplyId() {
        return getUserbId();
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }


}
