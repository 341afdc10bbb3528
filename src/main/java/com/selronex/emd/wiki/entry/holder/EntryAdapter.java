/*
 * Binds each WikiHotEntity to an item_home_policy row: the logo goes to iv_head through ImageUtil,
 * the title to tv_name, and a caption built from the data and follow counts to tv_des.
 */
package com.selronex.emd.wiki.entry.holder;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EntryAdapter extends BaseEmdQuickAdapter<WikiHotEntity, BaseViewHolder> {

    public EntryAdapter(List<WikiHotEntity> data) {
        super(R.layout.item_home_policy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WikiHotEntity item) {
        ImageUtil.loadHeadUrl(item.getWordLogo(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getWordTitle());
        // A data count of 12 and a follow count of 340 give the caption 12条快讯  ·  340人关注.
        String des = item.getDataNum() + "条快讯  ·  " + item.getFollowNum() + "人关注";
        helper.setText(R.id.tv_des, des);
    }
}
