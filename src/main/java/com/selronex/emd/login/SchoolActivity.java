/*
 * Read-only screen that shows the logged-in user's school, faculty, major, class and student id.
 * It reads the user cached by UserUtil and makes no network request. getIntent builds the plain
 * explicit intent used to open it.
 */
package com.selronex.emd.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.SchoolEntity;
import com.selronex.emd.user.bean.UserEntity;

/**
 * 校园信息
 */

public class SchoolActivity extends ToolbarActivity {

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SchoolActivity.class);
        return intent;
    }

    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.tv_major)
    TextView mTvMajor;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_class)
    TextView mTvClass;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school;
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        // The user returned here is used without a null check, so being logged in is a
        // precondition for opening this screen.
        UserEntity entity = UserUtil.getInstance().getUser();
        SchoolEntity schoolEntity = entity.getSchool();
        // Each of the four nested entities may be null; in that case its TextView is set to an
        // empty string instead.
        mTvSchool.setText(schoolEntity != null ? schoolEntity.getTitle() : "");
        schoolEntity = entity.getFaculty();
        mTvDepartment.setText(schoolEntity != null ? schoolEntity.getTitle() : "");
        schoolEntity = entity.getMajor();
        mTvMajor.setText(schoolEntity != null ? schoolEntity.getTitle() : "");
        schoolEntity = entity.getClassroom();
        mTvClass.setText(schoolEntity != null ? schoolEntity.getTitle() : "");
        // The student id is set as returned, without the null-to-empty mapping used above.
        mTvNumber.setText(entity.getStudentId());
    }
}
