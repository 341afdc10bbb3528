/*
 * Binds related wiki contents. Each row gets the title, summary, share/like/collect counts, the
 * age and up to three pictures. setImages is package-private and static, so other lists using the
 * same row layout can fill the picture strip the same way.
 */
package com.selronex.emd.wiki.entry;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 相关推荐 under an article: title, summary, up to three pictures, counts and age.
 */
public class EntryContentRecommendAdapter extends BaseEmdQuickAdapter<WiKiContentEntity, BaseViewHolder> {

    public EntryContentRecommendAdapter(List<WiKiContentEntity> data) {
        super(R.layout.wiki_item_entry_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WiKiContentEntity item) {
        helper.setText(R.id.tv_title, item.getContentTitle());
        helper.setText(R.id.tv_content, item.getContentShort());
        // For example, 3 shares, 5 likes and 2 collects read "3分享  ·  5点赞  ·  2收藏".
        helper.setText(R.id.tv_info, item.getShareNum() + "分享" +
                "  ·  " + item.getLikeNum() + "点赞  ·  " + item.getCollectNum() + "收藏");
        // A create time of 0 leaves the age empty instead of formatting it.
        helper.setText(R.id.tv_time, item.getCreateTime() == 0 ? "" : EmdUtil.getTimeBefore(item.getCreateTime()));
        setImages(helper, item.getContentImgs());
    }

    /**
     * Shows the first three of the comma separated pictures; the strip is removed without any.
     */
    static void setImages(BaseViewHolder helper, String contentImgs) {
        // "a,b,c,d" fills all three slots and ignores "d". "a" shows only the first slot. Null or
        // empty input gives an empty array, so the strip is removed.
        String[] imgs = TextUtils.isEmpty(contentImgs) ? new String[0] : contentImgs.split(",");
        helper.setGone(R.id.ll_img, imgs.length > 0);
        // All three are hidden first so a recycled row drops its old pictures.
        helper.setVisible(R.id.cd_one, false);
        helper.setVisible(R.id.cd_two, false);
        helper.setVisible(R.id.cd_three, false);
        if (imgs.length > 0) {
            helper.setVisible(R.id.cd_one, true);
            ImageUtil.loadUrl(imgs[0], helper.getView(R.id.iv_one));
        }
        if (imgs.length > 1) {
            helper.setVisible(R.id.cd_two, true);
            ImageUtil.loadUrl(imgs[1], helper.getView(R.id.iv_two));
        }
        if (imgs.length > 2) {
            helper.setVisible(R.id.cd_three, true);
            ImageUtil.loadUrl(imgs[2], helper.getView(R.id.iv_three));
        }
    }
}
