/*
 * Renders one answer option with its number, its content and a check image. The single flag picks
 * between the single and multiple image pairs, and isCheck picks the selected or normal image
 * within the pair. Check state is only read here; it is changed by the click listeners set in
 * PlanWorkAnswerAdapter.
 */
package com.selronex.emd.plan.adapter;

import com.selronex.emd.R;
import com.selronex.emd.plan.bean.PlanWorkOptionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanWorkSelectAdapter extends BaseQuickAdapter<PlanWorkOptionEntity, BaseViewHolder> {

    /**
     * Fixed at construction: PlanWorkAnswerAdapter passes true for single-choice questions and
     * false for multiple-choice ones.
     */
    private boolean mSingle;

    public PlanWorkSelectAdapter(List<PlanWorkOptionEntity> data, boolean single) {
        super(R.layout.item_plan_work_select_item, data);
        mSingle = single;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanWorkOptionEntity item) {
        helper.setText(R.id.tv_sort, item.getOptionNo());
        helper.setText(R.id.tv_content, item.getOptionContent());
        if (mSingle) {
            helper.setImageResource(R.id.iv_image,
                    item.isCheck() ? R.mipmap.plan_single_selected : R.mipmap.plan_single_normal
            );
        } else {
            helper.setImageResource(R.id.iv_image,
                    item.isCheck() ? R.mipmap.plan_multiple_selected : R.mipmap.plan_multiple_normal
            );
        }
    }
}
