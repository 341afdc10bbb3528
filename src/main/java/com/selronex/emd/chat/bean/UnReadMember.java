/*
 * Holds one member's read state: when they joined, how many messages are unread, the id of the
 * last message read, the time of the last notice read and a numeric member type. It has no logic
 * beyond its getters and setters.
 */
package com.selronex.emd.chat.bean;

public class UnReadMember {
    private String id;
    private long joinTime;
    private int unreadNum;
    private String lastReadmsgId;
    private long lastReadnoticeTime;
    /**
     * Stored as a raw int; this class defines no constants for its values.
     */
    private int memberType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public String getLastReadmsgId() {
        return lastReadmsgId;
    }

    public void setLastReadmsgId(String lastReadmsgId) {
        this.lastReadmsgId = lastReadmsgId;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getLastReadnoticeTime() {
        return lastReadnoticeTime;
    }

    public void setLastReadnoticeTime(long lastReadnoticeTime) {
        this.lastReadnoticeTime = lastReadnoticeTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }
}
