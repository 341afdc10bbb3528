/*
 * Same hook pipeline as BaseObserver, but for WeChainEntity responses. The payload comes from
 * getResult and the error text from getError_msg. Loading starts at construction under the
 * LoadListener and mShowLoading conditions. onNext stops it before dispatch and has no
 * finishing-Activity guard or 403 login check. onError returns early for a finishing Activity,
 * otherwise stops loading, toasts a resource hint, calls onHandleError and reports to CrashReport.
 */
package com.selronex.emd.utils.http.base;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;

import com.selronex.emd.R;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.bean.WeChainEntity;
import com.selronex.emd.utils.view.LoadListener;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

/**
 * Describe: 处理Observer网络响应的成功,失败的抽象类
 */
public abstract class WeObserver<T> implements Observer<WeChainEntity<T>> {

    /**
     * Defaults to true. The two-argument constructor can disable both the start and the stop of
     * the indicator.
     */
    private boolean mShowLoading = true;
    /**
     * Any Context. It only drives the indicator if it implements LoadListener, and it is used for
     * toasts and string resources.
     */
    protected Context mContext;

    protected WeObserver(Context context) {
        this.mContext = context;
        // Creating the observer shows the indicator, before any subscription exists.
        showLoading();
    }

    protected WeObserver(Context context, boolean showLoading) {
        this.mContext = context;
        this.mShowLoading = showLoading;
        showLoading();
    }

    /**
     * 处理链接成功消息
     */
    @Override
    public void onNext(WeChainEntity<T> entity) {
        // Stops loading before the hooks, so the indicator is gone even if a hook throws.
        onEndNetwork();
        if (entity.isSuccess()) {
            // A throw from the payload handler becomes a generic toast plus a crash report. The
            // full-entity overload still runs afterwards.
            try {
                onHandleSuccess(entity.getResult());
            } catch (Exception e) {
                onHandleErrorHint("数据异常,请稍后重试.");
                CrashReport.postCatchedException(e);
                Logger.e(e, "onNext: ");
            }
            onHandleSuccess(entity);
        } else {
            // If onHandler returns true, onSuccessError, the toast and onHandleError are all
            // skipped.
            if(!onHandler(entity)){
                onSuccessError(entity);
                // The server's error text is read from getError_msg, not a msg field.
                onHandleErrorHint(entity.getError_msg());
                onHandleError();
            }
        }
    }

    /**
     * 处理链接失败信息
     */
    @Override
    public void onError(Throwable e) {
        // Unlike onNext, this callback skips all work, including stopping loading, for a finishing
        // Activity.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        onEndNetwork();
        try {
            // HttpException counts as a network problem and gets net_error_wait. Any other
            // non-listed throwable gets unknown_error_wait.
            if (e instanceof ConnectException ||
                    e instanceof SocketTimeoutException ||
                    e instanceof TimeoutException ||
                    e instanceof NetworkErrorException ||
                    e instanceof UnknownHostException ||
                    e instanceof HttpException) {
                onHandleErrorHint(mContext.getResources().getString(R.string.net_error_wait));
            } else {
                onHandleErrorHint(mContext.getResources().getString(R.string.unknown_error_wait));
            }
            // Runs only if the hint lookup did not throw.
            onHandleError();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // Every error is reported and logged here, even when building the hint failed.
            CrashReport.postCatchedException(e);
            Logger.e(e, "");
        }
    }

    /**
     * 网络链接后
     */
    protected void onEndNetwork() {
        // Mirrors the conditions in showLoading except the isShowing test, so it stops the
        // indicator whenever this observer was allowed to start it.
        if (mContext != null && mContext instanceof LoadListener && mShowLoading) {
            ((LoadListener) mContext).onStopLoad();
        }
    }

    /**
     * 网络请求后抛出拦截,自己处理
     *   用于filter服务器正确返回但是业务逻辑不对的:在成功后处理业务逻辑
     *
     * @return 真:跳过默认提示; 假:显示默认信息
     */
    protected boolean onHandler(WeChainEntity<T> entity) {
        // False by default, so every failed response gets the standard hint.
        return false;
    }

    /**
     * 用于成功,bean里的数据是开发者的完整数据
     *
     * @param data 开发者需要的真实数据
     */
    protected abstract void onHandleSuccess(T data);

    /**
     * 用于成功,bean里的数据是完整数据
     *
     * @param entity 完整数据
     */
    protected void onHandleSuccess(WeChainEntity<T> entity) {
    }

    /**
     * 用于返回成功bean,code错误提示msg信息
     *
     * @param entity 数据bean集合
     */
    protected void onSuccessError(WeChainEntity<T> entity) {
    }

    /**
     * 用于提示,在onHandleErrorHint 后面
     */
    public void onHandleError() {
    }

    /**
     * Toast 提示信息
     */
    protected void onHandleErrorHint(String string) {
        Logger.i("onHandleErrorHint: ");
        // Shows a short toast on mContext.
        ToastUtils.showShort(mContext, string);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        // Skips onStartLoad when an indicator is already visible, e.g. one opened by another
        // observer.
        if (mContext != null && mContext instanceof LoadListener && mShowLoading && !((LoadListener) mContext).isShowing()) {
            ((LoadListener) mContext).onStartLoad();
        }
    }

    /**
     * The Disposable is not stored, so the request cannot be cancelled through this observer.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {

    }
}
