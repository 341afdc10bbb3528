/*
 * Binds company rows into the enterprise item layout: the name, a related-position count formatted
 * through a string resource, a summary built by EmdUtil, the logo image and a follow button.
 */
package com.selronex.emd.wiki.fragment.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 企业
 */
public class EnterpriseAdapter extends BaseEmdQuickAdapter<CompanyDetailsEntity, BaseViewHolder> {

    /**
     * Set only by the two-argument constructor. When true, the follow button is hidden; otherwise
     * it shows whether the user follows the item.
     */
    private boolean mFocus;

    public EnterpriseAdapter(List<CompanyDetailsEntity> data, boolean focus) {
        this(data);
        mFocus = focus;
    }

    public EnterpriseAdapter(List<CompanyDetailsEntity> data) {
        super(R.layout.wiki_enterprise_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailsEntity item) {
        helper.setText(R.id.tv_title, item.getCompanyName());
        helper.setText(R.id.tv_position, String.format(helper.itemView.getContext().getResources().
                getString(R.string.related_position), item.getJobNum()));
        helper.setText(R.id.tv_des, EmdUtil.getCompanyInfo(item));
        if (mFocus) {
            // setGone with false hides the view, so lists built with the focus flag show no follow
            // button.
            helper.setGone(R.id.tv_focus, false);
        } else {
            EmdUtil.setFocusStatus(helper.itemView.getContext(), (TextView) helper.getView(R.id.tv_focus),
                    item.isYouFollow());
        }
        // Registers child clicks on the follow button and iv_chain, so the adapter's item-child
        // click listener receives them.
        helper.addOnClickListener(R.id.tv_focus, R.id.iv_chain);
        ImageUtil.loadUrl(item.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_img));

    }
}
