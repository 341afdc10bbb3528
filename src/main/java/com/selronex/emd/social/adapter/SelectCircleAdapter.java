/*
 * Binds each circle's group name into a row of the bottom circle-picker dialog.
 */
package com.selronex.emd.social.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCircleAdapter extends BaseEmdQuickAdapter<SocialCircleEntry, BaseViewHolder> {
    public SelectCircleAdapter(List<SocialCircleEntry> data) {
        super(R.layout.dialog_item_bottom_cricle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialCircleEntry item) {
        helper.setText(R.id.tv_title, item.getGroupName());
    }
}
