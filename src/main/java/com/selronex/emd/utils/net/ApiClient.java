package com.selronex.emd.utils.net;

import com.selronex.emd.course.home.bean.HomeEntity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.net.callback.ApiCallback;

/**
 * Older names of ApiUtil calls.
 */
public class ApiClient {

    private ApiClient() {
    }

    /**
     * 首页 (home/index.do)
     */
    public static void getHomeData(ApiCallback<HomeEntity> callback) {
        ApiUtil.getHome(callback);
    }

    /**
     * Chain hash of a record (others/chain/hash.do), e.g. type 5 for a course.
     */
    public static void getChainHash(String id, int type, ApiCallback<String> callback) {
        ApiUtil.getChainInfo(id, type, callback);
    }
}
