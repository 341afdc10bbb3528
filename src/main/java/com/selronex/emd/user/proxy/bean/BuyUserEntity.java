package com.selronex.emd.user.proxy.bean;

import com.selronex.emd.user.bean.UserEntity;

/**
 * A user who bought through the agent's code, with the order time.
 */
public class BuyUserEntity {
    private UserEntity user;
    private long orderTime;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }
}
