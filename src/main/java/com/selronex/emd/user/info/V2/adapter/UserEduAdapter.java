/*
 * Fills each item_user_edu row from one education entry: school name, qualification and major
 * joined by a comma, and the duration text, plus an edit icon whose taps reach the adapter's
 * child-click listener.
 */
package com.selronex.emd.user.info.V2.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.info.V2.bean.UserEduBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserEduAdapter extends BaseEmdQuickAdapter<UserEduBean, BaseViewHolder> {

    public UserEduAdapter(List<UserEduBean> datas) {
        super(R.layout.item_user_edu, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEduBean item) {
        helper.addOnClickListener(R.id.iv_edit);
        // The entry's owner id is a String, so the logged-in id is converted to text before
        // comparing, and the icon shows only on that user's own entries.
        String userId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
        helper.setGone(R.id.iv_edit, item.getUserId().equals(userId));

        helper.setText(R.id.tv_name, item.getEduSchoolName());
        helper.setText(R.id.tv_info, item.getEduQualification() + " , " + item.getEduMajor());
        helper.setText(R.id.tv_des, item.getEduDuring());
    }
}
