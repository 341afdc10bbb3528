package com.selronex.emd.wiki.entry;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.home.bean.WiKiContentEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Contents of one wiki entry: title, author and age, summary, pictures, and the like, collect and
 * share buttons, whose taps (ll_like, ll_collect, ll_share, iv_one..iv_three) go to the child
 * click listener. Contents of type 1 are articles; the others are documents, marked "文档".
 */
public class EntryListAdapter extends BaseEmdQuickAdapter<WiKiContentEntity, BaseViewHolder> {

    public EntryListAdapter(List<WiKiContentEntity> data) {
        super(R.layout.item_entry_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WiKiContentEntity item) {
        helper.setText(R.id.tv_title, item.getContentTitle());
        helper.setGone(R.id.tv_type, item.getItemType() != 1);
        OtherEntity author = item.getAuthor();
        helper.setText(R.id.tv_name, author == null ? "" : author.getNickName());
        helper.setText(R.id.tv_time, item.getCreateTime() == 0 ? "" : EmdUtil.getTimeBefore(item.getCreateTime()));
        helper.setText(R.id.tv_content, item.getContentShort());
        EntryContentRecommendAdapter.setImages(helper, item.getContentImgs());

        helper.setImageResource(R.id.iv_like, item.isYouLike() ? R.mipmap.wiki_like_select : R.mipmap.wiki_like);
        helper.setText(R.id.tv_like, item.getLikeNum() + "次");
        int likeColor = item.isYouLike() ? R.color.home_text_select : R.color.wiki_icon;
        helper.setTextColor(R.id.tv_like, helper.itemView.getResources().getColor(likeColor));
        helper.setImageResource(R.id.iv_collect, item.isYouCollect() ?
                R.mipmap.policy_selected_star : R.mipmap.policy_normal_star);
        helper.setText(R.id.tv_share, item.getShareNum() == 0 ? "分享" : String.valueOf(item.getShareNum()));

        helper.addOnClickListener(R.id.ll_like, R.id.ll_collect, R.id.ll_share,
                R.id.iv_one, R.id.iv_two, R.id.iv_three);
    }
}
