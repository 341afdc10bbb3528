/*
 * Shows the settings screen: a push switch that stops or resumes JPush, a hint that appears while
 * the system has notifications turned off for the app, and rows that open web pages, check for an
 * upgrade through Bugly Beta, dial a support number or log out. init runs initView to copy the
 * current push and notification state onto the views, then initEvent to attach the switch
 * listener. onRestart runs initView again so the switch and hint reflect changes made in system
 * settings while the screen was hidden. Every row click arrives in onViewClicked and is dispatched
 * on the view id.
 */
package com.selronex.emd.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.suke.widget.SwitchButton;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * 设置页
 */
public class SettingActivity extends ToolbarActivity {
    @BindView(R.id.sw_push)
    SwitchButton mSwPush;
    @BindView(R.id.tv_hint)
    TextView     mTvHint;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Text for the toast shown when the version row finds no newer upgrade.
     */
    @BindString(R.string.the_latest_version)
    String   mVersionHint;

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("设置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initEvent();
    }

    /**
     * Reads state instead of storing it: the switch is on exactly when JPush reports push not
     * stopped, and the hint is visible only while areNotificationsEnabled returns false, so the
     * shortcut to system settings is offered only when notifications are off.
     */
    private void initView() {
        mTvVersion.setText("2.4.0");
        mSwPush.setChecked(!JPushInterface.isPushStopped(this));

        NotificationManagerCompat compat = NotificationManagerCompat.from(this);
        boolean isOpened = compat.areNotificationsEnabled();

        mTvHint.setVisibility(isOpened ? View.GONE : View.VISIBLE);
    }

    /**
     * Switch changes go straight to JPush, resuming push when turned on and stopping it when
     * turned off; nothing is saved locally because initView reads the state back from JPush.
     */
    private void initEvent() {
        mSwPush.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(SettingActivity.this);
                } else {
                    JPushInterface.stopPush(SettingActivity.this);
                }
            }
        });
    }

    /**
     * One handler serves all seven ids listed here, and the binding class attaches the same seven;
     * a new clickable row needs both an id in this list and a case below.
     */
    @OnClick({R.id.rl_user, R.id.rl_privacy, R.id.rl_version, R.id.bt_out, R.id.rl_service, R.id
            .tv_hint,R.id.tv_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Taps on the version text are bound but fall through with no action.
            case R.id.tv_version:
                break;
            case R.id.rl_user:
                startActivity(StartUtil.getWeb(this, "http://app.sample.example/h5/userAgreement2.html"));
                break;
            case R.id.rl_privacy:
                startActivity(StartUtil.getWeb(this, "http://app.sample.example/h5/privacyPolicy2.html"));
                break;
            case R.id.rl_version:
                // An upgrade check starts only when Beta.getUpgradeInfo returns info whose
                // versionCode is above 63; for example 64 calls checkUpgrade, while 63 or a null
                // result shows the latest-version toast.
                UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
                if (null != upgradeInfo && upgradeInfo.versionCode > 63) {
                    Beta.checkUpgrade(true, false);
                } else {
                    ToastUtils.showShort(this, mVersionHint);
                }
                break;
            case R.id.bt_out:
                UserUtil.getInstance().onLogout(this);
                break;
            case R.id.rl_service:
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:000000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // The hint is visible only while notifications are off, so tapping it opens the system
            // page where they can be turned on.
            case R.id.tv_hint:
                startNoticeSetting();

                break;
            default:
                break;
        }

    }

    // 打开应用的通知设置页，失败时打开应用详情页
    public void startNoticeSetting() {
        // On API 26 and up the public notification-settings action and package extra are used; on
        // 23 to 25 the same action string is used with package and uid extras; below 23 no action
        // is set. Any exception while starting is printed and the app's details page in system
        // settings opens instead.
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT >= 23) {
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    /**
     * Coming back from another screen, such as the notification settings opened from the hint,
     * re-reads push and notification state so the switch and hint are current.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        initView();
    }
}
