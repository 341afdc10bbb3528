/*
 * Binds OtherEntity items into user_item_follower rows with name, description and head image. It
 * can also show a follow toggle. The toggle is shown only when the adapter is built with isFocus
 * true; its text comes from the entity's follow state, and its clicks go to the adapter's
 * child-click listener.
 */
package com.selronex.emd.user.follow.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FollowerAdapter extends BaseEmdQuickAdapter<OtherEntity, BaseViewHolder> {

    /**
     * Fixed at construction; when false the tv_focus view is hidden and gets no click listener.
     */
    private boolean mFocus;

    public FollowerAdapter(boolean isFocus, List<OtherEntity> data) {
        super(R.layout.user_item_follower, data);
        mFocus = isFocus;
    }

    /**
     * Leaves mFocus at its default false, so rows built by this constructor never show the follow
     * button.
     */
    public FollowerAdapter(List<OtherEntity> data) {
        super(R.layout.user_item_follower, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherEntity item) {
        helper.setText(R.id.tv_name, item.getNickName());
        String des = item.getUserDes();
        // An empty or null description is replaced by a fixed placeholder text, so the row never
        // shows a blank description line.
        helper.setText(R.id.tv_des, TextUtils.isEmpty(des) ? "这家伙很懒，什么也没留下！" : des);
        ImageUtil.loadHeadUrl(item.getUserHeadImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setVisible(R.id.tv_focus, mFocus);
        if (mFocus) {
            EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus),
                    item.isYouFollow());
            // Registers tv_focus for the child-click callback, so the owner of the adapter decides
            // what a tap on it does.
            helper.addOnClickListener(R.id.tv_focus);
        }
    }
}
