package com.telvivo.qunyanzhujia.util;

import com.telvivo.qunyanzhujia.entity.UserInfo;

public class AccountUtil {
    private static final AccountUtil INSTANCE = new AccountUtil();
    private volatile UserInfo userInfo = new UserInfo();

    public static AccountUtil getInstance() {
        return INSTANCE;
    }

    // Never null: an empty UserInfo (role 0) until the signed-in user is set.
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo != null ? userInfo : new UserInfo();
    }
}
