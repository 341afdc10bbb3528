/*
 * Shows one form for two kinds of profile entry, work or education, chosen by the KEY1 extra, and
 * sends it to the server as an add or an edit. init runs initView first, which fixes the type and
 * relabels the shared fields. It then runs initData, which fills the form from a WorkEntity (KEY2)
 * or an EducationEntity (KEY3) and sets mId, and the title and delete button depend on that id.
 * onViewClicked opens bottom pickers whose choices come back as PickerEvents, and the mStart flag
 * set by the click tells onMessageEvent whether a time is the start or the end. onSave checks the
 * fields and calls the work or education API; on success it, like a confirmed delete, posts a
 * DataChangeEvent and finishes.
 */
package com.selronex.emd.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.info.bean.EducationEntity;
import com.selronex.emd.user.info.bean.WorkEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.ConfirmDialog;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作经历 / 教育经历 of the own profile: adds a new entry, or edits or deletes one opened from the
 * profile. Work entries have a nature, company, position, period and description; education
 * entries a degree, school, period and school experience. Periods are kept as "yyyy.MM" text,
 * the end may be "至今".
 */
public class EditExperienceActivity extends ToolbarActivity {

    /**
     * Entry types, as the profile passes them.
     */
    public static final int WORK = 1;
    public static final int EDUCATION = 16;

    /**
     * Format in which both period ends are shown, parsed back into mStartTime and mEndTime, and
     * sent to the server, for example "2018.06".
     */
    private static final String TIME_PATTERN = "yyyy.MM";
    private static final String NOW = "至今";
    /**
     * Used only as the divisor of the character counter label, for example "120/500".
     */
    private static final int MAX_LENGTH = 500;

    TextView mTvStatus;
    EditText mEtCompany;
    EditText mEtPosition;
    TextView mTvEnd;
    TextView mTvStart;
    EditText mEtInput;
    TextView mTvNumber;
    TextView mTvDes;
    TextView mTvStatusTitle;
    TextView mTvCompanyTitle;
    RelativeLayout mRlPosition;
    RelativeLayout mRlStatus;
    Button mBtDelete;

    private int mType;
    /**
     * Id of the entry being edited; null when adding.
     */
    private String mId;
    /**
     * -1 while not chosen; for the end also when it is "至今".
     */
    private long mStartTime = -1;
    private long mEndTime = -1;
    /**
     * Set by the start or end click before a time picker opens. onMessageEvent reads it to route
     * the picked time, since both pickers use the tag "TIME" and the same event type.
     */
    private boolean mStart;

    /**
     * Options of the status picker for work entries; the chosen text itself is what is shown and
     * saved.
     */
    private final ArrayList<String> mWorkNature = new ArrayList<String>() {{
        add("全职");
        add("兼职");
        add("实习");
    }};
    /**
     * Options of the status picker for education entries, shown and saved as text.
     */
    private final ArrayList<String> mEducation = new ArrayList<String>() {{
        add("大专");
        add("本科");
        add("硕士");
        add("博士");
        add("其他");
    }};

    /**
     * A new entry: WORK or EDUCATION.
     */
    public static Intent getIntent(Context context, int type) {
        // Only the type is passed, so initData finds no entity, mId stays null and the form opens
        // in add mode.
        Intent intent = new Intent(context, EditExperienceActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    /**
     * Edits a work entry; status is the entry type (WORK).
     */
    public static Intent getIntent(Context context, WorkEntity entity, int status) {
        Intent intent = new Intent(context, EditExperienceActivity.class);
        // The entity goes under KEY2, which initData reads only when KEY1 resolves to WORK.
        intent.putExtra("KEY1", status);
        intent.putExtra("KEY2", entity);
        return intent;
    }

    public static Intent getIntent(Context context, EducationEntity entity) {
        Intent intent = new Intent(context, EditExperienceActivity.class);
        // The type is fixed to EDUCATION so that initData reads the entity from KEY3.
        intent.putExtra("KEY1", EDUCATION);
        intent.putExtra("KEY3", entity);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_experience;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first. It sets mType, which initData uses to choose the entity key and
        // the title, and it attaches the counter watcher before the description text is loaded.
        initView();
        initData();
    }

    private void initView() {
        setStatusBarColor(true);
        // Example: 16 gives EDUCATION; a missing extra or any other value, say 5, gives WORK.
        mType = getIntent().getIntExtra("KEY1", WORK) == EDUCATION ? EDUCATION : WORK;
        boolean work = mType == WORK;
        mTvStatusTitle.setText(work ? "工作性质" : "学历");
        mTvCompanyTitle.setText(work ? "公司名称" : "学校名称");
        mEtCompany.setHint(work ? "请输入公司名称" : "请输入学校名称");
        // Education entries have no position, so its row is hidden.
        mRlPosition.setVisibility(work ? View.VISIBLE : View.GONE);
        mEtPosition.setHint("请输入职位名称");
        mTvDes.setText(work ? "工作描述" : "在校经历");
        mEtInput.setHint(work ? "请描述您的工作内容和业绩" : "请描述您在校期间的经历");
        mTvNumber.setText("0/" + MAX_LENGTH);
        // Keeps the counter at typed length over MAX_LENGTH, including after initData sets a
        // loaded description.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNumber.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        if (mType == WORK) {
            WorkEntity entity = intent.getParcelableExtra("KEY2");
            if (entity != null) {
                mId = entity.getId();
                mTvStatus.setText(entity.getJobType());
                mEtCompany.setText(entity.getCompanyName());
                mEtPosition.setText(entity.getPost());
                // setStart and setEnd both show the text and parse it into the millisecond fields
                // that the pickers and the order check in onSave use.
                setStart(entity.getJoinTime());
                setEnd(entity.getQuitTime());
                mEtInput.setText(entity.getWorkDes());
            }
        } else {
            EducationEntity entity = intent.getParcelableExtra("KEY3");
            if (entity != null) {
                mId = entity.getId();
                mTvStatus.setText(entity.getEducation());
                mEtCompany.setText(entity.getSchoolName());
                // Stored as "start-end".
                String timePart = entity.getTimePart();
                if (!TextUtils.isEmpty(timePart)) {
                    // Example: "2014.09-2018.06" gives start "2014.09" and end "2018.06", while
                    // "2014.09-至今" makes setEnd keep mEndTime at -1. Any other number of parts
                    // leaves both ends unset.
                    String[] split = timePart.split("-");
                    if (split.length == 2) {
                        setStart(split[0]);
                        setEnd(split[1]);
                    }
                }
                mEtInput.setText(entity.getEduDes());
            }
        }
        // An id from either entity marks edit mode: the delete button appears and the title says
        // 编辑 instead of 添加.
        boolean edit = !TextUtils.isEmpty(mId);
        mBtDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (mType == WORK) {
            mTvTitle.setText(edit ? "编辑工作经历" : "添加工作经历");
        } else {
            mTvTitle.setText(edit ? "编辑教育经历" : "添加教育经历");
        }
    }

    private void setStart(String text) {
        mTvStart.setText(text);
        mStartTime = EmdUtil.parseTime(text, TIME_PATTERN);
    }

    private void setEnd(String text) {
        mTvEnd.setText(text);
        // 至今 is not a date, so it maps to -1 instead of being parsed, and onSave then skips the
        // order check.
        mEndTime = NOW.equals(text) ? -1 : EmdUtil.parseTime(text, TIME_PATTERN);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                // Work and education share the status row, so the title and option list follow
                // mType; the choice arrives as a type 1 PickerEvent.
                WheelPickerBottomDialog.getDialog(mType == WORK ? "请选择工作性质" : "请选择学历",
                        mType == WORK ? mWorkNature : mEducation)
                        .show(getSupportFragmentManager(), "STATUS");
                break;
            case R.id.tv_start:
                mStart = true;
                Calendar instance = Calendar.getInstance();
                // With nothing chosen the picker opens five years back.
                instance.add(Calendar.YEAR, -5);
                WheelPickerBottomDialog.getDialog("请选择开始时间", 0,
                        mStartTime == -1 ? instance.getTimeInMillis() : mStartTime, false)
                        .show(getSupportFragmentManager(), "TIME");
                break;
            case R.id.tv_end:
                mStart = false;
                // An unset or 至今 end opens the picker at the current time.
                long end = mEndTime == -1 ? System.currentTimeMillis() : mEndTime;
                // A chosen start is handed to the end picker in the position where the start
                // picker passes 0; without a start this is 0 as well.
                WheelPickerBottomDialog.getDialog("请选择结束时间", mStartTime == -1 ? 0 : mStartTime, end, true)
                        .show(getSupportFragmentManager(), "TIME");
                break;
            case R.id.bt_delete:
                onDelete();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickerEvent event) {
        // Type 16 events carry a picked time, type 1 events a picked option string.
        if (event.getType() == 16) {
            long time = event.getTime();
            if (mStart) {
                mStartTime = time;
                // The time is formatted as yyyy.MM, so the shown and saved text keeps only the
                // year and month.
                mTvStart.setText(EmdUtil.getFormatTime(time, TIME_PATTERN));
            } else {
                // -1 is the picker's "至今".
                mEndTime = time;
                mTvEnd.setText(time == -1 ? NOW : EmdUtil.getFormatTime(time, TIME_PATTERN));
            }
        } else if (event.getType() == 1) {
            mTvStatus.setText(event.getString());
        }
    }

    public void onSave() {
        boolean work = mType == WORK;
        // All values sent are read back from the views as text; the millisecond fields serve only
        // the order check below.
        String status = mTvStatus.getText().toString().trim();
        String company = mEtCompany.getText().toString().trim();
        String position = mEtPosition.getText().toString().trim();
        String start = mTvStart.getText().toString().trim();
        String end = mTvEnd.getText().toString().trim();
        String des = mEtInput.getText().toString().trim();

        // Checks stop at the first empty field, in form order, each with its own toast; the
        // position is required for work only.
        if (EmdUtil.isEmptyAndToast(this, status, work ? "请选择工作性质" : "请选择学历")) {
            return;
        }
        if (EmdUtil.isEmptyAndToast(this, company, work ? "请输入公司名称" : "请输入学校名称")) {
            return;
        }
        if (work && EmdUtil.isEmptyAndToast(this, position, "请输入职位名称")) {
            return;
        }
        if (EmdUtil.isEmptyAndToast(this, start, "请选择开始时间")) {
            return;
        }
        if (EmdUtil.isEmptyAndToast(this, end, "请选择结束时间")) {
            return;
        }
        // Example: start 2019.03 with end 2018.06 is refused, while an end of 至今 (-1) skips the
        // check.
        if (mEndTime != -1 && mStartTime != -1 && mEndTime < mStartTime) {
            ToastUtils.showShort(this, "结束时间不能早于开始时间");
            return;
        }

        // Shared by both branches: on success it posts a DataChangeEvent so listeners can reload,
        // then closes the form.
        BaseObserver<String> observer = new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(EditExperienceActivity.this, "保存成功");
                EventBus.getDefault().post(new DataChangeEvent());
                finish();
            }
        };
        // Both wrappers hand their arguments on in the order of the form fields: id, jobType,
        // companyName, post, joinTime, quitTime, workDes and id, education, schoolName,
        // timePart, eduDes.
        if (work) {
            // mId is null in add mode and the entry's id in edit mode; both go through the same
            // call.
            ApiUtil.addWorkExperience(mId, status, company, position, start, end, des, observer);
        } else {
            // Education sends the period as one text, for example "2014.09-至今", in the same
            // start-end form that initData splits.
            ApiUtil.addLearningExperience(mId, status, company, start + "-" + end, des, observer);
        }
    }

    private void onDelete() {
        // The delete button is only visible when mId is non-empty, so the id passed below is set.
        ConfirmDialog dialog = ConfirmDialog.getDialog(mType == WORK ? "确认删除当前工作经历吗?" : "确认删除当前教育经历吗?");
        dialog.setListener(new ConfirmDialog.onConfirmListener() {
            @Override
            public void onConfirm() {
                // Nothing is sent until the user confirms; cancelling does nothing.
                BaseObserver<String> observer = new BaseObserver<String>(EditExperienceActivity.this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtils.showShort(EditExperienceActivity.this, "删除成功");
                        EventBus.getDefault().post(new DataChangeEvent());
                        finish();
                    }
                };
                if (mType == WORK) {
                    ApiUtil.deleteWorkExperience(mId, observer);
                } else {
                    ApiUtil.deleteLearningExperience(mId, observer);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "DELETE");
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }
}
