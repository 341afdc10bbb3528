/*
 * Form screen that creates a new job posting for a company, or edits an existing one when a job id
 * is passed in. Loading runs as a chain: the selectable job tags are fetched first, and only once
 * they are in mTags are the job's details fetched, because setData marks tags checked by matching
 * names against that list. Tag taps toggle a check flag on the shared PoiEntity objects. The
 * salary field is filled from a picker that answers through a PickerEvent. onSubmit checks every
 * field in order before sending the change request and closing the screen.
 */
package com.selronex.emd.wiki.company;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.login.bean.PoiEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.WheelPickerBottomDialog;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe (新增|修改岗位)
 * @note 添加招聘岗位
 */
public class AddJobActivity extends ToolbarActivity {

    public static final String[] TAG = {"区块链工程师", "销售经理",
            "项目经理", "前段开发工程师",
            "市场营销经理", "HR", "后端开发工程师",
            "UI/UX设计师", "运营经理", "行政", "移动开发",
            "公关经理", "法务", "测试工程师", "产品经理",
            "财务", "安全架构师", "运维工程师"};

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.fl_tag)
    TagFlowLayout mFlTag;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_introduction)
    EditText mEtIntroduction;
    @BindView(R.id.tv_introduction_count)
    TextView mTvIntroductionCount;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;

    private static final String KEY1 = "KEY1";
    private static final String KEY2 = "KEY2";
    /**
     * True when no job id was passed (add mode); in that case no existing details are loaded.
     */
    private boolean mEmpty;
    private String mCompanyId, mJobId;
    /**
     * Tag objects shared by the adapter, setData and onSubmit; each carries its own checked flag,
     * so the selection lives in these objects rather than in the views.
     */
    private List<PoiEntity> mTags = new ArrayList<>();
    private TagAdapter<PoiEntity> mTagAdapter;

    /**
     * @param companyId:公司ID
     * @param jobId:岗位ID，修改岗位时传，新增岗位不传
     */
    public static Intent getIntent(Context context, String companyId, String jobId) {
        Intent intent = new Intent(context, AddJobActivity.class);
        intent.putExtra(KEY1, companyId);
        intent.putExtra(KEY2, jobId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_job;
    }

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
        mCompanyId = intent.getStringExtra(KEY1);
        mJobId = intent.getStringExtra(KEY2);
        // Null and empty ids both count as add mode.
        mEmpty = TextUtils.isEmpty(mJobId);
        mTvTitle.setText(mEmpty ? "新增岗位" : "修改岗位");
    }

    private void initData() {
        ApiUtil.getJobTags(new BaseObserver<List<PoiEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<PoiEntity> entities) {
                // Tags from the server are appended to the list the adapter already wraps, so a
                // refresh is enough to show them.
                AddJobActivity.this.mTags.addAll(entities);
                AddJobActivity.this.mTagAdapter.notifyDataChanged();
                // Details load only after the tags exist, since setData can only check tags that
                // are already in mTags.
                onLoadData();
            }
        });
        mTagAdapter = new TagAdapter<PoiEntity>(mTags) {
            @Override
            public View getView(FlowLayout parent, int position, PoiEntity entity) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_create_company_label, mFlTag, false);
                // Background and text colour follow the entity's check flag, so any change to that
                // flag shows after notifyDataChanged.
                tv.setBackgroundResource(entity.isCheck() ? R.drawable.bg_create_company_label_selected : R.drawable.bg_create_company_label_normal);
                tv.setTextColor(Color.parseColor(entity.isCheck() ? "#FFFFFFFF" : "#FF999999"));
                tv.setText(entity.getTagName());
                return tv;
            }
        };
        mTagAdapter.notifyDataChanged();
        mFlTag.setAdapter(mTagAdapter);
    }

    private void onLoadData() {
        if (!mEmpty) {
            ApiUtil.getJobDetails(mJobId, new BaseObserver<GrowingJobEntity>(this, false) {
                @Override
                protected void onHandleSuccess(GrowingJobEntity entity) {
                    setData(entity);
                }
            });
        }
    }

    private void initEvent() {
        mFlTag.setOnTagClickListener((v, position, parent) -> {
            PoiEntity entity = mTagAdapter.getItem(position);

            int checkNumber = 0, count = mTagAdapter.getCount();
            // Unchecking is always allowed. Checking a new tag first counts how many tags are
            // already checked and refuses when five are; for example, with five checked, a sixth
            // tap only shows a toast.
            if (!entity.isCheck()) {
                for (int i = 0; i < count; i++) {
                    if (mTagAdapter.getItem(i).isCheck()) {
                        checkNumber++;
                    }
                }
                if (checkNumber >= 5) {
                    ToastUtils.showShort(this, "职位标签最多只能选择五个");
                    // Returning true consumes the tap on both paths.
                    return true;
                }
            }
            entity.setCheck(!entity.isCheck());
            mTagAdapter.notifyDataChanged();
            return true;
        });
        mEtIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 500; for example, 120 characters gives 120/500.
                mTvIntroductionCount.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setData(GrowingJobEntity entity) {
        mEtName.setText(entity.getJobName());
        String tags = entity.getTags();
        if (!TextUtils.isEmpty(tags)) {
            // Stored tags are one comma-separated string. Each name checks the first tag with an
            // equal name, and names with no match are ignored.
            String[] split = tags.split(",");
            for (String s : split) {
                for (PoiEntity tag : mTags) {
                    if (tag.getTagName().equals(s)) {
                        tag.setCheck(true);
                        break;
                    }
                }
            }
        }
        mTagAdapter.notifyDataChanged();
        mEtIntroduction.setText(entity.getJobIntro());
        mEtAddress.setText(entity.getWorkAddr());
        mTvSalary.setText(entity.getJobSalary());
    }

    @OnClick({R.id.bt_submit, R.id.tv_salary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit: {
                onSubmit();
                break;
            }
            case R.id.tv_salary: {
                String salary = mTvSalary.getText().toString().trim();
                // Seeds the picker from the current text. For example, 12K-20K splits into 12K and
                // 20K, giving min 12 and max 20. Any text that does not split into exactly two
                // parts, such as an empty field, keeps the default range of 8 to 15.
                String[] split = salary.split("-");
                int min = 8, max = 15;
                if (split.length == 2) {
                    min = Integer.valueOf(split[0].replace("K", ""));
                    max = Integer.valueOf(split[1].replace("K", ""));
                }
                WheelPickerBottomDialog.getSalaryDialog("请选择月薪(单位:千元)", min, max).show(getSupportFragmentManager(), "SALARY");
                break;
            }
        }
    }

    private void onSubmit() {
        String name = mEtName.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, name, "请输入岗位名称")) return;

        // Joins checked tag names with a trailing comma, so tags A and B give "A,B,". The empty
        // check runs before the last comma is cut, so substring never sees an empty string.
        StringBuilder builder = new StringBuilder();
        for (PoiEntity tag : mTags) {
            if (tag.isCheck()) {
                builder.append(tag.getTagName());
                builder.append(",");
            }
        }
        String tags = builder.toString();
        if (EmdUtil.isEmptyAndToast(this, tags, "请选择职位标签")) return;
        tags = tags.substring(0, tags.length() - 1);
        String address = mEtAddress.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, address, "请输入工作地点")) return;
        String introduction = mEtIntroduction.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, introduction, "请输入岗位工作内容")) return;
        String salary = mTvSalary.getText().toString().trim();
        if (EmdUtil.isEmptyAndToast(this, salary, "请选择薪酬范围")) return;
        // Both K and k suffixes are stripped, so 10K-18K and 10-18 both parse to min 10 and max
        // 18.
        salary = salary.replace("K", "").replace("k", "");
        String[] split = salary.split("-");
        int min = Integer.parseInt(split[0]), max = Integer.parseInt(split[1]);

        // The same call is used in both modes, with mJobId null or empty when adding. On success,
        // the toast wording follows that id and the screen closes.
        ApiUtil.changCompanyJob(mJobId, mCompanyId, name, min, max, tags, introduction, address, new BaseObserver<String>(this, true) {
            @Override
            protected void onHandleSuccess(String s) {
                ToastUtils.showShort(AddJobActivity.this, TextUtils.isEmpty(mJobId) ? "岗位创建成功" : "岗位修改成功");
                finish();
            }
        });
    }

    /**
     * Runs on the main thread because it updates a view, and it ignores other picker types. The
     * text it writes is start, a dash, then end, which is the format the salary parsing above
     * expects.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(PickerEvent event) {
        // 4113: salary picker event
        if (event.getType() == 4113) {
            mTvSalary.setText(event.getStartSalary() + "-" + event.getEndSalary());
        }
    }
}
