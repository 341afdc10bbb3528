// Stand-in for Alibaba Mobile Analytics: records the account it is told about and sends nothing.
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;

public class MANAnalytics {

    private boolean mInit;
    private String mUserNick;
    private String mUserId;

    MANAnalytics() {
    }

    public void init(Application application, Context context) {
        mInit = true;
    }

    public void updateUserAccount(String userNick, String userId) {
        mUserNick = userNick;
        mUserId = userId;
    }

    /** Recorded by updateUserAccount; read back by tests */
    public String getUserNick() {
        return mUserNick;
    }

    public String getUserId() {
        return mUserId;
    }
}
