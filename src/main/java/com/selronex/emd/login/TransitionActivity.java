/*
 * Splash screen that waits until three bit flags are all set in mInit and then tries to log in
 * automatically. The flags come from a two-second timer, the storage permission, and
 * initialisation. Every source of a flag calls onNext, which acts only when mInit equals SUCCESS
 * exactly. onInit sets PERMISSION and IN_INIT at once, so in practice the timer decides when login
 * starts. If auto-login succeeds, the user is logged in and the screen closes; if it fails, the
 * login screen opens instead.
 */
package com.selronex.emd.login;

import android.os.Bundle;

import butterknife.BindString;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.bean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 欢迎页面
 */

public class TransitionActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Each flag is a separate bit: TIME is 1, IN_INIT is 16 and PERMISSION is 256, so SUCCESS is
     * 273.
     */
    public static final int TIME = 0b0001;
    public static final int PERMISSION = 0b100000000;
    public static final int IN_INIT = 0b0000010000;
    public static final int SUCCESS = TIME | PERMISSION | IN_INIT;

    @BindString(R.string.allows_the_use_of_storage_please)
    String mStorage;

    /**
     * The bits collected so far. Setting the same bit twice leaves the value unchanged.
     */
    private int mInit = 0;

    /**
     * Kept so that onDestroy can cancel the timer; otherwise it could fire and start a login after
     * the activity is gone.
     */
    private Disposable mTimerDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is created with it.
        setTheme(R.style.WelcomeFullAppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transition;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setStatusBarColor(true);
        getWindow().setBackgroundDrawable(null);
        onInit();
        // The emission is observed on the main thread, so TIME is set and onNext runs on the UI
        // thread.
        mTimerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mInit |= TIME;
                        onNext();
                    }
                });
    }

    private void onInit() {
        // After these two lines mInit is 272, which is not equal to 273, so onNext does nothing
        // yet. When the timer then adds 1, the value reaches 273 and login starts.
        mInit |= PERMISSION;
        mInit |= IN_INIT;
        onNext();
    }

    /**
     * 下一个执行的方法
     */
    private void onNext() {
        // Any call while all three bits are set starts another autoLogin request, for example a
        // permission grant that arrives after the timer has fired.
        if (mInit == TransitionActivity.SUCCESS) {
            ApiUtil.autoLogin(new BaseObserver<UserEntity>(TransitionActivity.this, false) {
                @Override
                protected void onHandleSuccess(UserEntity entity) {
                    UserUtil.getInstance().onLogin(TransitionActivity.this, entity);
                    onBack();
                }

                // Overridden with an empty body, so this observer takes no action for that
                // callback.
                @Override
                protected void onCheckLogin(BaseEntity<UserEntity> baseEntity) {

                }

                @Override
                protected void onHandleErrorHint(String msg) {
                    // Called only for its effect; the returned instance is discarded.
                    DaoUtil.getInstance();
                    startActivity(StartUtil.getLogin(TransitionActivity.this));
                    onBack();
                }
            });
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // PERMISSION is already set by onInit, so this changes mInit only if that bit was missing,
        // and then re-checks.
        mInit |= PERMISSION;
        onNext();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial leaves mInit as it is and only shows the dialog that sends the user to the app
        // settings.
        new AppSettingsDialog.Builder(this)
                .setTitle(R.string.permissions_request)
                .setRationale(R.string.permissions_storage)
                .setPositiveButton(R.string.confirm)
                .setNegativeButton(R.string.cancel)
                .build()
                .show();
    }
}
