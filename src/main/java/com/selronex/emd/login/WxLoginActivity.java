/*
 * Login screen offering WeChat sign-in, phone sign-in and, unless reloading, a skip to home. The
 * WeChat button goes on only while mIsCheck marks the agreement accepted; the checkbox, the aware
 * text and AgreementEvent change that flag. Pressing the button sends an auth request through
 * mApi, and the reply arrives as a BaseResp event. Its code goes to the server with the JPush
 * registration id, and the result either logs the user in or opens the phone screen. A receiver
 * registers the app with WeChat again on each refresh broadcast.
 */
package com.selronex.emd.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.login.bean.WxLoginEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.AgreementEvent;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxLoginActivity extends BaseActivity {
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.bt_skip)
    Button mBtSkip;
    @BindString(R.string.you_haven_installed_wechat)
    String mNotWx;
    @BindString(R.string.please_agree_to_the_user_agreement)
    String mUserAgreement;
    private boolean mIsCheck = false;
    private IWXAPI mApi;
    private BroadcastReceiver mReceiver;
    private long mLastBackTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        regToWx();
        // When the reload flag is set, back replaces skip; both back paths, onBackEvent and
        // ll_back, clear the flag.
        if (UserUtil.getInstance().getReload()) {
            mBtSkip.setVisibility(View.GONE);
            mLlBack.setVisibility(View.VISIBLE);
        }
        // The agreement dialog shows only while no key named first_open is stored; saving it here
        // stops later starts from showing it again.
        KeyEntity first_open = DaoUtil.getInstance().onGetKey("first_open");
        if (first_open == null) {
            EmdUtil.showAgreement(getSupportFragmentManager());
            DaoUtil.getInstance().onSaveKey(new KeyEntity(EmdConfig.USER_FIRST_OPEN, "first_open", "first_open"));
        }
    }


    @Override
    protected boolean onBackEvent() {
        UserUtil.getInstance().setReload(false);
        return super.onBackEvent();
    }

    private void regToWx() {
        setStatusBarColor(false);
        // Registers the app id now and again on each WeChat refresh broadcast; onDestroy
        // unregisters the receiver.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        registerReceiver(mReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @OnClick({R.id.iv_check, R.id.tv_aware, R.id.tv_describe, R.id.bt_wx, R.id.tv_phone, R.id.ll_back, R.id.bt_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                mIsCheck = !mIsCheck;
                onChange();
                break;
            // The aware text only sets agreement, while the checkbox toggles it.
            case R.id.tv_aware:
                mIsCheck = true;
                onChange();
                break;
            case R.id.tv_describe:
                EmdUtil.showAgreement(getSupportFragmentManager());
                break;
            case R.id.tv_phone:
                // Phone sign-in opens with 1 here; the WeChat path passes 2 when no account comes
                // back.
                startActivity(StartUtil.getPhone(this, 1));
                finish();
                break;
            case R.id.bt_wx:
                // Agreement is checked before installation, and the request is sent only when both
                // hold.
                if (!mIsCheck) {
                    ToastUtils.showShort(this, mUserAgreement);
                    break;
                }
                if (!mApi.isWXAppInstalled()) {
                    ToastUtils.showShort(this, mNotWx);
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "emd";
                mApi.sendReq(req);
                break;
            case R.id.ll_back:
                UserUtil.getInstance().setReload(false);
                finish();
                break;
            case R.id.bt_skip:
                UserUtil.getInstance().setLoginType(1);
                startActivity(StartUtil.getHome(this));
                finish();
                break;
            default:
                break;
        }
    }

    private void onChange() {
        mIvCheck.setImageResource(mIsCheck ? R.mipmap.login_check : R.mipmap.login_normal);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp resp) {
        // Every BaseResp reaching this handler must be a SendAuth.Resp, since it is cast without a
        // check.
        SendAuth.Resp event = (SendAuth.Resp) resp;
        String code = event.code;
        ApiUtil.onWxToken(code, JPushInterface.getRegistrationID(this), new BaseObserver<WxLoginEntity>(this) {
            @Override
            protected void onHandleSuccess(WxLoginEntity wxLoginEntity) {
                UserUtil userUtil = UserUtil.getInstance();
                UserEntity userEntity = wxLoginEntity.getUser();
                // WeChat info is stored on both branches. With no user, the phone screen opens
                // with 2; otherwise the user is logged in. The screen closes either way.
                userUtil.setWxInfo(wxLoginEntity.getWxLogin());
                if (userEntity == null) {
                    startActivity(StartUtil.getPhone(WxLoginActivity.this, 2));
                } else {
                    userUtil.onLogin(WxLoginActivity.this, userEntity);
                }
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AgreementEvent event) {
        mIsCheck = event.isAgreed();
        onChange();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }
}
