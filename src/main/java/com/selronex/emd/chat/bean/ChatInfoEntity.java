/*
 * Holds one row of the one-to-one conversation list: the two participants' ids and profile beans,
 * an unread count for each side, the last message text and a modification time.
 * SingleChatListFragment receives these as a list from its request, and on a click it compares
 * userId and outUserId with the signed-in user to find the other party.
 */
package com.selronex.emd.chat.bean;

import com.selronex.emd.teacher.bean.ChatListEntity;

public class ChatInfoEntity {
    private String id;
    private String outLastMsg;
    /**
     * Profile bean for the participant named by userId; outUser pairs with outUserId in the same
     * way.
     */
    private ChatListEntity.UserBean user;
    private ChatListEntity.UserBean outUser;
    private String outUserId;
    private String userId;
    /**
     * Unread counts are kept per side; SingleChatListFragment sets both to 0 on the local row when
     * it is opened.
     */
    private int outUnreadNum;
    private int unreadNum;
    private long modifyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOutLastMsg() {
        return outLastMsg;
    }

    public void setOutLastMsg(String outLastMsg) {
        this.outLastMsg = outLastMsg;
    }

    public ChatListEntity.UserBean getUser() {
        return user;
    }

    public void setUser(ChatListEntity.UserBean user) {
        this.user = user;
    }

    public ChatListEntity.UserBean getOutUser() {
        return outUser;
    }

    public void setOutUser(ChatListEntity.UserBean outUser) {
        this.outUser = outUser;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
}
