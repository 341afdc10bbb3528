/*
 * Binds one post image per cell from its URL. Taps on it go to the host's child-click listener,
 * which receives the adapter position.
 */
package com.selronex.emd.social.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.social.bean.SocialImgEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SocialImageAdapter extends BaseEmdQuickAdapter<SocialImgEntity, BaseViewHolder> {
    public SocialImageAdapter(List<SocialImgEntity> data) {
        super(R.layout.social_content_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SocialImgEntity item) {
        ImageUtil.loadUrl(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_img));
        // Registering the click here lets the host react to each image tap without the adapter
        // holding any listener itself.
        helper.addOnClickListener(R.id.iv_img);
    }
}
