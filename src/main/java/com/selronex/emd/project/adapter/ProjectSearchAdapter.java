/*
 * Binds each user in the search list to a row, showing the head image, the nickname, a description
 * with a fallback text and a masked phone number.
 */
package com.selronex.emd.project.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selronex.emd.R;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProjectSearchAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

    public ProjectSearchAdapter(@Nullable List<UserEntity> data) {
        super(R.layout.item_project_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEntity item) {
        ImageUtil.loadHeadUrl(item.getUserHeadImg(),helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickName());
        String userDes = item.getUserDes();
        // A null or empty description is replaced by the fixed placeholder text, so the row is
        // never left blank.
        helper.setText(R.id.tv_des, TextUtils.isEmpty(userDes) ? "这家伙很懒，什么也没留下" : userDes);
        String phone = item.getPhone();
        // Uses the same masking as the invite dialog, e.g. "13812345678" shows as "138****5678".
        String sub = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        helper.setText(R.id.tv_phone, sub);
    }
}
