package com.selronex.emd.plan.bean;

import com.selronex.emd.home.bean.OtherEntity;

/**
 * A notice of a plan or IM group. sendUserType tells the sender's role (2 assistant, 3 monitor,
 * 99 lecturer). Also posted empty on EventBus after a notice was sent.
 */
public class PlanNoticeEntity {
    private String id;
    private String noticeTitle;
    private String noticeContent;
    private long sendTime;
    private OtherEntity sendUser;
    private int sendUserType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public OtherEntity getSendUser() {
        return sendUser;
    }

    public void setSendUser(OtherEntity sendUser) {
        this.sendUser = sendUser;
    }

    public int getSendUserType() {
        return sendUserType;
    }

    public void setSendUserType(int sendUserType) {
        this.sendUserType = sendUserType;
    }
}
