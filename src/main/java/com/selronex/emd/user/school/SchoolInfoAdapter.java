/*
 * Shows SchoolEntity items as rows in the item_plan_school_info layout, putting each item's title
 * into tv_content. SchoolInfoPopupWindow uses it for its list of choices.
 */
package com.selronex.emd.user.school;

import com.selronex.emd.R;
import com.selronex.emd.user.bean.SchoolEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolInfoAdapter extends BaseQuickAdapter<SchoolEntity, BaseViewHolder> {
    public SchoolInfoAdapter(List<SchoolEntity> data) {
        super(R.layout.item_plan_school_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolEntity item) {
        helper.setText(R.id.tv_content, item.getTitle());
    }
}
