/*
 * Takes WeChat responses through the share library's callback activity, posts those with errCode 0
 * to the default EventBus, then finishes.
 */
package com.selronex.emd.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        if (baseResp.errCode == 0) {
            EventBus.getDefault().post(baseResp);
        }
        finish();
    }
}
