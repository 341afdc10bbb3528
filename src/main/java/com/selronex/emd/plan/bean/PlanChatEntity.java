package com.selronex.emd.plan.bean;

import com.selronex.emd.chat.bean.UserChatEntity;
import com.selronex.emd.home.bean.OtherEntity;

/**
 * One message of a plan group or IM group chat. Same record as UserChatEntity, but the sender
 * comes with the message (fromUser, fromUserType) and "me" is decided by userId, the current
 * user's id that the screens stamp on every message, instead of by a room.
 * Row types: 1 my text, 2 other's text, 3 my image, 4 other's image (msgType 2 is an image).
 */
public class PlanChatEntity extends UserChatEntity {
    /**
     * The current user's id, set locally; not part of the record.
     */
    private String userId;
    private String planId;
    private OtherEntity fromUser;
    /**
     * The sender's role: 2 assistant, 3 monitor, 99 lecturer, others a member.
     */
    private int fromUserType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public OtherEntity getFromUser() {
        return fromUser;
    }

    public void setFromUser(OtherEntity fromUser) {
        this.fromUser = fromUser;
    }

    public int getFromUserType() {
        return fromUserType;
    }

    public void setFromUserType(int fromUserType) {
        this.fromUserType = fromUserType;
    }

    /**
     * True when the sender is the current user; false while userId is not set.
     */
    @Override
    public boolean isMe() {
        return userId != null && userId.equals(getFromUserId());
    }

    @Override
    public int getItemType() {
        boolean image = getMsgType() == 2;
        if (isMe()) {
            return image ? ME_IMAGE : ME;
        }
        return image ? OTHER_IMAGE : OTHER;
    }
}
