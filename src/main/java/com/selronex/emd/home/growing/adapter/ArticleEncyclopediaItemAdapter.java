/*
 * Fills one article row from a content bean: the title, the short text, a line of share, like and
 * collect counts, and the creation time as formatted by EmdUtil.getTimeBefore. Rows are laid out
 * from item_article_item_encyclopedia, and ArticleEncyclopediaHolder feeds and pages the data.
 */
package com.selronex.emd.home.growing.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.growing.bean.BaseEncyclopediaEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleEncyclopediaItemAdapter extends BaseEmdQuickAdapter<BaseEncyclopediaEntity.ContentBean, BaseViewHolder> {
    public ArticleEncyclopediaItemAdapter(List<BaseEncyclopediaEntity.ContentBean> data) {
        super(R.layout.item_article_item_encyclopedia, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEncyclopediaEntity.ContentBean item) {
        helper.setText(R.id.tv_title, item.getContentTitle());
        helper.setText(R.id.tv_content, item.getContentShort());
        // The counts are joined with their Chinese labels; for example, 3 shares, 10 likes and 2
        // collects give "3分享  ·  10点赞  ·  2收藏".
        helper.setText(R.id.tv_info, item.getShareNum() + "分享  ·  "
                + item.getLikeNum() + "点赞  ·  " + item.getCollectNum()
                + "收藏");
        helper.setText(R.id.tv_time, EmdUtil.getTimeBefore(item.getCreateTime()));
    }
}
