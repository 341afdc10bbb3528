/*
 * Binds a list of user entries to rows of the people item layout, filling each row with the user's
 * head image and nick name.
 */
package com.selronex.emd.wiki.company.holder.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.BaseUserEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberAdapter extends BaseEmdQuickAdapter<BaseUserEntity, BaseViewHolder> {

    public MemberAdapter(List<BaseUserEntity> data) {
        super(R.layout.item_company_people, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseUserEntity item) {
        // Both the image and the name are set on every bind, so a recycled row never keeps the
        // previous user's values.
        ImageUtil.loadUrl(item.getUserHeadImg(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getNickName());
    }
}
