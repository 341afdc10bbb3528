/*
 * Lets the user write a notice with a title and a body and send it for the chat id the caller
 * passes in. initData reads the id and a type from the intent; the type is 16 when the caller uses
 * the two-argument getIntent. On send, both fields are trimmed and must be non-empty. Type 16 goes
 * to the plan chat notice call and any other value goes to the group chat call. Either success
 * shows a toast, posts a PlanNoticeEntity on EventBus and closes the screen.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.plan.bean.PlanNoticeEntity;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import org.greenrobot.eventbus.EventBus;

public class PlanCreateNoticeActivity extends ToolbarActivity {

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    private String mPlanChatId;
    private int mType;

    /**
     * 获取intent，默认发送计划通知
     *
     * @param planChatId 计划id
     */
    public static Intent getIntent(Context context, String planChatId) {
        // Leaves KEY2 unset, so initData falls back to 16 and the notice goes out as a plan chat
        // notice.
        return new Intent(context, PlanCreateNoticeActivity.class)
                .putExtra("KEY1", planChatId);
    }

    /**
     * 获取intent，type 为 16 时发送计划通知，否则发送群聊通知
     *
     * @param planChatId 计划id
     */
    public static Intent getIntent(Context context, String planChatId, int type) {
        return new Intent(context, PlanCreateNoticeActivity.class)
                .putExtra("KEY1", planChatId)
                .putExtra("KEY2", type);
    }

    /**
     * The base setup runs first, then the toolbar title, the intent values that onViewClicked
     * needs, and the counter listener.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);

        mTvTitle.setText("发通知");
    }

    private void initData() {
        Intent intent = getIntent();
        mPlanChatId = intent.getStringExtra("KEY1");
        // Example: getIntent(ctx, id, 5) makes mType 5 and routes sends to the group chat call,
        // while no KEY2 at all gives 16.
        mType = getIntent().getIntExtra("KEY2", 16);
    }

    private void initEvent() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters of the untrimmed text, so leading and trailing spaces count
                // here even though they are dropped on send; 37 characters show as "37/200".
                mTvNumber.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.bt_send)
    public void onViewClicked() {
        // Trimmed before the check, so a title of only spaces is rejected the same way as an empty
        // one.
        String title = mEtTitle.getText().toString().trim();
        if (title.length() == 0) {
            ToastUtils.showShort(this, "请输入通知标题");
            return;
        }

        // Only checked after the title passes, so an empty title and an empty body together show
        // only the title prompt.
        String content = mEtContent.getText().toString().trim();
        if (content.length() == 0) {
            ToastUtils.showShort(this, "请输入通知内容");
            return;
        }

        // Only the exact value 16 sends a plan chat notice; every other type, including 0, sends a
        // group chat notice with the same id.
        if (mType == 16)
            ApiUtil.sendPlanChatNotice(mPlanChatId, title, content,
                    new BaseObserver<String>(this, true) {
                        @Override
                        protected void onHandleSuccess(String entity) {
                            ToastUtils.showShort(PlanCreateNoticeActivity.this, "通知发送成功");
                            // The posted entity carries no data; it only signals subscribers that
                            // a notice was sent, before this screen finishes.
                            EventBus.getDefault().post(new PlanNoticeEntity());
                            finish();
                        }
                    });
        else
            ApiUtil.sendGroupChatNotice(mPlanChatId, title, content,
                    new BaseObserver<String>(this, true) {
                        @Override
                        protected void onHandleSuccess(String entity) {
                            ToastUtils.showShort(PlanCreateNoticeActivity.this, "通知发送成功");
                            EventBus.getDefault().post(new PlanNoticeEntity());
                            finish();
                        }
                    });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_create_notice;
    }
}
