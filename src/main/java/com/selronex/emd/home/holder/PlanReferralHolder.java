/*
 * Pages through a list of plans in a ViewPager2 with one indicator dot per page, and hides the
 * whole item when the list is empty. onInit builds the adapter first, then loads mList into it and
 * rebuilds the dots, then wires the listeners, since both later steps use the adapter. The
 * page-change callback repaints the dots so only the current page's dot is marked, and tapping a
 * plan opens its detail screen by id.
 */
package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.home.holder.adapter.PlanReferralAdapter;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.StartUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanReferralHolder extends BaseItemHolder {

    @BindView(R.id.ll_point)
    LinearLayout mLlPoint;
    @BindView(R.id.vp_plan)
    ViewPager2 mVpPlan;

    private PlanReferralAdapter mReferralAdapter;
    /**
     * Never null, because the constructor and setList both replace null with an empty list.
     */
    private List<PlanEntity> mList;

    public PlanReferralHolder(List<PlanEntity> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(R.layout.plan_holder_referral, parent, false);
    }

    /**
     * Only swaps the reference; the pager and dots are filled from mList in initData.
     */
    public void setList(List<PlanEntity> list){
        mList = list == null ? new ArrayList<>() : list;
    }

    @Override
    protected void onInit() {
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mReferralAdapter = new PlanReferralAdapter(new ArrayList<>());
        mVpPlan.setAdapter(mReferralAdapter);
    }

    private void initData() {
        // GONE rather than INVISIBLE, so an empty list takes no space.
        getView().setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        mReferralAdapter.setNewData(mList);
        final int size = mReferralAdapter.getItemCount();
        // Clearing first keeps the dot count equal to the item count if this runs again.
        mLlPoint.removeAllViews();
        for (int i = 0; i < size; i++) {
            View mView = LayoutInflater.from(mContext)
                    .inflate(R.layout.wiki_recommend_course_point, mLlPoint, false);
            mView.setBackground(mContext.getResources()
                    .getDrawable(i == 0 ? R.drawable.bg_course_point_selected : R.drawable.bg_course_point_normal));
            mLlPoint.addView(mView);
        }
    }

    private void initEvent() {
        mVpPlan.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                final int count = mLlPoint.getChildCount();
                // Every dot is repainted, e.g. with three plans and position 1, dots 0 and 2 get
                // the normal background and dot 1 the selected one.
                for (int i = 0; i < count; i++) {
                    mLlPoint.getChildAt(i).setBackground(mContext.getResources()
                            .getDrawable(position == i ? R.drawable.bg_course_point_selected : R.drawable.bg_course_point_normal));
                }
            }
        });
        mReferralAdapter.setOnItemClickListener((adapter, view, position) -> {
            PlanEntity planEntity = (PlanEntity) adapter.getData().get(position);
            mContext.startActivity(StartUtil.getPlanDetails(mContext,planEntity.getId()));
        });
    }
}
