/*
 * Declares two Retrofit calls whose responses decode to string-keyed maps: a GET that asks for an
 * OAuth client-credentials token, and a form-encoded POST that sends a url field with an
 * access_token query parameter.
 */
package com.selronex.emd.utils.http;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaiApi {

    @GET("oauth/2.0/token?grant_type=client_credentials" +
            "&client_id=YOUR_CLIENT_ID" +
            "&client_secret=YOUR_CLIENT_SECRET")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<HashMap<String, String>> getBaiToKen();

    /**
     * 获取营业执照识别结果
     *
     * @return
     */
    @POST("rest/2.0/ocr/v1/business_license")
    @FormUrlEncoded
    Observable<HashMap<String, String>> getBusinessLicense(@Query("access_token") String token, @Field("url") String url);
}
