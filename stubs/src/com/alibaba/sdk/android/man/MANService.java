// Stand-in for Alibaba Mobile Analytics: the service, holding the analytics object.
package com.alibaba.sdk.android.man;

public class MANService {

    private final MANAnalytics mAnalytics = new MANAnalytics();

    MANService() {
    }

    public MANAnalytics getMANAnalytics() {
        return mAnalytics;
    }
}
