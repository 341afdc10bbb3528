/*
 * Binds each lecturer to a row showing the name and a head image loaded by ImageUtil from the
 * lecturer's URL, using item_course_teacher unless another layout is passed.
 */
package com.selronex.emd.course.content.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherListAdapter extends BaseEmdQuickAdapter<TeacherEntity, BaseViewHolder> {

    public TeacherListAdapter(int layoutResId, List<TeacherEntity> data) {
        super(layoutResId, data);
    }

    public TeacherListAdapter(List<TeacherEntity> data) {
        super(R.layout.item_course_teacher,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        helper.setText(R.id.tv_name,item.getLecturerName());
        ImageUtil.loadHeadUrl(helper.itemView.getContext(),item.getLecturerHeadImg(),
                (ImageView) helper.getView(R.id.iv_head));
    }
}
