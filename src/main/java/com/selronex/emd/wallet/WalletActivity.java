/*
 * Shows the user's wallet. The balance comes from a user-info request and is cached in mVle, while
 * the on-chain identity (WeID) is read locally from UserUtil. Setup runs as view lookup, then
 * data, then listeners. initData runs again from onRestart, so the balance refreshes when the user
 * comes back from another screen. The balance row passes the cached balance to the history screen,
 * and the identity row copies the WeID.
 */
package com.selronex.emd.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.HashMap;

/**
 * 我的钱包: the 星能量 balance, with links to its history and to the user's digital collectibles,
 * and the user's on-chain identity (WeID), which a tap copies.
 */
public class WalletActivity extends PaddingToolbarActivity {

    TextView mTvCount;
    TextView mTvWeid;

    /**
     * The balance as the server gave it; the history screen shows it until it loads its own.
     */
    private String mVle = "0";

    /**
     * The intent carries no extras, because everything shown is fetched or read once the screen
     * starts.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, WalletActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvCount = findViewById(R.id.tv_count);
        mTvWeid = findViewById(R.id.tv_weid);
        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("我的钱包");
    }

    private void initData() {
        // The balance text is set only in this callback, so until the response arrives it keeps
        // whatever the layout provides.
        ApiUtil.getUserInfoMap(new BaseObserver<HashMap<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(HashMap<String, String> data) {
                String vle = data == null ? null : data.get("vle");
                // A null response or a missing or empty "vle" both fall back to "0". For example
                // {"vle":""} shows 0, and {"vle":"12.5"} shows 12.5.
                mVle = TextUtils.isEmpty(vle) ? "0" : vle;
                mTvCount.setText(mVle);
            }
        });
        String weId = UserUtil.getInstance().getWeId();
        mTvWeid.setText(TextUtils.isEmpty(weId) ? "未创建" : weId);
    }

    private void initEvent() {
        // mVle is read when the row is tapped, not when the listener is set. A tap before the
        // response arrives therefore passes "0".
        findViewById(R.id.ll_chain).setOnClickListener(v -> startActivity(StartUtil.getChainIncome(this, mVle)));
        findViewById(R.id.ll_token).setOnClickListener(v -> startActivity(StartUtil.getToken(this)));
        findViewById(R.id.ll_weid).setOnClickListener(v -> {
            // The WeID is read again at tap time, so one created after the screen opened is copied
            // even though tv_weid may still show the placeholder.
            String weId = UserUtil.getInstance().getWeId();
            if (TextUtils.isEmpty(weId)) {
                ToastUtils.showShort(this, "链上身份创建中,请稍后");
                return;
            }
            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // If no clipboard service is returned, nothing is copied and no confirmation toast
            // appears.
            if (manager != null) {
                manager.setPrimaryClip(ClipData.newPlainText("WeID", weId));
                ToastUtils.showShort(this, "已复制");
            }
        });
    }

    /**
     * The balance may change on the history screen (an on-chain request), so it is read again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the data step is repeated here. View lookups and listeners from init stay as they
        // are.
        initData();
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }
}
