/*
 * Binds company position entries to rows of the people item layout. Each row shows the position's
 * user head image and nick name, with the user's post title underneath. Entries without user info
 * still get a row with a blank image and name.
 */
package com.selronex.emd.wiki.company.holder.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyPositionEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PeopleAdapter extends BaseEmdQuickAdapter<CompanyPositionEntity, BaseViewHolder> {

    public PeopleAdapter(List<CompanyPositionEntity> data) {
        super(R.layout.item_company_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyPositionEntity item) {
        // User info can be null, so it is checked before reading the head image and nick name.
        if (item.getUserInfo() != null) {
            ImageUtil.loadUrl(item.getUserInfo().getUserHeadImg(), (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, item.getUserInfo().getNickName());
        } else {
            // Clearing the image and name here keeps a recycled row from showing the last bound
            // user when this entry has no user info.
            ImageUtil.loadUrl("", (ImageView) helper.getView(R.id.iv_head));
            helper.setText(R.id.tv_name, "");
        }
        // The post title comes from the position entry itself, so it is set whether or not user
        // info exists.
        helper.setText(R.id.tv_people, item.getUserPost());
    }
}
