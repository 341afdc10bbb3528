/*
 * Lists plans with two row kinds. Type 1 is a header showing only a title. Type 2 is a plan card
 * with cover, plan title, lecturer name and avatar, and join count. The school flag from the
 * constructor controls one badge on the cards.
 */
package com.selronex.emd.plan.adapter;

import com.selronex.emd.R;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 计划列表adapter
 */
public class PlanListAdapter extends BaseMultiItemQuickAdapter<PlanEntity, BaseViewHolder> {

    /**
     * Set once in the constructor; the one-argument constructor passes false.
     */
    private boolean mSchool;

    public PlanListAdapter(List<PlanEntity> data) {
        this(data, false);
    }

    public PlanListAdapter(List<PlanEntity> data, boolean school) {
        super(data);
        mSchool = school;
        addItemType(2, R.layout.item_plan_list);
        // Layouts are keyed by item type, so convert must handle exactly these two types to fill
        // every row.
        addItemType(1, R.layout.item_plan_list_top);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanEntity item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            case 2:
                ImageUtil.loadUrl(item.getPlanCover(), helper.getView(R.id.iv_image));
                helper.setText(R.id.tv_title, item.getPlanTitle());
                helper.setText(R.id.tv_name, item.getTeacher().getLecturerName());
                ImageUtil.loadHeadUrl(item.getTeacher().getLecturerHeadImg(), helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_number, "学习人数  " + item.getJoinNum());
                // The tv_type badge is visible only when the user has joined this plan and the
                // adapter was built in school mode.
                helper.setGone(R.id.tv_type, item.isYouJoin() && mSchool);
                break;
        }
    }
}
