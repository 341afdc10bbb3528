/*
 * Binds a circle's cover image and group name into whatever item layout the caller passes in.
 */
package com.selronex.emd.social.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SocialCircleAdapter extends BaseEmdQuickAdapter<SocialCircleEntry, BaseViewHolder> {
    /**
     * The layout is supplied by the caller, so it must contain the iv_img and tv_title views that
     * convert uses.
     */
    public SocialCircleAdapter(int layoutResId, List<SocialCircleEntry> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialCircleEntry item) {
        ImageUtil.loadUrl(item.getGroupCover(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getGroupName());
    }

}
