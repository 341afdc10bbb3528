/*
 * Runs a screen that either logs in with a phone number and SMS code or, when started with type
 * WX, binds a phone number to the Wx credentials kept in UserUtil. The launch type read in init
 * decides which views initView shows and which rules toLogin applies. getCode checks the number,
 * requests a code and starts a 60-second countdown on the code button. toLogin checks the number,
 * the code and, in login mode, the agreement checkbox before calling ApiUtil.onLogin. Two boolean
 * flags stop each request from being sent twice while one is in flight, and onDestroy stops the
 * countdown.
 */
package com.selronex.emd.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.login.bean.WxInfoEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.AgreementEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号登录 / 绑定手机号
 */
public class PhoneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_auth)
    TextView mTvAuth;
    @BindView(R.id.bt_next)
    Button mBtNext;
    @BindString(R.string.please_enter_the_correct_verification_code)
    String mInputCode;
    @BindView(R.id.bt_skip)
    Button mBtSkip;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.ll_check)
    View mLlCheck;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.rl_description)
    View mRlDescription;
    @BindString(R.string.please_enter_correct_phone_number)
    String mPhoneHint;
    @BindString(R.string.verification_code_sent_successfully)
    String mSendCode;

    //是否正在请求接口
    private boolean mLogin;
    //是否同意协议
    private boolean mIsCheck = false;
    /**
     * Handle of the running countdown, kept so onDestroy can stop it.
     */
    private Disposable mSubscribe;
    /**
     * Set while a code request is outstanding; getCode returns at once while it is true.
     */
    private boolean mCheck;

    public final static int PHONE = 1;
    public final static int WX = 2;
    /**
     * Holds PHONE or WX; any value other than WX takes the login branch in initView.
     */
    @PHONE
    private int mType;

    /**
     * Source-only marker for int values that take PHONE or WX; it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PHONE {
    }

    public static Intent getIntent(Context activity, @PHONE int type) {
        Intent intent = new Intent(activity, PhoneActivity.class);
        intent.putExtra("TYPE", type);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing extra falls back to PHONE, which gives the login layout.
        mType = getIntent().getIntExtra("TYPE", PHONE);
        initView(mType);
    }

    private void initView(@PHONE int type) {
        setStatusBarColor(false);
        if (type == WX) { //绑定界面
            mLlBack.setVisibility(View.VISIBLE);
            mTvTitle.setText(R.string.bind_phone);
            mBtNext.setText(R.string.next);
            mRlDescription.setVisibility(View.VISIBLE);

        } else {//登录界面
            // The skip button is offered only when UserUtil reports no reload.
            if (!UserUtil.getInstance().getReload()) {
                mBtSkip.setVisibility(View.VISIBLE);
            }
            mTvTitle.setText(R.string.login_more_exciting);
            mBtNext.setText(R.string.login);
            mTvWx.setVisibility(View.VISIBLE);
            mLlCheck.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.ll_back, R.id.bt_skip, R.id.tv_auth, R.id.tv_wx, R.id.bt_next, R.id.tv_aware, R.id.tv_describe,
            R.id.tv_because, R.id.tv_security, R.id.iv_check})
    public void onViewClicked(View view) {
        Intent intent = null;
        // Only the branches that set intent leave this screen; those open the other screen and
        // then finish this one, so back does not return here.
        switch (view.getId()) {
            case R.id.tv_wx:
            case R.id.ll_back:
                intent = StartUtil.getLogin(this);
                break;
            case R.id.iv_check:
                mIsCheck = !mIsCheck;
                onChange();
                break;
            case R.id.tv_describe:
            case R.id.tv_aware:
                EmdUtil.showAgreement(getSupportFragmentManager());
                break;
            case R.id.tv_auth:
                getCode();
                break;
            case R.id.bt_skip:
                // Skipping records login type 1 before going to the home screen.
                UserUtil.getInstance().setLoginType(1);
                intent = StartUtil.getHome(this);
                break;
            case R.id.bt_next:
                toLogin();
                break;
        }
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    private void onChange() {
        int res = mIsCheck ? R.mipmap.login_check : R.mipmap.login_normal;
        mIvCheck.setImageResource(res);
    }

    /**
     * 点击登录
     */
    private void toLogin() {
        // The flag is taken first and released on every early return below; otherwise one failed
        // check would block all later taps.
        if (mLogin) return;
        mLogin = true;
        // Wx binding hides the checkbox, so only login mode needs the agreement; when it is
        // unchecked, the agreement is shown and nothing is sent.
        if (mType != WX && !mIsCheck) {
            EmdUtil.showAgreement(getSupportFragmentManager());
            mLogin = false;
            return;
        }
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        // Longer input keeps its last 11 characters, which are written back with the cursor at the
        // end; for example "0013912345678" becomes "13912345678".
        if (phone.length() > 11) {
            phone = phone.substring(phone.length() - 11, phone.length());
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length());
        }

        //验证手机号，验证码
        if (!EmdUtil.checkPhone(this, mPhoneHint, phone)) {
            mLogin = false;
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(this, mInputCode);
            mLogin = false;
            return;
        }

        String RegistrationID = JPushInterface.getRegistrationID(this);

        String openid = "";
        String accessToken = "";
        String refreshToken = "";
        // Outside Wx mode, or when no Wx info is stored, the request carries empty strings and -1
        // for these fields.
        int expiresIn = -1;
        if (mType == WX) {
            WxInfoEntity wxInfo = UserUtil.getInstance().getWxInfo();
            if (wxInfo != null) {
                openid = wxInfo.getOpenid();
                accessToken = wxInfo.getAccessToken();
                refreshToken = wxInfo.getRefreshToken();
                expiresIn = wxInfo.getExpiresIn();
            }
        }
        // On success UserUtil takes over the new user and this screen closes; onEndNetwork
        // releases mLogin so a later tap can try again.
        ApiUtil.onLogin(phone, RegistrationID, openid, code, accessToken,
                refreshToken, expiresIn, new BaseObserver<UserEntity>(this) {
                    @Override
                    protected void onHandleSuccess(UserEntity userEntity) {
                        UserUtil.getInstance().onLogin(PhoneActivity.this, userEntity);
                        finish();
                    }

                    @Override
                    protected void onEndNetwork() {
                        super.onEndNetwork();
                        mLogin = false;
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)   // 必须要添加该注解
    public void onMessageEvent(AgreementEvent event) {
        // The agreement dialog's answer overwrites the checkbox state, and onChange redraws its
        // icon to match.
        mIsCheck = event.isAgreed();
        onChange();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if (mCheck) return;
        // Accepts exactly 11 digits that start with one of the listed prefixes: "13912345678"
        // matches through 13[0-9] followed by eight digits, while "14612345678" fails because
        // after 14 only 5 or 7 is allowed.
        Pattern pattern = Pattern.compile("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6-7])|(17[0,3,5-8])|" +
                "(18[0-9])|(19[1,8-9]))\\d{8}$", Pattern.CASE_INSENSITIVE);
        String phone = mEtPhone.getText().toString();
        if (phone.length() > 11) {
            phone = phone.substring(phone.length() - 11, phone.length());
            mEtPhone.setText(phone);
            mEtPhone.setSelection(phone.length());
        }
        if (!pattern.matcher(phone).matches()) {
            ToastUtils.showShort(this, getString(R.string.please_enter_correct_phone_number));
            return;
        }
        // Set only after the local pattern passes, so a rejected number leaves getCode callable
        // again.
        mCheck = true;

        // A second check through EmdUtil; failing it releases the flag so the user can correct the
        // number.
        if (!EmdUtil.checkPhone(this, mPhoneHint, phone)) {
            mCheck = false;
            return;
        }
        ApiUtil.getCode(phone, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String response) {
                ToastUtils.showShort(getApplication(), mSendCode);
                onChangeCodeHint();
            }

            @Override
            protected void onEndNetwork() {
                // The flag is cleared when the request ends; during the countdown it is the
                // disabled button that blocks new taps.
                mCheck = false;
                super.onEndNetwork();
            }
        });
    }

    /**
     * 改变验证码的显示
     */
    private void onChangeCodeHint() {
        mTvAuth.setEnabled(false);
        // The label is set at once, before the first tick arrives; the chain below ticks 0 through
        // 59 one second apart, and take(60) ends the otherwise endless interval.
        mTvAuth.setText("60s");
        //参数1：首次延迟  参数2：间隔  参数3：时间单位
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptyObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mSubscribe = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick 0 shows "60s" and tick 59 shows "1s"; completion then restores the
                        // original label and re-enables the button.
                        String str = (60 - aLong) + "s";
                        mTvAuth.setText(str);
                    }

                    @Override
                    public void onComplete() {
                        mTvAuth.setText(R.string.get_auth);
                        mTvAuth.setEnabled(true);
                        mCheck = false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending ticks from writing to the views of a destroyed activity.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
        }
    }
}
