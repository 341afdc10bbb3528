package com.selronex.emd.utils.net.callback;

import android.content.Context;

import com.selronex.emd.utils.http.base.BaseObserver;

/**
 * Older name of BaseObserver: onSuccess gets the data of a successful response, onFinish runs
 * when the request ends either way.
 */
public abstract class ApiCallback<T> extends BaseObserver<T> {

    public ApiCallback(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    protected abstract void onSuccess(T data);

    protected void onFinish() {
    }

    @Override
    protected void onHandleSuccess(T data) {
        onSuccess(data);
    }

    @Override
    protected void onEndNetwork() {
        super.onEndNetwork();
        onFinish();
    }
}
