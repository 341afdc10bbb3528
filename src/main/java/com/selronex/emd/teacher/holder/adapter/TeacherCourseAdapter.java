/*
 * Fills course_recommend_item rows from course entities. Each row gets a title with an optional
 * tag image in front, the description, an enrollment and follow count line, and the cover image.
 */
package com.selronex.emd.teacher.holder.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherCourseAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    public TeacherCourseAdapter(List<CourseEntity> data) {
        super(R.layout.course_recommend_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseEntity item) {
        // The leading space is the one character the ImageSpan covers, from 0 to 1. When
        // getImageTag returns null, the title shows with a plain leading space.
        SpannableString text = new SpannableString(" " + item.getCourseTitle());
        ImageSpan imageTag = EmdUtil.getImageTag(mContext, item.getTagName());
        if (imageTag != null) {
            text.setSpan(imageTag, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        holder.setText(R.id.tv_title, text);
        holder.setText(R.id.tv_des, item.getCourseDes());
        // For example, orderNum 12 and collectionNum 4 give "12报名  ·  4关注".
        holder.setText(R.id.tv_like, item.getOrderNum() + "报名  ·  " + item.getCollectionNum() + "关注");
        ImageUtil.loadUrl(item.getCourseCoverImg(), (ImageView) holder.getView(R.id.iv_img));

    }
}
