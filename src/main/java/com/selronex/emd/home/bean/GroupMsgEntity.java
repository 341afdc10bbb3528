/*
 * Holds one group-membership record as plain mutable fields, each with a getter and setter.
 * Nothing is validated or derived, so every value is whatever a caller or deserializer last set.
 */
package com.selronex.emd.home.bean;

public class GroupMsgEntity {

    private int id;
    private long joinTime;
    /**
     * The only reference field, so it is null until set, while the int and long fields default to
     * 0.
     */
    private String lastMessageId;
    private int unreadNum;
    private long lastNoticeTime;
    private int memberType;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getLastNoticeTime() {
        return lastNoticeTime;
    }

    public void setLastNoticeTime(long lastNoticeTime) {
        this.lastNoticeTime = lastNoticeTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
