/*
 * Lets the user enter or edit their student identity: name, student number, grade, college and
 * major. Grade choices come from a fixed local list, colleges come from ApiUtil.getSchoolInfo
 * called with an empty id, and majors come from the same call with the chosen college id; each
 * list opens in a SchoolInfoPopupWindow under its field. College and major are free text, so a
 * picked id is kept only while the text still equals the name that was last picked or loaded.
 * Submitting validates name and number, sends names and ids to ApiUtil.onUpdateSchoolInfo, then
 * writes the same values into the cached UserEntity.
 */
package com.selronex.emd.user.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.SchoolEntity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SchoolInfoActivity extends ToolbarActivity {

    /**
     * Allowed values for the type extra: BIND is 1 and EDIT is 16. A missing extra is read as
     * BIND.
     */
    @IntDef({EDIT, BIND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SchoolType {
    }

    public static final int BIND = 1;
    public static final int EDIT = 1 << 4;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.iv_name)
    ImageView mIvName;
    @BindView(R.id.iv_number)
    ImageView mIvNumber;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_college)
    EditText mTvCollege;
    @BindView(R.id.tv_subject)
    EditText mTvSubject;

    /**
     * Holds BIND or EDIT. BIND skips matching the stored college against the server list, and
     * after saving it goes on to the plan list instead of showing a toast.
     */
    private int mType;
    /**
     * Sources for the three pickers. mSchoolList and mSubjectList stay null until their requests
     * succeed.
     */
    private List<SchoolEntity> mGradeList, mSchoolList, mSubjectList;
    /**
     * Titles of the college and major last picked or loaded. Submit and the major picker compare
     * them with the edit text to decide whether the matching ids still apply.
     */
    private String mSchoolName, mSubjectName;
    /**
     * Values sent on submit. The ids stay empty strings when the text was typed freely, and mName
     * and mNumber are set by onCheckInfo.
     */
    private String mSchoolId, mSubjectId, mName, mNumber, mGrade;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_info;
    }

    public static Intent getIntent(Context context, @SchoolType int type) {
        Intent intent = new Intent(context, SchoolInfoActivity.class);
        intent.putExtra("KEY1", type);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();

        initData();

        initEvent();
    }

    private void initView() {
        mTvTitle.setText("学院计划-确认身份");
        setStatusBarColor(true);
    }

    private void initData() {
        // Requires a cached user, whose fields prefill name, number and grade.
        UserEntity user = UserUtil.getInstance().getUser();
        mType = getIntent().getIntExtra("KEY1", BIND);
        mEtName.setText(user.getStuName());
        mEtNumber.setText(user.getStudentId());
        mTvGrade.setText(user.getStuGrade());
        mGrade = user.getStuGrade();

        mGradeList = new ArrayList<>();
        mGradeList.add(new SchoolEntity("大一"));
        mGradeList.add(new SchoolEntity("大二"));
        mGradeList.add(new SchoolEntity("大三"));
        mGradeList.add(new SchoolEntity("大四"));
        mGradeList.add(new SchoolEntity("已毕业"));

        // An empty id requests the college list, which is stored as mSchoolList.
        ApiUtil.getSchoolInfo("", new BaseObserver<List<SchoolEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<SchoolEntity> data) {
                mSchoolList = data;
                mSchoolId = "";
                SchoolEntity school = user.getSchool();
                // A stored college with an empty id was typed freely. Its title and the stored
                // major title are shown as they are, no major list is fetched, and mSchoolName
                // takes that title so submit treats the college as unchanged.
                if (school != null && TextUtils.isEmpty(school.getId())) {
                    mTvCollege.setText(school.getTitle());
                    mSchoolName = school.getTitle();
                    mTvSubject.setText(user.getMajor().getTitle());
                } else {
                    // In BIND mode the college stays empty. In EDIT mode the stored college id is
                    // looked up in the fetched list: if stored id "7" matches an entry, that title
                    // fills the field, mSchoolId becomes "7", and its majors load with white true
                    // so the stored major can be matched as well.
                    if (mType == BIND) return;
                    if (data != null && school != null) {
                        for (int i = 0; i < data.size(); i++) {
                            SchoolEntity entity = data.get(i);
                            if (entity.getId().equals(school.getId())) {
                                mTvCollege.setText(entity.getTitle());
                                mSchoolId = entity.getId();
                                mSchoolName = entity.getTitle();
                                getMajorList(mSchoolId, true);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    private void initEvent() {
        // Each clear icon is visible only while its field has text.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mIvName.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mIvNumber.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * With white true, the stored major is restored once the list arrives; with false, the list is
     * only kept for the picker. An empty id with white true shows the stored major title without
     * making a request.
     */
    private void getMajorList(String schoolId, boolean white) {
        if (TextUtils.isEmpty(schoolId) && white) {
            UserEntity user = UserUtil.getInstance().getUser();
            SchoolEntity major = user.getMajor();
            mTvSubject.setText(major.getTitle());
            return;
        }
        ApiUtil.getSchoolInfo(schoolId, new BaseObserver<List<SchoolEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<SchoolEntity> data) {
                mSubjectList = data;
                // The id is reset before matching, so a stored major that is missing from the new
                // list leaves no id.
                mSubjectId = "";
                if (white) {
                    UserEntity user = UserUtil.getInstance().getUser();
                    SchoolEntity major = user.getMajor();
                    // A stored major with an empty id was typed freely, so its title is shown
                    // without matching.
                    if (TextUtils.isEmpty(major.getId())) {
                        mTvSubject.setText(major.getTitle());
                        mSubjectName = major.getTitle();
                    } else {
                        for (int i = 0; i < data.size(); i++) {
                            SchoolEntity entity = data.get(i);
                            if (entity.getId().equals(major.getId())) {
                                mTvSubject.setText(entity.getTitle());
                                mSubjectId = entity.getId();
                                mSubjectName = entity.getTitle();
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        if (onCheckInfo()) {
            String college = mTvCollege.getText().toString().trim();
            String subject = mTvSubject.getText().toString().trim();
            // If the college text no longer equals the last picked or loaded title, both ids are
            // dropped, because the major id belongs to that college; if only the major text
            // changed, only the major id is dropped. For example, after picking college "A" with
            // id "3", editing the text to "A1" sends "A1" with empty school and major ids.
            if (!college.equals(mSchoolName)) {
                mSchoolId = "";
                mSubjectId = "";
            } else if (!subject.equals(mSubjectName)) {
                mSubjectId = "";
            }
            ApiUtil.onUpdateSchoolInfo(mName, mNumber, mSchoolId, mSubjectId, mGrade, college, subject, new BaseObserver<String>(this, true) {
                @Override
                protected void onHandleSuccess(String data) {
                    // The cached user gets the same values that were sent, with new SchoolEntity
                    // objects for college and major that carry the ids, which may be empty.
                    UserUtil instance = UserUtil.getInstance();
                    UserEntity user = instance.getUser();
                    user.setStudentId(mNumber);
                    user.setStuName(mName);
                    SchoolEntity school = new SchoolEntity();
                    user.setStuSchool(college);
                    school.setTitle(college);
                    school.setId(mSchoolId);
                    SchoolEntity major = new SchoolEntity();
                    major.setId(mSubjectId);
                    user.setStuMajor(subject);
                    major.setTitle(subject);
                    user.setSchool(school);
                    user.setMajor(major);
                    user.setStuGrade(mGrade);
                    instance.updateUserInfo(user);
                    // BIND continues to the plan list, passing BIND, while EDIT shows a success
                    // toast. Both paths then close this screen.
                    if (mType == BIND) {
                        startActivity(StartUtil.getPlanList(SchoolInfoActivity.this, BIND));
                    } else {
                        ToastUtils.showShort(SchoolInfoActivity.this, "更新成功");
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Reads and trims name and number into mName and mNumber, stopping with a toast at the first
     * empty one. College, major and grade are not required.
     */
    private boolean onCheckInfo() {
        mName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showShort(this, "清输入姓名");
            return false;
        }

        mNumber = mEtNumber.getText().toString().trim();
        if (TextUtils.isEmpty(mNumber)) {
            ToastUtils.showShort(this, "请输入学号");
            return false;
        }

        return true;
    }

    @OnClick({R.id.iv_name, R.id.iv_number, R.id.tv_grade, R.id.v_college, R.id.v_subject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_name:
                mEtName.setText("");
                break;
            case R.id.iv_number:
                mEtNumber.setText("");
                break;
            case R.id.v_college:
                // Choosing a college replaces its id and name, clears the major text and id, and
                // fetches that college's majors with white false, so no stored major is restored.
                // setSelection moves the cursor to the end of the text.
                new SchoolInfoPopupWindow(LayoutInflater.from(this).inflate(R.layout.item_shadow_list, null), mSchoolList, new SchoolInfoClickListener() {
                    @Override
                    public void onSelectedInfo(SchoolEntity entity) {
                        mTvCollege.setText(entity.getTitle());
                        mTvCollege.setSelection(entity.getTitle().length());
                        mSchoolId = entity.getId();
                        mSchoolName = entity.getTitle();
                        mSubjectId = "";
                        mTvSubject.setText("");
                        getMajorList(mSchoolId, false);
                    }
                }).showAsDropDown(view);
                break;
            case R.id.v_subject:
                String college = mTvCollege.getText().toString().trim();
                // The major picker opens only after the college list has loaded and while the
                // college text still equals the picked or loaded college. Otherwise a toast asks
                // the user to choose the college first.
                if (mSchoolList != null && college.equals(mSchoolName)) {
                    new SchoolInfoPopupWindow(LayoutInflater.from(this).inflate(R.layout.item_shadow_list, null), mSubjectList, new SchoolInfoClickListener() {
                        @Override
                        public void onSelectedInfo(SchoolEntity entity) {
                            mTvSubject.setText(entity.getTitle());
                            mTvSubject.setSelection(entity.getTitle().length());
                            mSubjectId = entity.getId();
                            mSubjectName = entity.getTitle();
                        }
                    }).showAsDropDown(view);
                } else {
                    ToastUtils.showShort(this, "请先选择学院");
                }
                break;
            case R.id.tv_grade:
                new SchoolInfoPopupWindow(LayoutInflater.from(this).inflate(R.layout.item_shadow_list, null), mGradeList, new SchoolInfoClickListener() {
                    @Override
                    public void onSelectedInfo(SchoolEntity entity) {
                        // A grade keeps only its title, because grades have no id.
                        mTvGrade.setText(entity.getTitle());
                        mGrade = entity.getTitle();
                    }
                }).showAsDropDown(view);
                break;
            default:
                break;
        }
    }
}
