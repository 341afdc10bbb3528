/*
 * Pairs a member type number with a user object and exposes that user's head image, nickname and
 * id through three delegating getters.
 */
package com.selronex.emd.plan.bean;

import com.selronex.emd.home.bean.OtherEntity;

public class PlanChatMemberEntity {

    private int memberType;
    private OtherEntity user;

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public OtherEntity getUser() {
        return user;
    }

    public void setUser(OtherEntity user) {
        this.user = user;
    }

    /**
     * These getters read user directly, so calling them before setUser throws
     * NullPointerException.
     */
    public String getHeadImage() {
        return user.getUserHeadImg();
    }

    public String getNikeName() {
        return user.getNickName();
    }

    public String getUserId() {
        return user.getUserId();
    }
}
