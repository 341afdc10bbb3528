/*
 * Lets a teacher apply to open a class: a switch picks whether a public video link is given, a
 * text field takes a description with a live length counter, and the submit button sends both to
 * the server. The switch drives two things: it shows or hides the link row, and while it is on an
 * empty link blocks submission. The bound fields are set by AuditOpenActivity_ViewBinding, and
 * init then attaches the listeners. On a successful reply the screen opens the follow-up page,
 * broadcasts a DataChangeEvent and closes itself.
 */
package com.selronex.emd.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 申请开课
 * </pre>
 */
public class AuditOpenActivity extends PaddingToolbarActivity {

    /**
     * When checked, this shows mRlLink and makes mEtLink mandatory on submit.
     */
    @BindView(R.id.sw_open)
    SwitchButton mSwOpen;
    @BindView(R.id.et_link)
    EditText mEtLink;
    @BindView(R.id.rl_link)
    RelativeLayout mRlLink;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    /**
     * Builds an intent with no extras, since this screen reads none.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, AuditOpenActivity.class);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_audit_open;
    }

    @Override protected int onPadding() {
        return 2;
    }

    @Override protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        mTvTitle.setText(R.string.open_class);
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only displays the count and never cuts the text. For example, 12 characters show
                // "12/50".
                mTvNumber.setText(charSequence.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mSwOpen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // GONE hides the row without clearing mEtLink, so text typed earlier is still read
                // on submit.
                mRlLink.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
    }


    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // The link is read untrimmed, unlike the description sent below.
        String text = mEtLink.getText()
                .toString();
        // The link is required only when the switch is on. With the switch off, an empty link goes
        // through.
        if (mSwOpen.isChecked() && TextUtils.isEmpty(text)) {
            ToastUtils.showShort(this, "请填写可观看的公开课视频链接");
            return;
        }

        // The switch state and link are sent as read, whatever the switch state, while the
        // description is trimmed first.
        ApiUtil.applyOpenClass(mSwOpen.isChecked(), text, mEtText.getText()
                .toString()
                .trim(), new BaseObserver<String>(this) {
            @Override protected void onHandleSuccess(String s) {
                // The next screen is started before finish so the user lands on it rather than on
                // the previous activity.
                startActivity(StartUtil.getAuditOpenCourse(AuditOpenActivity.this));
                // Lets subscribers elsewhere reload their data after the application succeeds.
                EventBus.getDefault()
                        .post(new DataChangeEvent());
                finish();
            }
        });
    }
}
