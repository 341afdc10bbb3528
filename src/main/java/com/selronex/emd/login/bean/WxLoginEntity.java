package com.selronex.emd.login.bean;

import com.selronex.emd.user.bean.UserEntity;

/**
 * Answer of the WeChat login: the user when the WeChat account is already bound (else null) and
 * the WeChat OAuth data.
 */
public class WxLoginEntity {
    private UserEntity user;
    private WxInfoEntity wxLogin;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public WxInfoEntity getWxLogin() {
        return wxLogin;
    }

    public void setWxLogin(WxInfoEntity wxLogin) {
        this.wxLogin = wxLogin;
    }
}
