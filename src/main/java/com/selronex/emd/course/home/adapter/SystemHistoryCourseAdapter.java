/*
 * Binds SystemCourseEntity rows to the same layout used by SystemCurrentCourseAdapter, for past
 * courses. It shows iv_lesson and view, fills title, student count and price, and always hides the
 * second price and the discount badge. The lecturer is handled the same way as in that adapter.
 */
package com.selronex.emd.course.home.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.course.home.bean.SystemCourseEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemHistoryCourseAdapter extends BaseEmdQuickAdapter<SystemCourseEntity, BaseViewHolder> {

    public SystemHistoryCourseAdapter(List<SystemCourseEntity> data) {
        super(R.layout.item_course_list_system, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemCourseEntity item) {
        ImageUtil.loadUrl(item.getCoverImg(), helper.getView(R.id.iv_image));
        // The price is concatenated as is, without EmdUtil.formatMoney, so its text shows exactly
        // as getPrice returns it.
        helper.setVisible(R.id.iv_lesson, true)
                .setVisible(R.id.view, true)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_number, item.getStuNum() + "报名")
                .setText(R.id.tv_old_money, "￥" + item.getPrice())
                .setGone(R.id.tv_new_money, false)
                .setGone(R.id.iv_discount, false);
        // Without a teacher, the head image and name are cleared so a recycled row does not keep
        // the previous lecturer.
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
