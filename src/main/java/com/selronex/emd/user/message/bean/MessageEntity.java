/*
 * Plain holder of one message-centre entry: ids, texts and a creation time with getters and
 * setters, plus two nested user records. mentor and replyUser are separate fields and nothing here
 * ties either to msgType, so either may be null on a given entry.
 */
package com.selronex.emd.user.message.bean;

import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.OtherEntity;

/**
 * A message of the user's message centre. msgType says what outId points to (video, article,
 * post ...); comments carry the replying user, lecturer notices the lecturer.
 */
public class MessageEntity {
    private String id;
    /**
     * A bare int with no constants defined in this class; 0 when never set.
     */
    private int msgType;
    /**
     * Only an id string; the object it names is not loaded by this class.
     */
    private String outId;
    private String msgTitle;
    private String msgContent;
    private String comment;
    private String imgUrl;
    private TeacherEntity mentor;
    /**
     * Typed as the nested ReplyUser, which adds nothing to OtherEntity, so it holds the same
     * fields as an OtherEntity.
     */
    private ReplyUser replyUser;
    /**
     * A long time value; 0 when never set.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public TeacherEntity getMentor() {
        return mentor;
    }

    public void setMentor(TeacherEntity mentor) {
        this.mentor = mentor;
    }

    public ReplyUser getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(ReplyUser replyUser) {
        this.replyUser = replyUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The user who replied or commented (same record as OtherEntity).
     */
    public static class ReplyUser extends OtherEntity {
    }
}
