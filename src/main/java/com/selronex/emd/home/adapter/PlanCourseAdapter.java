/*
 * Binds each course entity to the course-plan row layout, writing its title and description into
 * two text views. The base adapter inflates the layout passed to its constructor for every row.
 */
package com.selronex.emd.home.adapter;

import com.selronex.emd.R;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanCourseAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    public PlanCourseAdapter(List<CourseEntity> datas) {
        super(R.layout.item_course_plan, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity item) {
        helper.setText(R.id.tv_title, item.getCourseTitle());
        helper.setText(R.id.tv_des, item.getCourseDes());
    }
}
