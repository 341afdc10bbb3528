package com.selronex.emd.chat.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.chat.bean.GroupChatEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 群聊列表: one row per IM group, with its image, name, last message, time and unread count.
 */
public class GroupChatAdapter extends BaseEmdQuickAdapter<GroupChatEntity, BaseViewHolder> {

    public GroupChatAdapter(List<GroupChatEntity> data) {
        super(R.layout.item_group_chat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatEntity item) {
        ImageUtil.loadUrl(item.getGroupImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.getGroupName());
        helper.setText(R.id.tv_content, item.getLastMsg());
        helper.setText(R.id.tv_time, item.getModifyTime() > 0 ? EmdUtil.getPlanListTime(item.getModifyTime()) : "");

        int unread = item.getUnreadNum();
        // Counts above 99 are shown as "99+"; the badge is hidden at 0.
        helper.setText(R.id.tv_number, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.tv_number, unread > 0);
    }
}
