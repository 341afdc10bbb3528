/*
 * Handles a payment-order response and routes it by payment type. On success the PayEntity goes to
 * onAliPay or onWeiXinPay, depending on whether its appid is empty. On failure the server message
 * is toasted, onHandleError runs, and a 403 opens the login screen through StartUtil. An Activity
 * is required because both callbacks first check isFinishing. It has no loading indicator of its
 * own; onEndNetwork is an empty hook called before dispatch.
 */
package com.selronex.emd.utils.http.base;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.PayEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.bean.BaseEntity;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * Describe: 处理Observer网络响应的成功,失败的抽象类
 */
public abstract class PayObserver implements Observer<BaseEntity<PayEntity>> {

    /**
     * Held as an Activity because isFinishing is called on it directly and the login screen is
     * started from it. It must be non-null for both callbacks.
     */
    private Activity mContext;

    protected PayObserver(Activity context) {
        this.mContext = context;
    }

    /**
     * 处理链接成功消息
     */
    @Override
    public void onNext(BaseEntity<PayEntity> entity) {
        // A finishing Activity gets no hooks, not even onEndNetwork.
        if (mContext.isFinishing()) {
            return;
        }
        onEndNetwork();
        if (entity.isSuccess()) {
            PayEntity data = entity.getData();
            // TextUtils.isEmpty treats null and "" alike. So appid null or "" goes to onAliPay,
            // and any non-empty appid goes to onWeiXinPay.
            if (TextUtils.isEmpty(data.getAppid())) {
                onAliPay(data);
            } else {
                onWeiXinPay(data);
            }
        } else {
            // There is no onHandler interception or onSuccessError here. The failure path is
            // toast, then onHandleError, then the 403 check.
            onHandleErrorHint(entity.getMsg());
            onHandleError();
            onCheckLogin(entity);
        }
    }

    protected void onCheckLogin(BaseEntity<PayEntity> entity) {
        // A 403 starts the login Activity directly through StartUtil rather than going through
        // UserUtil.
        if (403 == entity.getCode()) {
            //请先登录
            StartUtil.startActivity(mContext, StartUtil.getLogin(mContext));
        }
    }

    /**
     * 处理链接失败信息
     */
    @Override
    public void onError(Throwable e) {
        if (mContext.isFinishing()) {
            return;
        }
        onEndNetwork();
        try {
            // HttpException is not in this list, so HTTP error statuses get unknown_error_wait.
            // onHandleError is not called on this path.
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
            // The throwable is logged only; nothing is sent to CrashReport.
            Logger.e(e, "");
        }
    }

    /**
     * 网络链接后
     */
    protected void onEndNetwork() {
    }

    /**
     * 支付宝
     *
     * @param entity 网络对象
     */
    protected abstract void onAliPay(PayEntity entity);

    /**
     * 微信
     *
     * @param entity 网络对象
     */
    protected abstract void onWeiXinPay(PayEntity entity);

    /**
     * 用于提示,在onHandleErrorHint 后面
     */
    public void onHandleError() {
    }

    /**
     * Toast 提示信息
     */
    protected void onHandleErrorHint(String string) {
        // Toasts on the held Activity. Subclasses may override it to show the hint differently.
        ToastUtils.showShort(mContext, string);
    }


    /**
     * The Disposable is ignored, so the payment request cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
