/*
 * Binds each PlanEntity to a free-course card with its cover image, title and join count.
 */
package com.selronex.emd.course.home.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FreeCourseAdapter extends BaseEmdQuickAdapter<PlanEntity, BaseViewHolder> {
    public FreeCourseAdapter(List<PlanEntity> data) {
        super(R.layout.item_course_list_free, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanEntity item) {
        ImageUtil.loadUrl(item.getPlanCover(), helper.getView(R.id.iv_image));
        // The join count gets a suffix attached directly, so a count of 12 becomes "12学习".
        helper.setText(R.id.tv_title, item.getPlanTitle())
                .setText(R.id.tv_number, item.getJoinNum() + "学习");
    }
}
