/*
 * Binds each WiKiContentEntity to a user_buy_item_entry_content row. It turns the counts, the
 * earned amount and the creation date into display strings.
 */
package com.selronex.emd.user.buy.fragment;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EntryContentAdapter extends BaseEmdQuickAdapter<WiKiContentEntity, BaseViewHolder> {
    public EntryContentAdapter(List<WiKiContentEntity> data) {
        super(R.layout.user_buy_item_entry_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WiKiContentEntity item) {
        helper.setText(R.id.tv_title, item.getContentTitle());
        // Counts get a "次" suffix, so a like count of 12 shows as "12次"; the share count is
        // treated the same way.
        helper.setText(R.id.tv_like, item.getLikeNum() + "次");
        helper.setText(R.id.tv_share, item.getShareNum() + "次");
        // The earned amount is followed by "emd", so 5 shows as "5emd".
        helper.setText(R.id.tv_emd, item.getGetEmd() + "emd");
        helper.setText(R.id.tv_content, item.getContentShort());
        // The creation time is formatted as year-month-day and followed by two spaces and a fixed
        // contributor label.
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd") + "  贡献者");
        // tv_name shows the author's nick name when an author is present; otherwise it is
        // cleared.
        if (item.getAuthor() != null)
            helper.setText(R.id.tv_name, item.getAuthor().getNickName());
        else
            helper.setText(R.id.tv_name, "");
    }
}
