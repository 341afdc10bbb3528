/*
 * Binds TeacherEntity items into item_follow rows: head image from the lecturer image URL, plus
 * lecturer name and description text.
 */
package com.selronex.emd.user.follow.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 老师列表
 */
public class TeacherAdapter extends BaseEmdQuickAdapter<TeacherEntity, BaseViewHolder> {

    public TeacherAdapter(List<TeacherEntity> data) {
        super(R.layout.item_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherEntity item) {
        ImageUtil.loadHeadUrl(item.getLecturerHeadImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getLecturerName());
        helper.setText(R.id.tv_content, item.getLecturerDes());
    }
}
