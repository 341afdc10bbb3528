/*
 * Edits one education entry of the résumé and saves it when the user goes back, not through a save
 * button. initView reads the entry id (KEY1) and the résumé id (KEY2). initData loads the entry
 * when an id is given and, if no résumé id came, fetches the user's résumé to find it. Both
 * callbacks may set mResumeId, and each then rebuilds the menu so that delete appears once both
 * ids are known. The degree and dates are chosen in bottom pickers answered by PickerEvents, with
 * mStart routing a time to the start or the end field.
 */
package com.selronex.emd.user.info.V2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.info.V2.bean.UserEduBean;
import com.selronex.emd.user.info.V2.bean.UserResumeBean;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Add or edit form for one education entry of the résumé. Like the work form, changes are sent
 * to the server when the user leaves via back; an existing entry can be deleted from the menu.
 */
public class EducationActivity extends PaddingToolbarActivity {

    private static final int MAX_LENGTH = 500;

    EditText mEtSchool;
    /**
     * Filled by the degree picker, not typed.
     */
    TextView mEtEducation;
    EditText mEtMajor;
    TextView mTvTimeStart;
    TextView mTvTimeEnd;
    EditText mEtExperience;
    TextView mTvIntroductionCount;

    /**
     * Null or empty in add mode; sent as the id to both saveUserEdu and delUserEdu.
     */
    private String mEducationId;
    /**
     * May arrive later, from the entry or from the user's résumé details; the delete menu waits
     * for it.
     */
    private String mResumeId;

    /**
     * -1 means not chosen; for the end time also "至今".
     */
    private long mStartTime = -1L;
    private long mEndTime = -1L;
    private boolean mStart;
    /**
     * Degree options; the chosen text is shown and saved as it is.
     */
    private final ArrayList<String> mEducation = new ArrayList<String>() {{
        add("高中");
        add("大专");
        add("本科");
        add("硕士");
        add("博士");
    }};

    /**
     * An empty educationId opens the form in add mode. Both ids present also enables the delete
     * menu. Without a résumé id the screen looks up the user's own résumé.
     */
    public static Intent getIntent(Context context, String educationId, String resumeId) {
        Intent intent = new Intent(context, EducationActivity.class);
        intent.putExtra("KEY1", educationId);
        intent.putExtra("KEY2", resumeId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        Intent intent = getIntent();
        mEducationId = intent.getStringExtra("KEY1");
        mResumeId = intent.getStringExtra("KEY2");
        mTvIntroductionCount.setText("0/" + MAX_LENGTH);
    }

    private void initData() {
        // An id means edit mode: the entry is fetched, and setData fills the form from it.
        if (!TextUtils.isEmpty(mEducationId)) {
            mTvTitle.setText("编辑教育经历");
            ApiUtil.getUserEdu(mEducationId, new BaseObserver<UserEduBean>(this, false) {
                @Override
                protected void onHandleSuccess(UserEduBean bean) {
                    setData(bean);
                }
            });
        } else {
            mTvTitle.setText("添加教育经历");
        }
        // Also runs in edit mode; whichever reply comes first sets the id, and the other leaves
        // it.
        if (TextUtils.isEmpty(mResumeId)) {
            loadResumeId();
        }
    }

    /**
     * The entry belongs to the user's résumé, whose id comes with the résumé details.
     */
    private void loadResumeId() {
        UserEntity user = UserUtil.getInstance().getUser();
        if (user == null) {
            return;
        }
        ApiUtil.getV2UserInfoDetails(String.valueOf(user.getUserId()), new BaseEmptyObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                UserResumeBean resume = JSON.parseObject(map.get("cv"), UserResumeBean.class);
                // Checked again because setData may already have set the id from the entry.
                if (resume != null && TextUtils.isEmpty(mResumeId)) {
                    mResumeId = resume.getId();
                    // Rebuilds the menu so onCreateOptionsMenu can add delete now that the résumé
                    // id is known.
                    invalidateOptionsMenu();
                }
            }
        });
    }

    private void setData(UserEduBean bean) {
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(mResumeId)) {
            mResumeId = bean.getCvId();
            invalidateOptionsMenu();
        }
        mEtSchool.setText(bean.getEduSchoolName());
        mEtEducation.setText(bean.getEduQualification());
        mEtMajor.setText(bean.getEduMajor());
        mEtExperience.setText(bean.getEduContent());
        String during = bean.getEduDuring();
        if (!TextUtils.isEmpty(during)) {
            // Stored as "start-end", for example "2014年09月-2018年06月".
            String[] split = during.split("-");
            // Any other number of parts leaves both times unset, for example a text with an extra
            // dash.
            if (split.length == 2) {
                mTvTimeStart.setText(split[0]);
                // Periods here use yyyy年MM月, the same pattern onMessageEvent formats with, so
                // loaded and picked times look alike.
                mStartTime = EmdUtil.parseTime(split[0], "yyyy年MM月");
                mTvTimeEnd.setText(split[1]);
                mEndTime = EmdUtil.parseTime(split[1], "yyyy年MM月");
            }
        }
    }

    private void initEvent() {
        mEtExperience.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows typed length over MAX_LENGTH, for example 42/500.
                mTvIntroductionCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Delete needs both ids, so it stays hidden in add mode and until the résumé id arrives.
        if (!TextUtils.isEmpty(mEducationId) && !TextUtils.isEmpty(mResumeId)) {
            getMenuInflater().inflate(R.menu.delete, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            ConfirmDialog dialog = ConfirmDialog.getDialog("确认删除当前教育经历吗?");
            dialog.setListener(new ConfirmDialog.onConfirmListener() {
                @Override
                public void onConfirm() {
                    // Runs only after the user confirms.
                    delUserEdu();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "DELETE");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_education:
                WheelPickerBottomDialog.getDialog("请选择学历", mEducation)
                        .show(getSupportFragmentManager(), "EDUCATION");
                break;
            case R.id.tv_time_start:
                mStart = true;
                Calendar instance = Calendar.getInstance();
                // With no start chosen, the picker opens four years back.
                instance.add(Calendar.YEAR, -4);
                WheelPickerBottomDialog.getDialog("请选择入学时间", 0, mStartTime == -1 ? instance.getTimeInMillis() : mStartTime, false)
                        .show(getSupportFragmentManager(), "TIME");
                break;
            case R.id.tv_time_end:
                mStart = false;
                // An unset or 至今 end opens the picker at the current time.
                long end = mEndTime == -1 ? System.currentTimeMillis() : mEndTime;
                // A chosen start is handed to the end picker in the position where the start
                // picker passes 0.
                WheelPickerBottomDialog.getDialog("请选择毕业时间", mStartTime == -1 ? 0 : mStartTime, end, true)
                        .show(getSupportFragmentManager(), "TIME");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickerEvent event) {
        // Type 16 carries a picked time, type 1 the picked degree text.
        if (event.getType() == 16) {
            long time = event.getTime();
            String format = EmdUtil.getFormatTime(time, "yyyy年MM月");
            if (mStart) {
                mStartTime = time;
                mTvTimeStart.setText(format);
            } else {
                mEndTime = time;
                // For the end field, -1 is shown as 至今 instead of the formatted date.
                mTvTimeEnd.setText(time == -1 ? "至今" : format);
            }
        } else if (event.getType() == 1) {
            mEtEducation.setText(event.getString());
        }
    }

    /**
     * Saves on leaving when anything was filled in; partial input is saved too.
     */
    @Override
    protected boolean onBackEvent() {
        String school = mEtSchool.getText().toString().trim();
        String education = mEtEducation.getText().toString().trim();
        String major = mEtMajor.getText().toString().trim();
        String startTime = mTvTimeStart.getText().toString().trim();
        String endTime = mTvTimeEnd.getText().toString().trim();
        String experience = mEtExperience.getText().toString().trim();

        // Nothing is sent only when all six fields are empty. Otherwise the values go as they are,
        // with no required-field or order check.
        if (!(TextUtils.isEmpty(school) && TextUtils.isEmpty(education) && TextUtils.isEmpty(major)
                && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(experience))) {
            // saveUserEdu hands its arguments on in the order of the form fields: id, cvId,
            // eduSchoolName, eduQualification, eduMajor, eduDuring, eduContent.
            ApiUtil.saveUserEdu(mEducationId, mResumeId, school, education, major,
                    startTime + "-" + endTime, experience, new BaseEmptyObserver<>(this, false));
        }
        // No result handling is attached to the save, so the form leaves without waiting for the
        // server.
        return super.onBackEvent();
    }

    private void delUserEdu() {
        // Both ids are sent, and the menu only offers delete when both are present.
        ApiUtil.delUserEdu(mEducationId, mResumeId, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String t) {
                ToastUtils.showShort(EducationActivity.this, "删除成功");
                // finish() skips onBackEvent, so the deleted entry is not saved again.
                finish();
            }
        });
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }
}
