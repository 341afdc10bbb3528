/*
 * Binds plan notices into a single layout: title, content and sender avatar. A closing info line
 * joins the sender's labelled name with the send time formatted as yyyy-MM-dd HH:mm.
 */
package com.selronex.emd.plan.adapter;

import com.selronex.emd.R;
import com.selronex.emd.plan.bean.PlanNoticeEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanNoticeAdapter extends BaseQuickAdapter<PlanNoticeEntity, BaseViewHolder> {

    /**
     * Only affects sender type 99: value 1 picks the first of its two prefixes, and any other
     * value picks the second.
     */
    int mType;

    public PlanNoticeAdapter(int type, List<PlanNoticeEntity> data) {
        super(R.layout.item_plan_notice, data);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanNoticeEntity item) {
        helper.setText(R.id.tv_title, item.getNoticeTitle());
        helper.setText(R.id.tv_content, item.getNoticeContent());
        ImageUtil.loadHeadUrl(item.getSendUser().getUserHeadImg(), helper.getView(R.id.iv_image));
        String name = item.getSendUser().getNickName();
        // Sender types 2, 3 and 99 get a role prefix; other types keep the plain nickname. The
        // info line is then that name, one space, and the formatted time.
        switch (item.getSendUserType()) {
            case 2:/*助教*/
                name = "助教-" + name;
                break;
            case 3:/*班长*/
                name = "班长-" + name;
                break;
            case 99:/*导师*/
                if (mType == 1) {
                    name = "发起人-" + name;
                } else {
                    name = "导师-" + name;
                }
                break;
        }
        helper.setText(R.id.tv_info, name + " " + EmdUtil.getFormatTime(item.getSendTime(), "yyyy-MM-dd HH:mm"));
    }
}
