/*
 * Binds a company row: the logo from its URL, the company name as title, and an info line built
 * from the city and the address.
 */
package com.selronex.emd.plan.adapter;

import com.selronex.emd.R;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlanCompanyAdapter extends BaseQuickAdapter<CompanyDetailsEntity, BaseViewHolder> {

    public PlanCompanyAdapter(List<CompanyDetailsEntity> data) {
        super(R.layout.item_plan_company_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyDetailsEntity item) {
        ImageUtil.loadUrl(item.getCompanyLogo(), helper.getView(R.id.iv_image));
        String city = item.getCompanyCity();
        // Null parts are dropped. City "A" with address "B" gives "A | B", a null city gives just
        // "B", and a null address leaves "A | ".
        String info = city == null ? "" : city + " | ";
        String address = item.getCompanyAddress();
        info += address == null ? "" : address;
        helper.setText(R.id.tv_info, info);

        helper.setText(R.id.tv_title, item.getCompanyName());
    }
}
