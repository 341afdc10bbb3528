/*
 * Renders one industry encyclopedia card: the title, a star showing whether the user has collected
 * the entry, and up to two images taken from the comma-separated image field. The first image goes
 * into iv_icon and the second into iv_line. The star is registered as a child click target, so the
 * owning holder's child-click listener can toggle collection.
 */
package com.selronex.emd.home.growing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IndustryEncyclopediaItemAdapter extends BaseEmdQuickAdapter<BaseEncyclopediaEntity.ContentBean, BaseViewHolder> {
    public IndustryEncyclopediaItemAdapter(List<BaseEncyclopediaEntity.ContentBean> data) {
        super(R.layout.item_industry_item_encyclopedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEncyclopediaEntity.ContentBean item) {
        helper.setText(R.id.tv_title, item.getContentTitle());
        helper.setImageResource(R.id.iv_collect,
                item.isYouCollect() ? R.mipmap.policy_star : R.mipmap.policy_not_star);

        // A two-slot array of nulls is the default, so an empty image field sends both slots to
        // their clearing branch.
        String[] images = new String[2];
        if (!TextUtils.isEmpty(item.getContentImages())) {
            // For example, "a.png,b.png" yields two entries, while "a.png" yields one, so the
            // length check clears the second slot.
            images = item.getContentImages().split(",");
        }
        // Absent entries get resource 0 (none) instead of a load, so a recycled view is not left to a
        // pending load.
        if (images.length < 1 || TextUtils.isEmpty(images[0])) {
            helper.setImageResource(R.id.iv_icon, 0);
        } else {
            ImageUtil.loadUrl(images[0], (ImageView) helper.getView(R.id.iv_icon));
        }
        if (images.length < 2 || TextUtils.isEmpty(images[1])) {
            helper.setImageResource(R.id.iv_line, 0);
        } else {
            ImageUtil.loadUrl(images[1], (ImageView) helper.getView(R.id.iv_line));
        }

        helper.addOnClickListener(R.id.iv_collect);
    }
}
