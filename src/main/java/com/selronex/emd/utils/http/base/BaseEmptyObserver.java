/*
 * Concrete BaseObserver whose result hooks do nothing, so a caller can fire a request and override
 * only the hooks it needs. It replaces both Observer callbacks. Each stops the loading indicator
 * first and then routes to hooks. Neither skips work for a finishing Activity, onNext never
 * consults onHandler, and onError neither calls onHandleError nor reports to CrashReport.
 */
package com.selronex.emd.utils.http.base;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.selronex.emd.R;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Describe: 只处理Observer网络响应的成功,失败的空类
 */
public class BaseEmptyObserver<T> extends BaseObserver<T> {

    /**
     * Empty, so a successful payload is dropped unless a subclass overrides this.
     */
    protected void onHandleSuccess(T data) {
    }

    /**
     * Empty, which replaces the parent's toast: every error hint stays silent unless a subclass
     * overrides this.
     */
    protected void onHandleErrorHint(String string) {

    }

    public BaseEmptyObserver(Context context) {
        super(context);
    }

    public BaseEmptyObserver(Context context, boolean showLoading) {
        super(context, showLoading);
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // Hides the indicator before any hook runs, so it is already gone even if a hook throws.
        onEndNetwork();
        if (entity.isSuccess()) {
            onHandleSuccess(entity.getData());
        } else {
            // Failure order is onSuccessError, then the message hint, then onHandleError, then the
            // 403 login check.
            onSuccessError(entity);
            onHandleErrorHint(entity.getMsg());
            onHandleError();
            onCheckLogin(entity);
        }
    }

    @Override
    public void onError(Throwable e) {
        onEndNetwork();
        try {
            // Only these transport exceptions select net_error_wait; anything else, HttpException
            // included, selects unknown_error_wait.
            if (e instanceof ConnectException ||
                    e instanceof TimeoutException ||
                    e instanceof SocketTimeoutException ||
                    e instanceof NetworkErrorException ||
                    e instanceof UnknownHostException) {
                onHandleErrorHint(mContext.getResources().getString(R.string.net_error_wait));
            } else {
                onHandleErrorHint(mContext.getResources().getString(R.string.unknown_error_wait));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Logs the original throwable even when the resource lookup above threw.
            Logger.e(e, "");
        }
    }
}
