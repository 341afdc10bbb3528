/*
 * OkHttp interceptor that rebuilds each outgoing request with shared headers before passing it
 * down the chain. token and userId are read from the DaoUtil key store on every call and added
 * only when a stored key exists. Fixed client, content-type and app headers are then set on every
 * request.
 */
package com.selronex.emd.utils.http.interceptor;

import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.utils.greendao.DaoUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述:公共拦截器
 */
public class EmdInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        DaoUtil daoUtil = DaoUtil.getInstance();
        // Looked up per request, so a new login takes effect on the next call. A missing key adds
        // no header at all rather than an empty one.
        KeyEntity token = daoUtil.onGetKey("token");
        if (token != null) {
            builder.header("token", token.getValue());
        }

        KeyEntity userId = daoUtil.onGetKey("userId");
        if (userId != null) {
            builder.header("userId", userId.getValue());
        }
        // header() replaces any value the caller already set under the same name, so these fixed
        // values override per-call headers. The method and body are carried over unchanged.
        return chain.proceed(builder
                .header("User-Agent", "Android")
                .header("Accept", "application/json")
                .header("clientType", "android")
                .header("Content-type", "application/json")
                .header("appId", "YOUR_APP_ID")
                .method(request.method(), request.body())
                .build());
    }
}
