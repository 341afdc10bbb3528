/*
 * Holds one conversation row of a chat list and orders rows by their last change. Fields are
 * filled through plain setters. compareTo reads only modifyTime, so a sorted list follows that
 * value and nothing else. Two rows with equal modifyTime compare as equal whatever their ids.
 */
package com.selronex.emd.teacher.bean;

import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.home.bean.OtherEntity;

/**
 * A conversation row of the lecturer and company chat lists. Sorted newest first by modifyTime.
 */
public class ChatListEntity implements Comparable<ChatListEntity> {
    private String id;
    private String outId;
    private String userId;
    /**
     * Profile of the chat partner, typed as the nested UserBean so the row carries the same record
     * shape as OtherEntity.
     */
    private UserBean user;
    private TeacherEntity lecturerInfo;
    private String outLastMsg;
    private int outUnreadNum;
    /**
     * unreadNum and outUnreadNum are separate counters; nothing here derives one from the other.
     */
    private int unreadNum;
    private long modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public TeacherEntity getLecturerInfo() {
        return lecturerInfo;
    }

    public void setLecturerInfo(TeacherEntity lecturerInfo) {
        this.lecturerInfo = lecturerInfo;
    }

    public String getOutLastMsg() {
        return outLastMsg;
    }

    public void setOutLastMsg(String outLastMsg) {
        this.outLastMsg = outLastMsg;
    }

    public int getOutUnreadNum() {
        return outUnreadNum;
    }

    public void setOutUnreadNum(int outUnreadNum) {
        this.outUnreadNum = outUnreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Newer rows (larger modifyTime) come first.
     */
    @Override
    public int compareTo(ChatListEntity o) {
        // The arguments are swapped to get descending order: with this.modifyTime 200 and
        // o.modifyTime 100, Long.compare(100, 200) is negative, so this row sorts first.
        // Long.compare also avoids the overflow that casting a subtraction of two far-apart long
        // times to int could give.
        return Long.compare(o.modifyTime, modifyTime);
    }

    /**
     * A chat partner's profile (same record as OtherEntity).
     */
    public static class UserBean extends OtherEntity {
    }
}
