/*
 * Adapts an RxJava Observer to responses wrapped in BaseEntity, turning each one into calls on
 * overridable hooks. Construction shows the loading indicator when the context is a LoadListener
 * and loading is enabled, and onNext or onError hides it at the end. onNext splits on isSuccess:
 * success feeds onHandleSuccess(T) and then onHandleSuccess(entity), failure goes through optional
 * onHandler interception, the default error hooks and a 403 login check. onError maps the
 * throwable type to a string-resource hint and reports it to CrashReport. Both callbacks return at
 * once, leaving the indicator as is, when the context is a finishing Activity.
 */
package com.selronex.emd.utils.http.base;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;

import com.selronex.emd.R;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.bean.BaseEntity;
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
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    /**
     * Defaults to true and only the two-argument constructor changes it. showLoading and
     * onEndNetwork both test it, so start and stop stay paired.
     */
    private boolean mShowLoading = true;
    /**
     * Any Context is accepted. Activity and LoadListener behaviour is switched on only through
     * instanceof checks, and toasts and resource lookups read from it.
     */
    protected Context mContext;

    protected BaseObserver(Context context) {
        this.mContext = context;
        // Loading starts at construction, before subscription, so creating the observer is enough
        // to show the indicator.
        showLoading();
    }

    protected BaseObserver(Context context, boolean showLoading) {
        this.mContext = context;
        this.mShowLoading = showLoading;
        showLoading();
    }

    /**
     * 处理链接成功消息
     */
    @Override
    public void onNext(BaseEntity<T> entity) {
        // When the host Activity is finishing nothing runs, not even onEndNetwork, so no UI work
        // touches a closing screen.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (entity.isSuccess()) {
            // An exception from the subclass's payload handler becomes a generic toast plus a
            // crash report instead of reaching RxJava. The full-entity overload below still runs
            // afterwards.
            try {
                onHandleSuccess(entity.getData());
            } catch (Exception e) {
                onHandleErrorHint("数据异常,请稍后重试.");
                CrashReport.postCatchedException(e);
                Logger.e(e, "onNext: ");
            }
            onHandleSuccess(entity);
        } else {
            // Returning true from onHandler suppresses the default hooks and toast, but the 403
            // check below still runs.
            if(!onHandler(entity)){
                onSuccessError(entity);
                onHandleErrorHint(entity.getMsg());
                onHandleError();
            }
            onCheckLogin(entity);
        }
        // The indicator is hidden only after every hook has returned.
        onEndNetwork();
    }

    protected void onCheckLogin(BaseEntity<T> entity) {
        // Code 403 is treated as an invalid login and handed to UserUtil with this context.
        if (403 == entity.getCode()) {
            //请先登录
            UserUtil.getInstance().onTokenFail(mContext);
        }
    }

    /**
     * 处理链接失败信息
     */
    @Override
    public void onError(Throwable e) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        try {
            // Transport failures and HTTP error statuses (HttpException) select net_error_wait.
            // Any other throwable, such as a NullPointerException, selects unknown_error_wait.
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
            onHandleError();
        } catch (Exception e1) {
            // A failure while building the hint is only printed. The finally block still reports
            // and logs the original error.
            e1.printStackTrace();
        } finally {
            CrashReport.postCatchedException(e);
            Logger.e(e, "");
        }
        // Sits after the try block, so the indicator stops even when the hint lookup threw.
        onEndNetwork();
    }

    /**
     * 网络链接后
     */
    protected void onEndNetwork() {
        // Stops only under the same LoadListener and mShowLoading conditions that let showLoading
        // start it. It does not check isShowing.
        if (mContext != null && mContext instanceof LoadListener && mShowLoading) {
            ((LoadListener) mContext).onStopLoad();
        }
    }

    /**
     * 网络请求后抛出拦截,自己处理
     * 用于filter服务器正确返回但是业务逻辑不对的:在成功后处理业务逻辑
     *
     * @return 真:跳过默认提示; 假:显示默认信息
     */
    protected boolean onHandler(BaseEntity<T> entity) {
        // Default false means every business error gets the standard hooks and toast.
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
    protected void onHandleSuccess(BaseEntity<T> entity) {
    }

    /**
     * 用于返回成功bean,code错误提示msg信息
     *
     * @param entity 数据bean集合
     */
    protected void onSuccessError(BaseEntity<T> entity) {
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
        // Shows the message as a short toast. BaseEmptyObserver overrides this to stay silent.
        ToastUtils.showShort(mContext, string);
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        // The isShowing test keeps a second observer from reopening an indicator that is already
        // visible. Each observer still calls onStopLoad when it ends.
        if (mContext != null && mContext instanceof LoadListener && mShowLoading && !((LoadListener) mContext).isShowing()) {
            ((LoadListener) mContext).onStartLoad();
        }
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Completion does nothing; the indicator is stopped in onNext or onError instead.
     */
    @Override
    public void onComplete() {

    }
}
