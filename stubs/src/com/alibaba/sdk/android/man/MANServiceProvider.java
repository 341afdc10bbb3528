// Stand-in for Alibaba Mobile Analytics (com.aliyun.ams:alicloud-android-man, not served): gives
// the one analytics service.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService sService = new MANService();

    public static MANService getService() {
        return sService;
    }
}
