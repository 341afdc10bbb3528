/*
 * Fills each user_experience_item row from one work entry: company title, join and quit times with
 * the post, and an optional description, using the education row layout with a work icon.
 */
package com.selronex.emd.user.info.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.info.bean.WorkEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExperienceAdapter extends BaseEmdQuickAdapter<WorkEntity, BaseViewHolder> {

    /**
     * Stays false with the one-argument constructor, which shows the arrow and hides the
     * description.
     */
    private boolean mShow;

    public ExperienceAdapter(boolean show, List<WorkEntity> datas) {
        super(R.layout.user_experience_item, datas);
        mShow = show;
    }

    public ExperienceAdapter(List<WorkEntity> datas) {
        super(R.layout.user_experience_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity item) {
        helper.setImageResource(R.id.iv_img, R.mipmap.info_work_icon);

        // A company name equal to this placeholder is shown as a fixed label instead, and null or
        // any other name is shown as stored.
        if ("无".equals(item.getCompanyName())) {
            helper.setText(R.id.tv_title, "自由职业");
        } else {
            helper.setText(R.id.tv_title, item.getCompanyName());
        }

        helper.setText(R.id.tv_time, item.getJoinTime() + "-" + item.getQuitTime() + ",  " + item.getPost());
        helper.setGone(R.id.tv_content, mShow);
        helper.setText(R.id.tv_content, item.getWorkDes());
        helper.setGone(R.id.iv_arrow, !mShow);
        helper.addOnClickListener(R.id.iv_chain);
    }
}
