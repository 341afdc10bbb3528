/*
 * Binds each GrowingJobEntity into one row of the item_job_list layout: title, salary and work
 * address as text, the tags as chips in a TagFlowLayout, and a company block shown only when the
 * job carries a company. Rows are recycled, so every call of convert resets all of these views for
 * the new item.
 */
package com.selronex.emd.job.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class JobAdapter extends BaseQuickAdapter<GrowingJobEntity, BaseViewHolder> {

    public JobAdapter(List<GrowingJobEntity> data) {
        super(R.layout.item_job_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrowingJobEntity item) {
        helper.setText(R.id.tv_title, item.getJobName());
        helper.setText(R.id.tv_salary, item.getJobSalary());
        helper.setText(R.id.tv_info, item.getWorkAddr());
        String tagStr = item.getTags();
        // A null or empty tag string yields no chips; otherwise "a,b" gives two chips, and because
        // split drops trailing empty strings, "a,b," also gives two.
        String[] tags = TextUtils.isEmpty(tagStr) ? new String[]{} : tagStr.split(",");

        TagFlowLayout fl_tag = helper.getView(R.id.fl_tag);
        // A fresh adapter on each bind replaces the chips left over from whichever job the
        // recycled row showed before.
        TagAdapter<String> mAdapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated without attaching, because the flow layout adds each returned view
                // itself.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_tag, fl_tag, false);
                tv.setText(s);
                return tv;
            }

        };
        fl_tag.setAdapter(mAdapter);

        CompanyDetailsEntity company = item.getCompany();
        // Without a company the name, logo card and divider are hidden; the else branch shows them
        // again, since a recycled row may have hidden them for an earlier job.
        if (company == null) {
            helper.setGone(R.id.tv_name, false);
            helper.setGone(R.id.cd_image, false);
            helper.setGone(R.id.company_line, false);
        } else {
            helper.setGone(R.id.tv_name, true);
            helper.setGone(R.id.cd_image, true);
            helper.setGone(R.id.company_line, true);
            helper.setText(R.id.tv_name, company.getCompanyName());
            ImageUtil.loadUrl(company.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_image));
        }
    }
}
