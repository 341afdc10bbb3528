/*
 * Edits one work-experience entry of a resume. Started with a work id, it loads the entry from the
 * server and fills the form; started without one, it shows an empty form for adding. Dates and
 * work nature are chosen in bottom picker dialogs whose results come back as PickerEvent messages,
 * and a shared flag records which date field opened the picker. Leaving the screen saves the form
 * unless every field is empty. A delete menu entry, shown only when both ids are present, leads
 * through a confirmation dialog to a server delete that closes the screen on success.
 */
package com.selronex.emd.user.info.V2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.info.V2.bean.UserWorkBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkActivity extends PaddingToolbarActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_time_start)
    TextView mTvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.et_post)
    EditText mEtPost;
    @BindView(R.id.tv_nature)
    TextView mTvNature;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_work_count)
    TextView mTvWorkCount;

    private String mWorkId;
    private String mResumeId;

    /**
     * Builds the start intent; workId may be null or empty to add a new entry. initView reads both
     * values back from the same extra keys.
     */
    public static Intent getIntent(Context context, String workId, String resumeId) {
        Intent intent = new Intent(context, WorkActivity.class);
        intent.putExtra("KEY1", workId);
        intent.putExtra("KEY2", resumeId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        // initView must run first, because initData and the menu depend on the ids it reads from
        // the intent.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);

        Intent intent = getIntent();
        mWorkId = intent.getStringExtra("KEY1");
        mResumeId = intent.getStringExtra("KEY2");
    }

    private void initData() {
        if (!TextUtils.isEmpty(mWorkId)) {
            mTvTitle.setText("编辑工作经历");
            // The loaded entry fills the form only when the request succeeds; otherwise the form
            // stays as it is.
            ApiUtil.getUserWork(mWorkId, new BaseObserver<UserWorkBean>(this, false) {
                @Override
                protected void onHandleSuccess(UserWorkBean userWorkBean) {
                    WorkActivity.this.setData(userWorkBean);
                }
            });
        } else {
            mTvTitle.setText("添加工作经历");
        }
    }

    private void setData(UserWorkBean userWorkBean) {
        mEtName.setText(userWorkBean.getWorkCompanyName());
        String workDuring = userWorkBean.getWorkDuring();
        // The stored duration is split on hyphens, and only an exact two-part value such as
        // start-end fills the date fields and their millisecond values. A value like X-Y-Z yields
        // three parts and leaves both dates unset at -1.
        if (!TextUtils.isEmpty(workDuring)) {
            String[] split = workDuring.split("-");
            if (split.length == 2) {
                mTvTimeStart.setText(split[0]);
                mStartTime = EmdUtil.parseTime(split[0], "yyyy年MM月");
                mTvTimeEnd.setText(split[1]);
                mEndTime = EmdUtil.parseTime(split[1], "yyyy年MM月");
            }
        }
        mEtPost.setText(userWorkBean.getWorkPost());
        mTvNature.setText(userWorkBean.getWorkNature());
        mEtContent.setText(userWorkBean.getWorkContent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete entry appears only when editing an existing entry of a known resume, since
        // delUserWork sends both ids.
        if (!TextUtils.isEmpty(mWorkId) && !TextUtils.isEmpty(mResumeId))
            getMenuInflater().inflate(R.menu.delete, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item opens the confirmation dialog; the actual delete happens in the
        // UserEntity event handler below.
        ConfirmDialog.getDialog("确认删除当前工作经历吗?").show(getSupportFragmentManager(), "DELETE");
        return super.onOptionsItemSelected(item);
    }

    private void initEvent() {

    }

    @OnClick({R.id.tv_time_start, R.id.tv_time_end, R.id.tv_nature})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_start:
                // mStart tells the shared PickerEvent handler which field the returned time
                // belongs to, since both date pickers use the same dialog tag.
                mStart = true;
                Calendar instance = Calendar.getInstance();
                // With no start chosen yet, the picker opens at the current moment moved back five
                // years; otherwise it opens at the chosen start.
                instance.add(Calendar.YEAR, -5);
                WheelPickerBottomDialog.getDialog("请选择参加工作时间", 0, mStartTime == -1 ? instance.getTimeInMillis() : mStartTime, false)
                        .show(getSupportFragmentManager(), "TIME");
                break;
            case R.id.tv_time_end:
                mStart = false;
                instance = Calendar.getInstance();
                long end = mEndTime == -1 ? instance.getTimeInMillis() : mEndTime;
                // The chosen start, or 0 when unset, is passed along with the end picker's initial
                // value, which is the chosen end or else the current time.
                WheelPickerBottomDialog.getDialog("请选择参加工作时间", mStartTime == -1 ? 0 : mStartTime, end, true)
                        .show(getSupportFragmentManager(), "TIME");
                break;
            case R.id.tv_nature:
                WheelPickerBottomDialog.getDialog("请选择工作性质", mWorkType)
                        .show(getSupportFragmentManager(), "NATURE");
                break;
        }
    }

    /**
     * -1 marks a date that has not been chosen or parsed. The end picker can also return -1, which
     * is stored and shown as the fixed open-ended label.
     */
    private Long mStartTime = -1L;
    private Long mEndTime = -1L;
    private boolean mStart;
    /**
     * Options offered by the nature picker; the chosen string comes back through a type 1
     * PickerEvent.
     */
    private ArrayList<String> mWorkType = new ArrayList<String>() {{
        add("全职");
        add("兼职");
    }};

    @Override
    protected boolean onBackEvent() {
        String name = mEtName.getText().toString().trim();
        String startTime = mTvTimeStart.getText().toString().trim();
        String endTime = mTvTimeEnd.getText().toString().trim();
        // The duration is rebuilt in the same start-end form that setData splits; with both dates
        // empty it is just the hyphen.
        String workDuring = startTime + "-" + endTime;
        String post = mEtPost.getText().toString().trim();
        String nature = mTvNature.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();

        // Nothing is sent only when all six inputs are empty, so filling just the name is enough
        // to save. The save result is not awaited before the screen closes.
        if (!(TextUtils.isEmpty(name) && TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime) && TextUtils.isEmpty(post) && TextUtils.isEmpty(nature) && TextUtils.isEmpty(content)))
            ApiUtil.saveUserWork(mWorkId, mResumeId, name, workDuring, post, nature, content, new BaseEmptyObserver<>(this, false));

        return super.onBackEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PickerEvent event) {
        // Type 16 carries a time in milliseconds and type 1 a chosen string; other types are
        // ignored.
        if (event.getType() == 16) {
            long time = event.getTime();
            String format = EmdUtil.getFormatTime(time, "yyyy年MM月");
            if (mStart) {
                mStartTime = time;
                mTvTimeStart.setText(format);
            } else {
                mEndTime = time;
                // An end of -1 is shown as the fixed open-ended text instead of a formatted date.
                // onBackEvent later saves that text as the end of the duration.
                if (time == -1)
                    format = "至今";
                mTvTimeEnd.setText(format);
            }
        } else if (event.getType() == 1) {
            mTvNature.setText(event.getString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEntity event) {
        delUserWork();
    }

    private void delUserWork() {
        // On success the screen finishes after the toast; on failure it stays open.
        ApiUtil.delUserWork(mWorkId, mResumeId, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String t) {
                ToastUtils.showShort(WorkActivity.this, "删除成功");
                WorkActivity.this.finish();
            }
        });
    }
}
