/*
 * Renders each plan page in the referral pager: cover image, title, the teacher's name and head
 * image, and a label with the join count.
 */
package com.selronex.emd.home.holder.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanReferralAdapter extends BaseQuickAdapter<PlanEntity, BaseViewHolder> {

    public PlanReferralAdapter(List<PlanEntity> data) {
        super(R.layout.item_referral_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanEntity item) {
        ImageUtil.loadUrl(item.getPlanCover(),(ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getPlanTitle());
        // The name and head image both come from the plan's teacher object.
        helper.setText(R.id.tv_name, item.getTeacher().getLecturerName());
        ImageUtil.loadHeadUrl(item.getTeacher().getLecturerHeadImg(),(ImageView) helper.getView(R.id.iv_head));
        // The join count is appended after a fixed label and two spaces.
        helper.setText(R.id.tv_number, "学习人数  " + item.getJoinNum());
    }
}
