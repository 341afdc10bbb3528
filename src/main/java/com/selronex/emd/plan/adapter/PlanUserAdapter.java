/*
 * Shows group members as name and avatar cells. A delete mode reveals a remove icon whose click is
 * reported through the child-click listener.
 */
package com.selronex.emd.plan.adapter;

import com.selronex.emd.R;
import com.selronex.emd.plan.bean.PlanChatMemberEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanUserAdapter extends BaseQuickAdapter<PlanChatMemberEntity, BaseViewHolder> {

    private boolean mDel;

    public PlanUserAdapter(List<PlanChatMemberEntity> data) {
        super(R.layout.item_plan_group_user, data);
    }

    /**
     * Only stores the flag; rows reflect it once they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setDel(boolean del) {
        mDel = del;
    }

    public boolean isDel() {
        return mDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanChatMemberEntity item) {
        helper.addOnClickListener(R.id.iv_clean);
        helper.setText(R.id.tv_name, item.getNikeName());
        ImageUtil.loadHeadUrl(item.getHeadImage(), helper.getView(R.id.iv_image));

        // setVisible keeps the icon's space when hidden. The first member in the list never shows
        // the icon, even in delete mode.
        helper.setVisible(R.id.iv_clean, mDel && getData().indexOf(item) != 0);
    }
}
