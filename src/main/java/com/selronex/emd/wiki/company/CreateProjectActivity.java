/*
 * Runs a form that creates a company project, or edits one when a project id is passed in, and
 * sends every field to the server in one request. `getIntent` carries the company id and the
 * optional project id, and `init` reads them. In edit mode the saved details are fetched and
 * pushed through the same `PickerEvent` handler that the date dialogs feed. The `mStart` flag must
 * be set before each date event so the time lands in the right field. `onSubmit` validates the
 * fields in order and stops at the first failure with a toast.
 */
package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建项目
 */
public class CreateProjectActivity extends ToolbarActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.et_tag)
    EditText mEtTag;
    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;
    @BindView(R.id.tv_introduction_count)
    TextView mTvIntroductionCount;
    @BindView(R.id.et_demand)
    EditText mEtDemand;
    @BindView(R.id.tv_demand_count)
    TextView mTvDemandCount;
    @BindView(R.id.et_budge)
    EditText mEtBudge;
    @BindView(R.id.et_people_number)
    EditText mEtPeopleNumber;
    @BindView(R.id.et_vle_number)
    EditText mEtVleNumber;

    /**
     * An empty or null `project` makes the screen create a new project, and a non-empty one
     * switches it to edit mode.
     */
    public static Intent getIntent(Context context, String companyId, String project) {
        Intent intent = new Intent(context, CreateProjectActivity.class);
        intent.putExtra("KEY1", companyId);
        intent.putExtra("KEY2", project);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_project;
    }

    private String mCompanyId;
    private String mProjectId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        Intent intent = getIntent();
        // Both ids are read again in `onSubmit`, so they are kept as fields.
        mCompanyId = intent.getStringExtra("KEY1");
        mProjectId = intent.getStringExtra("KEY2");
        if (TextUtils.isEmpty(mProjectId)) {
            mTvTitle.setText("发布项目");
        } else {
            mTvTitle.setText("修改项目");
        }
    }

    private void initData() {
        // Only edit mode loads existing data, and the form is filled when the request succeeds.
        if (!TextUtils.isEmpty(mProjectId)) {
            ApiUtil.getProjectDetails(mProjectId, new BaseObserver<ProjectEntity>(this, false) {
                @Override
                protected void onHandleSuccess(ProjectEntity projectEntity) {
                    setData(projectEntity);
                }
            });
        }
    }

    /**
     * Tells `onMessageEvent` which date a picked time belongs to: true for the start date, false
     * for the end date.
     */
    private boolean mStart;
    /**
     * A value of -1 means that date has not been picked, and `onSubmit` refuses to send until both
     * are set.
     */
    private long mStartTime = -1;
    private long mEndTime = -1;
    /**
     * Blocks duplicate submissions while a request is in flight, and is reset only when the
     * request reports an error.
     */
    private boolean mCreate = false;
    private void initEvent() {
        mEtIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 300, so a 45-character text reads "45/300".
                mTvIntroductionCount.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvDemandCount.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // With a digit filter the field takes only 0 to 9, so minus signs and decimal points
        // cannot be typed.
        mEtVleNumber.setFilters(new InputFilter[]{new DigitsKeyListener()});
        mEtPeopleNumber.setFilters(new InputFilter[]{new DigitsKeyListener()});
    }

    private void setData(ProjectEntity projectEntity) {
        mEtName.setText(projectEntity.getProjectName());
        // Reuses the picker handler to fill both dates and their stored times, flipping `mStart`
        // so each call targets one field, and leaves it false afterwards.
        mStart = true;
        onMessageEvent(new PickerEvent(projectEntity.getBeginTime()));
        mStart = false;
        onMessageEvent(new PickerEvent(projectEntity.getEndTime()));
        mEtTag.setText(projectEntity.getProjectTags());
        mEtIntroduction.setText(projectEntity.getProjectIntro());
        mEtDemand.setText(projectEntity.getProjectDemand());
        mEtPeopleNumber.setText(String.valueOf(projectEntity.getDemandNum()));
        mEtVleNumber.setText(String.valueOf(projectEntity.getVleRatio()));
        // In edit mode the exchange ratio and the budget are shown but cannot be changed.
        mEtVleNumber.setEnabled(false);
        mEtBudge.setText(String.valueOf(projectEntity.getProjectBudget()));
        mEtBudge.setEnabled(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickerEvent event) {
        // Events with any other type are ignored. The time is stored in milliseconds and shown as
        // yyyy-MM-dd.
        if (event.getType() == 16) {
            String format = EmdUtil.getFormatTime(event.getTime(), "yyyy-MM-dd");
            if (mStart) {
                mStartTime = event.getTime();
                mTvStart.setText(format);
            } else {
                mEndTime = event.getTime();
                mTvEnd.setText(format);
            }
        }
    }

    @OnClick({R.id.bt_submit, R.id.tv_end, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                onSubmit();
                break;
            case R.id.tv_end:
                // The end picker runs from the chosen start, or from now if none is set, to five
                // years after that. It opens on the chosen end, or on its own minimum.
                mStart = false;
                Calendar end = Calendar.getInstance();
                long startTime = mStartTime;
                // For example, with a start on 1 March the range covers 1 March up to 1 March five
                // years later.
                if (startTime == -1) {
                    startTime = end.getTimeInMillis();
                } else {
                    end.setTimeInMillis(startTime);
                }
                long currTime = mEndTime;
                if (mEndTime == -1) {
                    currTime = startTime;
                }
                end.add(Calendar.YEAR, 5);

                WheelPickerBottomDialog
                        .getDialog("请选择项目结束时间",
                                startTime,
                                end.getTimeInMillis(),
                                currTime)
                        .show(getSupportFragmentManager(), "EndTime");
                break;
            case R.id.tv_start:
                // The start picker runs from now to the chosen end, or to five years from now if
                // no end is set. It opens on the chosen start, or on now.
                mStart = true;
                Calendar start = Calendar.getInstance();
                long min = start.getTimeInMillis();
                start.add(Calendar.YEAR, 5);
                long showTime = mStartTime;
                if (showTime == -1) {
                    showTime = min;
                }
                long max = mEndTime;
                if (max == -1) {
                    max = start.getTimeInMillis();
                }
                WheelPickerBottomDialog
                        .getDialog("请选择项目开始时间",
                                min,
                                max,
                                showTime)
                        .show(getSupportFragmentManager(), "StartTime");
                break;
            default:
                break;
        }
    }

    private void onSubmit() {
        if (mCreate) {
            return;
        }
        String projectName = mEtName.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, projectName, "请输入项目名称"))
            return;
        if (mStartTime == -1) {
            ToastUtils.showShort(this, "请选择项目开始时间");
            return;
        }
        if (mEndTime == -1) {
            ToastUtils.showShort(this, "请选择项目结束时间");
            return;
        }
        String projectTags = mEtTag.getText().toString().trim();
        // Full-width commas become ASCII commas, so "a，bc" splits into "a" and "bc". Every tag
        // must be eight characters or fewer.
        projectTags = projectTags.replace("，", ",");
        if (EmdUtil.isEmptyAndToast(this, projectTags, "请输入项目关键字"))
            return;
        String[] split = projectTags.split(",");
        for (String tag : split) {
            if (tag.length() > 8) {
                ToastUtils.showShort(this, "请输入简短的关键字,不能超过八个字符");
                return;
            }
        }
        String projectIntro = mEtIntroduction.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, projectIntro, "请输入项目简介"))
            return;
        String projectDemand = mEtDemand.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, projectDemand, "请输入人员需求"))
            return;

        // An empty field throws `NumberFormatException` and shows a toast. So does a digit string
        // too large for an int, such as "99999999999".
        Integer demandNum;
        try {
            demandNum = Integer.valueOf(mEtPeopleNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(this, "请设置正确的需求人员");
            return;
        }

        Integer vle;
        try {
            vle = Integer.valueOf(mEtVleNumber.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(this, "请设置正确的兑换比例");
            return;
        }

        Integer projectBudget;
        try {
            projectBudget = Integer.valueOf(mEtBudge.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.showShort(this, "请设置正确的项目预算金额");
            return;
        }
        // The dates are sent as the yyyy-MM-dd text shown in the views, not as the stored
        // millisecond values.
        String beginTime = mTvStart.getText().toString().trim();
        String endTime = mTvEnd.getText().toString().trim();

        // Set only once the form is valid, so a second tap is ignored while the request is out.
        mCreate = true;
        // A null or empty project id is passed along unchanged when creating, and the request's
        // first argument is the only difference between create and edit.
        ApiUtil.onChangeCompanyProject(
                mProjectId,
                mCompanyId,
                projectName,
                beginTime,
                endTime,
                projectTags,
                projectIntro,
                projectDemand,
                projectBudget,
                demandNum,
                vle,
                new BaseObserver<String>(this, true) {

                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(CreateProjectActivity.this, "创建成功");
                        finish();
                    }

                    @Override
                    protected void onHandleErrorHint(String msg) {
                        // Re-enables submitting so the user can correct the input and try again.
                        super.onHandleErrorHint(msg);
                        mCreate = false;
                    }
                });
    }

    @Override
    protected boolean onBackEvent() {
            // The confirmation is shown on every back event, even when no field has been filled
            // in.
            ConfirmDialog
                    .getDialog("当前内容尚未保存,是否确认退出?")
                    .show(getSupportFragmentManager(), "EXIT");
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEntity event) {
        // Any `UserEntity` posted on the bus closes this screen.
        onBackPressed();
        finish();
    }
}
