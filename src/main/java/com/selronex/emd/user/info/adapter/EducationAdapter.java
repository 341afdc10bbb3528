/*
 * Fills each user_experience_item row from one education entry: school name, time span with
 * education level, and an optional description, with taps on the chain icon sent to the
 * child-click listener.
 */
package com.selronex.emd.user.info.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.info.bean.EducationEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EducationAdapter extends BaseEmdQuickAdapter<EducationEntity, BaseViewHolder> {

    /**
     * False unless the two-argument constructor sets it. When true the description shows and the
     * arrow hides, and when false the reverse.
     */
    private boolean mShow;

    public EducationAdapter(boolean show, List<EducationEntity> datas) {
        super(R.layout.user_experience_item, datas);
        mShow = show;
    }

    public EducationAdapter(List<EducationEntity> datas) {
        super(R.layout.user_experience_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, EducationEntity item) {
        helper.setImageResource(R.id.iv_img, R.mipmap.info_learing_icon);
        helper.setText(R.id.tv_title, item.getSchoolName());
        helper.setText(R.id.tv_time, item.getTimePart() + ",  " + item.getEducation());
        helper.setGone(R.id.tv_content, mShow);
        helper.setGone(R.id.iv_arrow, !mShow);
        helper.setText(R.id.tv_content, item.getEduDes());
        helper.addOnClickListener(R.id.iv_chain);
    }
}
