/*
 * Fills each item_user_work row from one work entry, showing the edit icon only on entries owned
 * by the logged-in user.
 */
package com.selronex.emd.user.info.V2.adapter;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.info.V2.bean.UserWorkBean;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserWorkAdapter extends BaseEmdQuickAdapter<UserWorkBean, BaseViewHolder> {

    public UserWorkAdapter(List<UserWorkBean> datas) {
        super(R.layout.item_user_work, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserWorkBean item) {
        helper.addOnClickListener(R.id.iv_edit);
        String userId = String.valueOf(UserUtil.getInstance().getUser().getUserId());
        helper.setGone(R.id.iv_edit, item.getUserId().equals(userId));

        helper.setText(R.id.tv_name, item.getWorkCompanyName());
        // Post and nature are joined with no gap, and the separator is added only when that joined
        // text is non-empty, so post A, nature B and duration C give AB | C, while an empty post
        // and nature give just C.
        String info = item.getWorkPost() + item.getWorkNature();
        if (!TextUtils.isEmpty(info)) {
            info += " | ";
        }
        info = info + item.getWorkDuring();
        helper.setText(R.id.tv_info, info);
        helper.setText(R.id.tv_des, item.getWorkContent());
    }
}
