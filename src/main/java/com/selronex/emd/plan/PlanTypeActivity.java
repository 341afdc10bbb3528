/*
 * Lets the user pick one of three learning paths and opens the matching screen. Each choice has a
 * button and an icon bound to one click handler, and both ids of a pair lead to the same intent
 * built by StartUtil.
 */
package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.utils.StartUtil;

public class PlanTypeActivity extends ToolbarActivity {


    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, PlanTypeActivity.class);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        // Runs after super.init, so the inherited setup is done before the title is set.
        mTvTitle.setText("学习计划-成长路径");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_type;
    }


    @OnClick({R.id.bt_company, R.id.bt_school, R.id.iv_company, R.id.iv_school, R.id.bt_course, R.id.iv_course})
    public void onViewClicked(View view) {
        // Only the six ids listed in the @OnClick annotation reach this switch, and each of them
        // has a case, so there is no default.
        switch (view.getId()) {
            case R.id.iv_company:
            case R.id.bt_company:
                startActivity(StartUtil.getPlanList(this, 16));
                break;
            case R.id.iv_course:
            case R.id.bt_course:
                startActivity(StartUtil.getCourseList(this, 1));
                break;
            case R.id.iv_school:
            case R.id.bt_school:
                startActivity(StartUtil.getSchoolInfo(this));
                break;
        }
    }
}
