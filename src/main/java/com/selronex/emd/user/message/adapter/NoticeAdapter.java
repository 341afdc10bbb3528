/*
 * Renders one notice row from a message's title and content, with an icon chosen by message type.
 */
package com.selronex.emd.user.message.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.message.bean.MessageEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseEmdQuickAdapter<MessageEntity, BaseViewHolder> {
    public NoticeAdapter(List<MessageEntity> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        helper.setText(R.id.tv_type, item.getMsgTitle());
        helper.setText(R.id.tv_content, item.getMsgContent());
        // Types 1 and 2 share the time icon and type 3 uses the follow icon; any other type leaves
        // iv_icon unchanged.
        switch (item.getMsgType()) {
            case 1:
            case 2:
                helper.setImageResource(R.id.iv_icon, R.mipmap.time_icon);
                break;

            case 3:
                helper.setImageResource(R.id.iv_icon, R.mipmap.follow);
                break;
        }
    }
}
