/*
 * Renders one message-centre row. The attached image shows only when its URL is non-empty. For
 * types 1–3 the avatar and name come from the reply user, and for types 4–5 from the mentor. Type
 * 1 shows a like icon with empty text; every other type shows the comment text and hides the icon.
 * The creation time is shown as "yyyy-MM-dd HH:mm".
 */
package com.selronex.emd.user.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.user.message.bean.MessageEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 消息中心
 */

public class MessageAdapter extends BaseEmdQuickAdapter<MessageEntity, BaseViewHolder> {
    public MessageAdapter(List<MessageEntity> data) {
        super(R.layout.user_item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {

        boolean hasImg = !TextUtils.isEmpty(item.getImgUrl());
        // The image view is shown when hasImg is true and gone otherwise; the image is loaded only
        // in the shown case.
        helper.setGone(R.id.iv_img, hasImg);
        if (hasImg) {
            ImageUtil.loadUrl(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_img));
        }
        // Both values start empty, so other types, or a missing reply user or mentor, leave the
        // avatar and the name text unchanged.
        String headImg = "";
        String name = "";
        int type = item.getMsgType();
        setMessageContent(helper, item);

        switch (type) {
            case 1:
            case 2:
            case 3:
                MessageEntity.ReplyUser replyUser = item.getReplyUser();
                if (replyUser != null) {
                    headImg = replyUser.getUserHeadImg();
                    name = replyUser.getNickName();
                }
                break;

            case 4:
            case 5:
                TeacherEntity teacherEntity = item.getMentor();
                if (teacherEntity != null) {
                    headImg = teacherEntity.getLecturerHeadImg();
                    name = teacherEntity.getLecturerName();
                }
                break;
        }
        if (!TextUtils.isEmpty(headImg)) {
            ImageUtil.loadUrl(headImg, (ImageView) helper.getView(R.id.iv_head));
        }
        if (!TextUtils.isEmpty(name))
            helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    private void setMessageContent(BaseViewHolder helper, MessageEntity item) {
        // Type 1 is drawn as a like with empty text; every other type shows the comment and hides
        // the icon.
        if (item.getMsgType() != 1) {
            helper.setText(R.id.tv_content, item.getComment());
            helper.setVisible(R.id.iv_like, false);
        } else {
            // recycled rows may have hidden the like icon
            helper.setVisible(R.id.iv_like, true);
            helper.setImageResource(R.id.iv_like, R.mipmap.wiki_like_select);
            helper.setText(R.id.tv_content, "");
        }
    }
}
