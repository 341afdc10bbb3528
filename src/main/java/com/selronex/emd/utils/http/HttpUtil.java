/*
 * Builds and caches Retrofit service interfaces over OkHttp for three base URLs. init must run
 * before getWeApi or getBaiApi, because those build their clients from the builder that init
 * stores. getApi calls init(null) itself when needed, which yields a client with no disk cache.
 * Only the main API client goes through EmdInterceptor; the other two share a separate builder
 * without it, and all three use the same timeouts.
 */
package com.selronex.emd.utils.http;

import android.content.Context;

import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.http.interceptor.EmdInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpUtil {

    private EmdApi mApi;
    private WeApi mWeApi;
    /**
     * Builder without the interceptor, kept so that the WeApi and BaiApi clients can be built
     * lazily.
     */
    private OkHttpClient.Builder mBuilder;
    private BaiApi mBaiApi;
    private Cache mCache;

    private HttpUtil() {
        //do nothing
    }

    public static HttpUtil getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static HttpUtil instance = new HttpUtil();
    }

    public void init(Context context) {
        // Two builders are made because addInterceptor changes the builder it is called on; using
        // one for both would send WeApi and BaiApi requests through EmdInterceptor too.
        OkHttpClient.Builder builder = initHttpClient(context);
        builder.addInterceptor(new EmdInterceptor());
        mBuilder = initHttpClient(context);
        initBaseRetrofit(builder.build());
    }

    private OkHttpClient.Builder initHttpClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // These timeouts limit each connect attempt and each read or write, not the call as a
        // whole.
        builder.connectTimeout(15, TimeUnit.SECONDS).
                readTimeout(30, TimeUnit.SECONDS).
                writeTimeout(30, TimeUnit.SECONDS);

        //缓存文件夹
        if (context != null) {
            // 10 * 1024 * 1024 = 10 MiB response cache, one for every client, as OkHttp allows
            // only one Cache on a folder. A null context leaves the client with no cache.
            if (mCache == null) {
                mCache = new Cache(new File(
                        context.getCacheDir(),
                        EmdConfig.DOWNLOADS_FOLDER),
                        10 * 1024 * 1024
                );
            }
            builder.cache(mCache);
        }
        return builder;
    }

    private void initBaseRetrofit(OkHttpClient client) {
        // The base URL is read from EmdConfig here; Retrofit throws at build time unless it ends
        // with a slash.
        mApi = new Retrofit.Builder()
                .client(client)
                .baseUrl(EmdConfig.getApiUrl())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(EmdApi.class);
    }

    public EmdApi getApi() {
        // Fallback when init was never run; it also replaces mBuilder with a builder that has no
        // cache, so WeApi or BaiApi built afterwards get none.
        if (mApi == null) {
            init(null);
        }
        return mApi;
    }

    public WeApi getWeApi() {
        // Built on the first call and then reused, so the base URL is read only once and later
        // EmdConfig changes do not reach it.
        if (mWeApi == null) {

            // Each build call makes a separate client with the same settings from mBuilder.
            mWeApi = new Retrofit.Builder()
                    .client(mBuilder.build())
                    .baseUrl(EmdConfig.getWeUrl())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(WeApi.class);
        }
        return mWeApi;
    }

    public BaiApi getBaiApi() {
        if (mBaiApi == null) {

            // Same lazy, build-once pattern as getWeApi, with the base URL that EmdConfig gives
            // for this API.
            mBaiApi = new Retrofit.Builder()
                    .client(mBuilder.build())
                    .baseUrl(EmdConfig.getBaiUrl())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(BaiApi.class);
        }
        return mBaiApi;
    }
}
