/*
 * Binds company project entries to project rows. Each row shows the name, a one-line summary of
 * budget, date range and reward, the joined/needed head count and a wrapped row of project tags.
 * An admin flag given at construction controls the status text, the status icon and the
 * online/offline toggle button. The button's clicks are passed back through the adapter's
 * child-click listener.
 */
package com.selronex.emd.wiki.company.holder.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProjectAdapter extends BaseEmdQuickAdapter<ProjectEntity, BaseViewHolder> {

    private boolean mIsAdmin;

    public ProjectAdapter(List<ProjectEntity> data, boolean isAdmin) {
        super(R.layout.item_company_project_content, data);
        mIsAdmin = isAdmin;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectEntity item) {

        // Lets the page receive clicks on the toggle button through the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.bt_add);

        // These views are visible only when the adapter was built for an admin. Otherwise they are
        // set to GONE.
        helper.setGone(R.id.tv_status, mIsAdmin);
        helper.setGone(R.id.bt_add, mIsAdmin);
        helper.setGone(R.id.iv_status, mIsAdmin);
        // Online means a data status of exactly 1. Every other value gets the put-up label, the
        // offline icon and the not-online text.
        boolean status = 1 == item.getDataStatus();

        helper.setText(R.id.bt_add, status ? "下架" : "上架");
        helper.setBackgroundRes(R.id.bt_add, status ? R.drawable.bg_company_position_off : R.drawable.bg_company_position_put);
        helper.setTextColor(R.id.bt_add, Color.parseColor(status ? "#FF3385FE" : "#ffffff"));

        helper.setImageResource(R.id.iv_status, status ? R.mipmap.company_job_online : R.mipmap.company_job_offline);
        helper.setText(R.id.tv_status, status ? "已上架" : "未上架");
        helper.setTextColor(R.id.tv_status, Color.parseColor(status ? "#FF13B788" : "#FFFFA639"));

        helper.setText(R.id.tv_name, item.getProjectName());
        // Builds one summary line from parts joined by " | ". The budget and both dates go through
        // EmdUtil, with dates in the yyyy/MM/dd pattern, and the reward ends the line. With vle 5,
        // the last part reads "奖励5星能量".
        helper.setText(R.id.tv_info,
                "项目预算: " + EmdUtil.getFormatMoney(item.getProjectBudget())
                        + " | "
                        + EmdUtil.getFormatTime(item.getBeginTime(), "yyyy/MM/dd")
                        + "-"
                        + EmdUtil.getFormatTime(item.getEndTime(), "yyyy/MM/dd")
                        + " | "
                        + "奖励" + item.getVle() + "星能量"
        );
        // With 3 joined and 10 needed, this shows "已加入人数：3/10 ".
        helper.setText(R.id.tv_request, "已加入人数：" + item.getSuccessNum() + "/" + item.getDemandNum() + " ");
        String tag = item.getProjectTags();
        // A null or empty tag string gives an empty array and no tags. Otherwise the string is
        // split on commas, so "x,y" gives two tags.
        String[] tags = TextUtils.isEmpty(tag) ? new String[0] : tag.split(",");
        final TagFlowLayout tagLayout = helper.getView(R.id.fl_tag);
        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView item = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_tag, tagLayout, false);
                item.setText(s);
                return item;
            }
        });
    }
}
