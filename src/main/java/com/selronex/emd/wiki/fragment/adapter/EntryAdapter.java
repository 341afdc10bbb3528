/*
 * Binds wiki entry rows: the logo, the title, an info line that formats follower and data counts
 * into a string resource, and a follow button whose visibility depends on the focus flag.
 */
package com.selronex.emd.wiki.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.bean.WikiHotEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Function: 词条
 */
public class EntryAdapter extends BaseEmdQuickAdapter<WikiHotEntity, BaseViewHolder> {

    /**
     * True only through the two-argument constructor. It hides the follow button instead of
     * showing the item's follow state.
     */
    private boolean mFocus;

    public EntryAdapter(List<WikiHotEntity> data, boolean focus) {
        this(data);
        mFocus = focus;
    }

    public EntryAdapter(List<WikiHotEntity> data) {
        super(R.layout.wiki_item_entry, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WikiHotEntity item) {
        ImageUtil.loadUrl(item.getWordLogo(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getWordTitle());
        helper.setText(R.id.tv_info, String.format(helper.itemView.getContext().getResources().
                getString(R.string.entry_info_text), item.getFollowNum(), item.getDataNum()));
        if (mFocus) {
            helper.setGone(R.id.tv_focus, false);
        } else {
            EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus),
                    item.isYouFollow());
        }
        // Routes taps on the follow button and iv_chain to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_focus, R.id.iv_chain);
    }
}
