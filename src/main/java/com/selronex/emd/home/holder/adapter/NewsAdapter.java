/*
 * Binds one news row: title, intro, relative creation time, like and share counts, and up to three
 * images taken from a comma-separated URL string.
 */
package com.selronex.emd.home.holder.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseEmdQuickAdapter<HomeInfoEntity, BaseViewHolder> {

    public NewsAdapter(List<HomeInfoEntity> data) {
        super(R.layout.item_home_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeInfoEntity item) {
        helper.setText(R.id.tv_title, item.getInfoTitle());
        helper.setText(R.id.tv_content, item.getInfoIntro());
        String showImgs = item.getShowImgs();
        // An empty or null image string hides the whole image row; otherwise the string is split
        // on commas.
        if (TextUtils.isEmpty(showImgs)) {
            helper.setGone(R.id.ll_img, false);
        } else {
            helper.setGone(R.id.ll_img, true);
            setImages(helper, showImgs.split(","));
        }
        helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(item.getCreateTime()));
        // Like count and share count joined by a middle-dot separator.
        helper.setText(R.id.tv_like, item.getLikeNum() + "点赞  ·  " + item.getShareNum()+"分享");
    }

    /**
     * All three image views are hidden first, so a recycled row keeps none of its previous images;
     * then one view per URL is filled in order, e.g. two URLs show iv_one and iv_two and leave
     * iv_three hidden. URLs beyond the third are ignored.
     */
    private void setImages(BaseViewHolder helper, String[] images) {
        helper.setVisible(R.id.iv_one, false);
        helper.setVisible(R.id.iv_two, false);
        helper.setVisible(R.id.iv_three, false);
        if (images.length > 0) {
            ImageUtil.loadUrl(images[0], (ImageView) helper.getView(R.id.iv_one));
            helper.setVisible(R.id.iv_one, true);
        }
        if (images.length > 1) {
            ImageUtil.loadUrl(images[1], (ImageView) helper.getView(R.id.iv_two));
            helper.setVisible(R.id.iv_two, true);
        }
        if (images.length > 2) {
            ImageUtil.loadUrl(images[2], (ImageView) helper.getView(R.id.iv_three));
            helper.setVisible(R.id.iv_three, true);
        }
    }
}
