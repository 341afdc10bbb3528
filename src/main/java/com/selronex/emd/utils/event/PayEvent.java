/*
 * Turns one of three kinds of payment result into a single success flag. Each constructor stores
 * its own result and then calls check, which tests whichever source is set. isSuccess reads the
 * outcome, which stays false when the source is null or does not match.
 */
package com.selronex.emd.utils.event;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

/**
 * 支付结果的消息
 */

public class PayEvent {

    private boolean mIsSuccess;
    private BaseResp mWxResp;
    private Map<String, String> alipayResult;
    /**
     * Starts at -1 so that check skips this branch for the other constructors; a status of 0 or
     * below also leaves the flag false, and only 2 gives true.
     */
    private int yaobaPayStatus = -1;

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public PayEvent(BaseResp wxResp) {
        mWxResp = wxResp;
        check();
    }

    public PayEvent(Map<String, String> result) {
        alipayResult = result;
        check();
    }

    public PayEvent(int status) {
        yaobaPayStatus = status;
        check();
    }

    private void check() {
        if (mWxResp != null) {
            if (mWxResp.errCode == 0) {
                mIsSuccess = true;
            } else {
                mIsSuccess = false;
            }
        }

        if (alipayResult != null) {
            String result = alipayResult.get("resultStatus");
            if ("9000".equals(result)) {
                mIsSuccess = true;
            } else {
                mIsSuccess = false;
            }
        }

        if (yaobaPayStatus > 0) {
            if (yaobaPayStatus == 2) {
                mIsSuccess = true;
            } else {
                mIsSuccess = false;
            }
        }
    }
}
