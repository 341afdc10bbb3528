package com.selronex.emd.teacher.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.chat.bean.UserChatEntity;
import com.selronex.emd.teacher.bean.ChatEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * Messages of a lecturer chat. Text and picture rows, mine on the right and the other side's on
 * the left, use the group chat layouts; any other kind of message is shown as a centred notice.
 * Taps on the error icon (resend) and on a picture go to the child click listener.
 */
public class ChatAdapter extends BaseEmdMultiItemQuickAdapter<ChatEntity, BaseViewHolder> {

    public ChatAdapter(List<ChatEntity> data) {
        super(data);
        addItemType(UserChatEntity.ME, R.layout.item_message_group_me);
        addItemType(UserChatEntity.OTHER, R.layout.item_message_group_other);
        addItemType(UserChatEntity.ME_IMAGE, R.layout.item_message_group_me_image);
        addItemType(UserChatEntity.OTHER_IMAGE, R.layout.item_message_group_other_image);
        // Job, project and request cards only occur in company chats; here they read as text.
        addItemType(UserChatEntity.JOB, R.layout.item_teacher_chat_system);
        addItemType(UserChatEntity.PROJECT, R.layout.item_teacher_chat_system);
        addItemType(UserChatEntity.REQUEST, R.layout.item_teacher_chat_system);
        addItemType(UserChatEntity.NOTICE, R.layout.item_teacher_chat_system);
        addItemType(UserChatEntity.SYSTEM, R.layout.item_teacher_chat_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatEntity item) {
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case UserChatEntity.ME:
            case UserChatEntity.OTHER:
                ImageUtil.loadHeadUrl(item.getHeadImage(item.getFromUserId()), helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_content, item.getMsg());
                onChangeError(helper, item.isSuccess());
                break;
            case UserChatEntity.ME_IMAGE:
            case UserChatEntity.OTHER_IMAGE:
                ImageUtil.loadHeadUrl(item.getHeadImage(item.getFromUserId()), helper.getView(R.id.iv_img));
                helper.addOnClickListener(R.id.iv_image);
                ImageView imageView = helper.getView(R.id.iv_image);
                // A picture still being sent is a local file; a sent one is a URL.
                if (item.getImageType() == UserChatEntity.LOCAL) {
                    ImageUtil.loadChatFile(imageView.getMaxHeight(), imageView.getMaxWidth(), item.getMsg(), imageView);
                } else {
                    ImageUtil.loadChatUrl(imageView.getMaxHeight(), imageView.getMaxWidth(), item.getMsg(), imageView);
                }
                onChangeError(helper, item.isSuccess());
                break;
            default:
                helper.setText(R.id.tv_content, item.getMsg());
                break;
        }
        // One-to-one chat: the other side's name is the screen title, not shown on each row.
        if (helper.getItemViewType() == UserChatEntity.OTHER || helper.getItemViewType() == UserChatEntity.OTHER_IMAGE) {
            helper.setGone(R.id.tv_name, false);
        }
        int index = getData().indexOf(item);
        changTime(helper, item.getSendTime(), index <= 0 ? null : getData().get(index - 1).getSendTime());
    }

    /**
     * The error icon shows on a message that failed to send; a tap resends it.
     */
    public static void onChangeError(BaseViewHolder helper, boolean success) {
        helper.addOnClickListener(R.id.iv_error);
        helper.setGone(R.id.iv_error, !success);
    }

    /**
     * The time shows above the first message (no previous one) and above any message sent more
     * than five minutes after the one before it: "HH:mm" today, "MM-dd HH:mm" earlier.
     */
    public static void changTime(BaseViewHolder helper, long time, Long previous) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String formatTime = time >= calendar.getTimeInMillis()
                ? EmdUtil.getFormatTime(time, "HH:mm")
                : EmdUtil.getFormatTime(time, "MM-dd HH:mm");
        helper.setText(R.id.tv_time, formatTime);
        helper.setGone(R.id.tv_time, previous == null || Math.abs(time - previous) > 5 * 60 * 1000);
    }
}
