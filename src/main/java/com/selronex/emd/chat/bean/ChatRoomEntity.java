/*
 * Describes a chat room from one viewer's side: the two participant ids with their profile beans,
 * plus meId for the viewer. UserChatEntity keeps a reference to it and asks it whether a sender is
 * the viewer and which avatar to draw. meId must be set before isMe is called, because isMe calls
 * equals on it.
 */
package com.selronex.emd.chat.bean;

import android.text.TextUtils;

import com.selronex.emd.teacher.bean.ChatListEntity;

public class ChatRoomEntity{
    private String id;
    private String userId;
    private String outUserId;
    private String meId;
    private ChatListEntity.UserBean user;
    private ChatListEntity.UserBean outUser;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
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

    public boolean isMe(String fromUserId){
        return meId.equals(fromUserId);
    }

    /**
     * Matches the sender against userId first, then outUserId, and returns that participant's
     * avatar; an empty sender, no match or a missing bean gives an empty string.
     */
    public String getHeadImg(String fromUserId){
        if(TextUtils.isEmpty(fromUserId)){
            return "";
        }
        String headImg = "";
        if(fromUserId.equals(userId)&&user!=null)
            return user.getUserHeadImg();
        if(fromUserId.equals(outUserId)&&outUser!=null)
            headImg = outUser.getUserHeadImg();
        return headImg;
    }

    /**
     * Returns the nickname of the participant who is not the viewer, trying user before outUser.
     * Example: meId 7, userId 7, outUserId 9 skips user and returns outUser's nickname; an empty
     * meId gives an empty string.
     */
    public String getName(){
        if(TextUtils.isEmpty(meId)){
            return "";
        }
        String name = "";
        if(!meId.equals(userId)&&user!=null)
            return user.getNickName();
        if(!meId.equals(outUserId)&&outUser!=null)
            name = outUser.getNickName();
        return name;
    }
}
