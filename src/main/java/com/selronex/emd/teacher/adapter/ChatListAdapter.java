package com.selronex.emd.teacher.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.teacher.bean.ChatListEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 会话列表 of a lecturer or a company: the user on the other side, the last message, its time and
 * the unread count of this side (outUnreadNum), which the screens clear when a row is opened.
 */
public class ChatListAdapter extends BaseEmdQuickAdapter<ChatListEntity, BaseViewHolder> {

    public ChatListAdapter(List<ChatListEntity> data) {
        super(R.layout.item_teacher_chat_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatListEntity item) {
        ChatListEntity.UserBean user = item.getUser();
        if (user != null) {
            ImageUtil.loadHeadUrl(user.getUserHeadImg(), helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, user.getNickName());
        } else {
            // A room without its user record falls back to the lecturer it belongs to.
            TeacherEntity lecturer = item.getLecturerInfo();
            ImageUtil.loadHeadUrl(lecturer == null ? null : lecturer.getLecturerHeadImg(), helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, lecturer == null ? "" : lecturer.getLecturerName());
        }
        helper.setText(R.id.tv_content, item.getOutLastMsg());
        helper.setText(R.id.tv_time, item.getModifyTime() == 0 ? "" : EmdUtil.getTimeBefore(item.getModifyTime()));

        int unread = item.getOutUnreadNum();
        // More than 99 shows "99+"; none hides the badge.
        helper.setGone(R.id.tv_number, unread > 0);
        helper.setText(R.id.tv_number, unread > 99 ? "99+" : String.valueOf(unread));
    }
}
