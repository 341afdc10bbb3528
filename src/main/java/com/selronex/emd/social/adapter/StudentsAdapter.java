/*
 * Binds a user list row: avatar, nickname, description and a follow button. The follow button's
 * background and label reflect whether the viewer already follows the user. Its taps are forwarded
 * to the host's child-click listener.
 */
package com.selronex.emd.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StudentsAdapter extends BaseEmdQuickAdapter<OtherEntity, BaseViewHolder> {
    public StudentsAdapter(List<OtherEntity> data) {
        super(R.layout.social_sutdents_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherEntity item) {
        ImageUtil.loadUrl(item.getUserHeadImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.getNickName());
        String userDes = item.getUserDes();
        // An empty or null description is replaced with a fixed placeholder sentence, so the row
        // never shows blank.
        helper.setText(R.id.tv_des, TextUtils.isEmpty(userDes) ? "这家伙很懒，什么也没留下！" : userDes);
        // Both the background and the text are chosen from isYouFollow on every bind, so recycled
        // rows always match the current follow state.
        helper.setBackgroundRes(R.id.tv_focus, item.isYouFollow() ? R.drawable.social_focus_selected : R.drawable.social_focus_normal);
        helper.setText(R.id.tv_focus, item.isYouFollow() ? R.string.has_focus : R.string.focus);
        helper.addOnClickListener(R.id.tv_focus);
    }
}
