/*
 * Item holder for a static plan row with three entry points, each reachable through both an image
 * and a button. Clicks arrive through the generated binding and open course, school or plan
 * screens.
 */
package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.utils.StartUtil;

public class CoursePlanHolder extends BaseItemHolder {

    @Override
    protected View onFindView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiki_item_plan, parent, false);
        return view;
    }

    /**
     * Nothing to set up: the layout is static and click handling is wired by the binding.
     */
    @Override
    protected void onInit() {

    }

    @OnClick({R.id.iv_course,
            R.id.bt_course,
            R.id.iv_school,
            R.id.bt_school,
            R.id.iv_company,
            R.id.bt_company})
    public void onViewClicked(View view) {
        // The image and button ids of a pair fall through to the same destination.
        switch (view.getId()) {
            case R.id.iv_course:
            case R.id.bt_course:
                mContext.startActivity(StartUtil.getCourseList(mContext, 1));
                break;
            case R.id.iv_school:
            case R.id.bt_school:
                mContext.startActivity(StartUtil.getSchoolInfo(mContext));
                break;
            case R.id.iv_company:
            case R.id.bt_company:
                mContext.startActivity(StartUtil.getPlanList(mContext, 16));
                break;
        }
    }
}
