/*
 * Binds each CourseEntity to a tile showing its cover image and title.
 */
package com.selronex.emd.course.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyCourseAdapter extends BaseEmdQuickAdapter<CourseEntity, BaseViewHolder> {
    public MyCourseAdapter(List<CourseEntity> data) {
        super(R.layout.item_home_my_course_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity item) {
        View view = helper.getView(R.id.iv_img);
        // Uses the ImageUtil overload that takes a context, taken from the view itself; the cast
        // requires iv_img in the layout to be an ImageView.
        ImageUtil.loadUrl(view.getContext(), item.getCourseCoverImg(), (ImageView) view);
        helper.setText(R.id.tv_name, item.getCourseTitle());
    }
}
