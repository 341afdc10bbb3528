package com.selronex.emd.chat.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.chat.bean.ChatInfoEntity;
import com.selronex.emd.teacher.bean.ChatListEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 私聊列表: one row per user-to-user room, showing the other participant, the last message, the
 * time and the current user's unread count.
 */
public class ChatListAdapter extends BaseEmdQuickAdapter<ChatInfoEntity, BaseViewHolder> {

    public ChatListAdapter(List<ChatInfoEntity> data) {
        super(R.layout.item_user_chat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatInfoEntity item) {
        // The room stores both sides; the row shows the one that is not the current user, and the
        // unread count kept for the current user's side (userId side: unreadNum, outUserId side:
        // outUnreadNum).
        boolean meIsUser = isMe(item.getUserId());
        ChatListEntity.UserBean other = meIsUser ? item.getOutUser() : item.getUser();
        int unread = meIsUser ? item.getUnreadNum() : item.getOutUnreadNum();

        ImageUtil.loadHeadUrl(other == null ? "" : other.getUserHeadImg(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, other == null ? "" : other.getNickName());
        helper.setText(R.id.tv_content, item.getOutLastMsg());
        helper.setText(R.id.tv_time, item.getModifyTime() > 0 ? EmdUtil.getPlanListTime(item.getModifyTime()) : "");

        // Counts above 99 are shown as "99+"; the badge is hidden at 0.
        helper.setText(R.id.tv_number, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setGone(R.id.tv_number, unread > 0);
    }

    private boolean isMe(String userId) {
        UserEntity user = UserUtil.getInstance().getUser();
        return user != null && String.valueOf(user.getUserId()).equals(userId);
    }
}
