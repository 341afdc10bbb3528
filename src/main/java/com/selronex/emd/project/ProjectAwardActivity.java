/*
 * Collects an award form for one project member and submits it. Init reads the project and user
 * ids from the intent and shows the id in the name row, then swaps in the nickname when the
 * profile arrives. The type row opens a wheel picker, whose choice comes back as a PickerEvent and
 * sets mType. onSave checks title, type, shares and amount in that order and stops at the first
 * failure with a toast. It then sends the award and, on success, posts a DataChangeEvent and
 * closes.
 */
package com.selronex.emd.project;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发放项目奖励: the project's manager gives one member an award of 星能量 — a title, a type, a
 * number of shares, the amount and optional remarks. A saved award is announced with a
 * DataChangeEvent so the award list reloads.
 */
public class ProjectAwardActivity extends PaddingToolbarActivity {

    /**
     * shareType is the position in this list plus one.
     */
    static final String[] TYPES = {"贡献奖励", "绩效奖励", "其他奖励"};

    /**
     * Bound in initView; mEtVle is the et_demand view and carries the 星能量 amount.
     */
    TextView mTvName;
    EditText mEtTitle;
    TextView mTvType;
    EditText mEtNumber;
    EditText mEtVle;
    EditText mEtContent;
    TextView mTvNumber;

    /**
     * Both come from the KEY1 and KEY2 extras written by getIntent and are null if the caller left
     * them out.
     */
    private String mProjectId;
    private String mUserId;
    /**
     * 0 until a type is picked.
     */
    private int mType;

    /**
     * initView reads these extras back under the same keys, so the keys here and there must stay
     * in step.
     */
    public static Intent getIntent(Context context, String projectId, String userId) {
        Intent intent = new Intent(context, ProjectAwardActivity.class);
        intent.putExtra("KEY1", projectId);
        intent.putExtra("KEY2", userId);
        return intent;
    }

    /**
     * The name of a shareType; an unknown one reads as the last ("其他奖励").
     */
    static String getTypeName(int type) {
        // Maps the 1-based shareType onto the array: type 2 gives TYPES[1] "绩效奖励", while 0,
        // negatives or 4 and above fall through to the last entry.
        if (type >= 1 && type <= TYPES.length) {
            return TYPES[type - 1];
        }
        return TYPES[TYPES.length - 1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_award;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mTvName = findViewById(R.id.tv_name);
        mEtTitle = findViewById(R.id.et_title);
        mTvType = findViewById(R.id.tv_type);
        mEtNumber = findViewById(R.id.et_number);
        mEtVle = findViewById(R.id.et_demand);
        mEtContent = findViewById(R.id.et_content);
        mTvNumber = findViewById(R.id.tv_number);

        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText("发放奖励");
        mProjectId = getIntent().getStringExtra("KEY1");
        mUserId = getIntent().getStringExtra("KEY2");
        // Shows the raw id first so the row is not blank; initData replaces it with the nickname
        // if one arrives.
        mTvName.setText(mUserId);
    }

    /**
     * Shows the member's nickname in place of the id once the profile arrives.
     */
    private void initData() {
        // With no user id there is nothing to look up, so the row keeps the empty id.
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        ApiUtil.getUserDetailInfo(1, mUserId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                // The "user" entry of the map is JSON text parsed into a UserEntity; a missing
                // user or blank nickname leaves the id on screen.
                UserEntity user = JSON.parseObject(map.get("user"), UserEntity.class);
                if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                    mTvName.setText(user.getNickName());
                }
            }

            // Errors are swallowed, so no hint appears and the id stays as the name.
            @Override
            protected void onHandleErrorHint(String string) {
            }
        });
    }

    private void initEvent() {
        // The choice does not come back through this listener but as a PickerEvent, handled by
        // onMessageEvent.
        mTvType.setOnClickListener(v -> WheelPickerBottomDialog
                .getDialog("请选择奖励类型", new ArrayList<>(Arrays.asList(TYPES)))
                .show(getSupportFragmentManager(), "TYPE"));
        findViewById(R.id.bt_save).setOnClickListener(v -> onSave());
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit; 35 characters reads "35/200".
                mTvNumber.setText(s.length() + "/200");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickerEvent event) {
        // Only picker events of type 1 are taken; any other type leaves the form unchanged.
        if (event.getType() != 1) {
            return;
        }
        // The picked text is looked up in TYPES: "绩效奖励" is index 1, so mType becomes 2. Text not
        // in the list keeps the earlier choice.
        int index = Arrays.asList(TYPES).indexOf(event.getString());
        if (index >= 0) {
            mType = index + 1;
            mTvType.setText(TYPES[index]);
        }
    }

    private void onSave() {
        String title = mEtTitle.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, title, "请输入奖励名称")) {
            return;
        }
        // mType stays 0 until a picker event matches, so saving is blocked until a type is chosen.
        if (mType == 0) {
            ToastUtils.showShort(this, "请选择奖励类型");
            return;
        }
        // An empty share count means one share.
        String numberText = mEtNumber.getText().toString().trim();
        // Blank gives 1 share and "3" gives 3. "0" gives 0, while "abc" or a value beyond int
        // range gives -1; both are rejected below.
        int number = TextUtils.isEmpty(numberText) ? 1 : parseInt(numberText);
        if (number <= 0) {
            ToastUtils.showShort(this, "请输入正确的奖励份数");
            return;
        }
        // Unlike the share count, the amount has no default: blank text fails to parse, becomes -1
        // and triggers the toast.
        int vle = parseInt(mEtVle.getText().toString().trim());
        if (vle <= 0) {
            ToastUtils.showShort(this, "请输入奖励的星能量");
            return;
        }
        String remarks = mEtContent.getText().toString().trim();
        // saveProjectAward hands its arguments on in the order of the form fields, which is
        // userId, projectId, shareTitle, shareType, shareNum, shareVle, remarks.
        ApiUtil.saveProjectAward(mUserId, mProjectId, title, mType, number, vle, remarks,
                new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(ProjectAwardActivity.this, "奖励发放成功");
                        // ProjectChainActivity listens for this event and marks its award list for
                        // reload before this screen closes.
                        EventBus.getDefault().post(new DataChangeEvent());
                        finish();
                    }
                });
    }

    /**
     * -1 for text that is not a whole number (or is too large).
     */
    private static int parseInt(String text) {
        // Integer.parseInt throws NumberFormatException for blank text, a lone sign or a value
        // outside int range, so each of these ends as -1, which callers reject together with zero.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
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
