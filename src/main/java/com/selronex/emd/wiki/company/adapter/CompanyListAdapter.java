package com.selronex.emd.wiki.company.adapter;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.course.content.bean.HomeCompanyEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 企业列表: logo, name, a one-line summary (city, size, industry) and up to three tags.
 */
public class CompanyListAdapter extends BaseEmdQuickAdapter<HomeCompanyEntity, BaseViewHolder> {

    public CompanyListAdapter(List<HomeCompanyEntity> data) {
        super(R.layout.item_home_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCompanyEntity item) {
        helper.setText(R.id.tv_title, item.getCompanyName());
        helper.setText(R.id.tv_des, EmdUtil.getCompanyInfo(item));
        ImageUtil.loadUrl(item.getCompanyLogo(), helper.getView(R.id.iv_icon));
        // Only null hides the tag row, as in the collect list.
        String tags = item.getTags();
        if (tags != null) {
            helper.setGone(R.id.ll_tag, true);
            EmdUtil.setTags(helper, tags.split(","));
        } else {
            helper.setGone(R.id.ll_tag, false);
        }
    }
}
