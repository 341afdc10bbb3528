/*
 * Declares three Retrofit calls that carry app_id and secret_key as fixed query parameters: a form
 * POST with a chain_id field, a JSON POST that takes a ready-made RequestBody, and a GET whose
 * response type is String.
 */
package com.selronex.emd.utils.http;

import com.selronex.emd.utils.http.bean.WeChainEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 区块链相关的接口
 */
public interface WeApi {

    @FormUrlEncoded
    @POST("weid/create?app_id=YOUR_APP_ID&secret_key=YOUR_SECRET_KEY")
    Observable<WeChainEntity<String>> createWeId(@Field("chain_id") String chainId);

    @POST("contract/func?app_id=YOUR_APP_ID&secret_key=YOUR_SECRET_KEY")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<WeChainEntity<String>> saveInfoChain(@Body RequestBody weId);

    @GET("contracts?app_id=YOUR_APP_ID&secret_key=YOUR_SECRET_KEY")
    Observable<String> getContractsInfo();

}
