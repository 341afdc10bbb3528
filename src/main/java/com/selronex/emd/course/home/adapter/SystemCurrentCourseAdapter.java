/*
 * Binds PlanEntity rows to the system course layout: cover, title, sign-up count, a price area and
 * a lecturer. The price area depends on EmdUtil.compareTo(oriPrice, price). When it is true,
 * tv_old_money shows the formatted price and tv_new_money shows the formatted oriPrice, with the
 * discount badge visible. Otherwise only the price shows. Each path sets the visibility of both
 * the second price and the badge, so recycled rows never keep stale values.
 */
package com.selronex.emd.course.home.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemCurrentCourseAdapter extends BaseEmdQuickAdapter<PlanEntity, BaseViewHolder> {

    public SystemCurrentCourseAdapter(List<PlanEntity> data) {
        super(R.layout.item_course_list_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanEntity item) {
        ImageUtil.loadUrl(item.getPlanCover(), helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getPlanTitle())
                .setText(R.id.tv_number, item.getJoinNum() + "报名");
        String oriPrice = item.getOriPrice();
        String price = item.getPrice();
        try {
            // setGone with true makes a view visible, so this branch shows the second price and
            // the badge.
            if (EmdUtil.compareTo(oriPrice, price)) {
                helper.setText(R.id.tv_old_money, "￥" + EmdUtil.formatMoney(price))
                        .setText(R.id.tv_new_money, "￥" + EmdUtil.formatMoney(oriPrice))
                        .setGone(R.id.tv_new_money,  true)
                        .setGone(R.id.iv_discount,  true);
            } else {
                helper.setText(R.id.tv_old_money, "￥" + EmdUtil.formatMoney(price))
                        .setGone(R.id.tv_new_money,  false)
                        .setGone(R.id.iv_discount,  false);
            }
        } catch (NumberFormatException e) {
            // If either price string fails to parse, the current price is still shown. The second
            // price and discount badge are removed.
            helper.setText(R.id.tv_old_money, "￥" + EmdUtil.formatMoney(price))
                    .setGone(R.id.tv_new_money,  false)
                    .setGone(R.id.iv_discount,  false);
        }
        // Without a teacher, the head image loads from an empty string and the name is cleared, so
        // a recycled row drops the previous lecturer.
        if (item.getTeacher() != null) {
            TeacherEntity teacher = item.getTeacher();
            ImageUtil.loadUrl(teacher.getLecturerHeadImg(), helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, teacher.getLecturerName());
        } else {
            ImageUtil.loadUrl("", helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, "");
        }
    }


}
