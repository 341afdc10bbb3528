/*
 * Binds one HomeInfoEntity to each policy file row: the title, the like count, and like and
 * collect icons chosen by whether the user has liked or collected the item.
 */
package com.selronex.emd.wiki.policy;

import androidx.annotation.NonNull;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.HomeInfoEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PolicyAdapter extends BaseEmdQuickAdapter<HomeInfoEntity, BaseViewHolder> {

    public PolicyAdapter(List<HomeInfoEntity> data) {
        super(R.layout.wiki_policy_file_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeInfoEntity item) {

        // Registers the like, share and collect areas as child clicks, so taps on them reach the
        // adapter's item-child-click listener rather than the row click.
        helper.addOnClickListener(R.id.ll_like, R.id.ll_share, R.id.ll_collect);

        helper.setText(R.id.tv_title, item.getInfoTitle());
        // Concatenating with an empty string turns the count into text before it is set.
        helper.setText(R.id.tv_like, "" + item.getLikeNum());
        helper.setImageResource(R.id.iv_like
                , item.isYouLike() ? R.mipmap.wiki_like_select : R.mipmap.wiki_like);
        helper.setImageResource(R.id.iv_collect
                , item.isYouCollect() ? R.mipmap.policy_selected_star : R.mipmap.policy_normal_star);
    }
}
