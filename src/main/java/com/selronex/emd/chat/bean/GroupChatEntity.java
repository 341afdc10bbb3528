/*
 * Holds one IM group row as plain fields with getters and setters. GroupChatAdapter fills the row
 * from the name, image, last message, modify time and unread count.
 */
package com.selronex.emd.chat.bean;

/**
 * One row of the IM group list (im/group/list.do, map key imGroupList). The id opens the
 * group chat.
 */
public class GroupChatEntity {
    private String id;
    private String groupName;
    private String groupImg;
    private String lastMsg;
    /**
     * Above 99 the adapter shows "99+", and 0 hides the badge.
     */
    private int unreadNum;
    /**
     * A value of 0 or less leaves the row's time blank in GroupChatAdapter.
     */
    private long modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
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
}
