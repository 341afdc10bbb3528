/*
 * Shows a plan outline where the item type alone picks among four layouts (1, 0x1000, 0x10,
 * 0x100). Every type binds the same tv_title text, so each of these layouts needs a view with that
 * id.
 */
package com.selronex.emd.plan.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.plan.bean.PlanOutlineEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 计划大纲
 */
public class PlanOutlineAdapter extends BaseEmdMultiItemQuickAdapter<PlanOutlineEntity, BaseViewHolder> {


    public PlanOutlineAdapter(List<PlanOutlineEntity> data) {
        super(data);
        addItemType(1, R.layout.item_plan_holder_outline_top);
        addItemType(0x1000, R.layout.item_plan_holder_outline_top_not);
        addItemType(0x10, R.layout.item_plan_holder_outline_content);
        addItemType(0x100, R.layout.item_plan_holder_outline_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanOutlineEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
