/*
 * Shows a confirmation screen whose text depends on an int type passed under the extra "KEY1":
 * OPEN, TEACHER, or anything else, which is handled as UPDATE. initData picks the hint and button
 * label and then asks the server for service contact data. setData fills the QR image and the
 * title from that data. The only button closes the screen.
 */
package com.selronex.emd.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

/**
 * <pre>
 *     desc   : 审核认证
 * </pre>
 */
public class AuditTeacherActivity extends PaddingToolbarActivity {


    @BindView(R.id.tv_hint)
    TextView mTvHint;


    @BindView(R.id.bt_msg)
    Button mBtMsg;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    /**
     * Set once from the intent in initData, and used there to pick the texts.
     */
    private int mType;


    /** 修改资料*/
    public static final int UPDATE = 1;
    /** 正在认证*/
    public static final int TEACHER = 2;
    /** 申请开课*/
    public static final int OPEN = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface CertType {
    }

    /**
     * Stores the type under "KEY1", the same key initData reads back.
     */
    public static Intent getIntent(Context context, @CertType int type) {
        Intent intent = new Intent(context, AuditTeacherActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_audit_master;
    }

    @Override protected int onPadding() {
        return 2;
    }

    @Override protected int backIcon() {
        return 3;
    }

    @Override protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setStatusBarColor(true);
        // The toolbar title is left blank on this screen.
        mTvTitle.setText("");
    }

    private void initData() {
        // A missing extra falls back to UPDATE. For example, 3 gives the open hint and the
        // "好的，知道啦" label, 2 gives the request hint and "查看导师主页", and any other value gives "修改成功"
        // with "查看导师主页".
        mType = getIntent().getIntExtra("KEY1", UPDATE);
        String hint;
        if (mType == OPEN) {
            hint = getString(R.string.teacher_open_info_hint);
        } else if (mType == TEACHER) {
            hint = getString(R.string.teacher_request_info_hint);
        } else {
            hint = "修改成功";
        }
        mTvHint.setText(hint);
        mBtMsg.setText(mType == OPEN ? "好的，知道啦" : "查看导师主页");

        // The reply is a string map, and only its success path is handled here.
        ApiUtil.getServiceCode(new BaseObserver<Map<String, String>>(this, false) {
            @Override protected void onHandleSuccess(Map<String, String> data) {
                setData(data);
            }
        });
    }

    private void setData(Map<String, String> data) {
        // Expects the keys "qrcodeUrl" and "title". A missing key passes null on to the loader and
        // to the TextView.
        ImageUtil.loadUrl(data.get("qrcodeUrl"), mIvImg);
        mTvService.setText(data.get("title"));
    }

    @OnClick(R.id.bt_msg)
    public void onViewClicked() {
        // Whatever label the button shows, tapping it only closes this screen.
        finish();
    }
}
