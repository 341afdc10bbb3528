// Stand-in for the Alipay SDK's pay call (a billing service). The registry serves the SDK
// (com.alipay.sdk:alipaysdk-android), but with no Alipay app it pays through Alipay's own gateway
// on the network, and under Robolectric's clock it answers "重复请求". This one never pays: every
// call answers as a payment that did not complete (resultStatus 4000), with the fields of the SDK's
// result map.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Takes the signed order string; answers unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息错误" : "支付未完成");
        result.put("result", "");
        return result;
    }
}
