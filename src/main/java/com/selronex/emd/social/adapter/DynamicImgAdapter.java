/*
 * Binds the image grid of the create-post screen. Each entry is shown in one of three ways: a
 * remote image loaded by URL, a picked local file loaded by URI, or an "add" placeholder. The
 * delete icon is visible only for real images, and its clicks go to the host's child-click
 * listener.
 */
package com.selronex.emd.social.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.social.bean.QImageFileEntry;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicImgAdapter extends BaseEmdQuickAdapter<QImageFileEntry, BaseViewHolder> {
    public DynamicImgAdapter(List<QImageFileEntry> data) {
        super(R.layout.social_create_dynamic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QImageFileEntry item) {
        ImageView imageView = helper.getView(R.id.iv_img);
        // Registered for every row, but the icon is hidden on placeholder rows, so clicks only
        // arrive for rows that show it.
        helper.addOnClickListener(R.id.iv_del);
        // Scale type and delete-icon visibility are set in every branch, so recycled cells do not
        // keep settings from another kind of entry.
        if (item.getType() == 16) {
            helper.setGone(R.id.iv_del, true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.loadUrl(item.getUrl(), imageView);
        } else{
            // An entry with an empty file path acts as the "add" slot. It uses CENTER_INSIDE so
            // the placeholder icon is not cropped.
            if (TextUtils.isEmpty(item.getFile())) {
                helper.setGone(R.id.iv_del, false);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                helper.setImageResource(R.id.iv_img, R.mipmap.social_dynamic_add);
            } else {
                helper.setGone(R.id.iv_del, true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadUri(item.getUri(), imageView);
            }
        }
    }
}
