/*
 * Binds project entries to the project item layout: title, formatted budget, joined and needed
 * head count, date range and company name. Tags come from a comma-separated string and go into a
 * TagFlowLayout.
 */
package com.selronex.emd.user.project.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * @describe 企业释放项目资源
 */
public class ProjectAdapter extends BaseEmdQuickAdapter<ProjectEntity, BaseViewHolder> {

    public ProjectAdapter(@Nullable List<ProjectEntity> data) {
        super(R.layout.item_home_project_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectEntity item) {
        helper.setText(R.id.tv_title, item.getProjectName());
        // The budget goes through EmdUtil.getFormatMoney, and the result is placed after a fixed
        // label.
        helper.setText(R.id.tv_budget, "项目预算: " + EmdUtil.getFormatMoney(item.getProjectBudget()));

        // Shows joined over demanded, e.g. successNum 3 and demandNum 5 give "3/5 ".
        helper.setText(R.id.tv_number, "已加入人数：" + item.getSuccessNum() + "/" + item.getDemandNum() + " ");
        // Both ends of the range use the same yyyy/MM/dd pattern, joined with "-".
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getBeginTime(), "yyyy/MM/dd") + "-"
                + EmdUtil.getFormatTime(item.getEndTime(), "yyyy/MM/dd"));

        CompanyDetailsEntity company = item.getCompany();
        // setVisible only toggles visibility, so the company line keeps its space when there is no
        // company.
        helper.setVisible(R.id.tv_company, company != null);
        if (company != null) {
            helper.setText(R.id.tv_company, company.getCompanyName());
        }

        String projectTags = item.getProjectTags();

        // An empty or null tag string gives no tags instead of one empty tag; "a,b" gives two
        // tags.
        String[] split = TextUtils.isEmpty(projectTags) ? new String[]{} : projectTags.split(",");
        TagFlowLayout tag = helper.getView(R.id.fl_tag);
        // A new tag adapter is made on every bind, because each item has its own tag list.
        TagAdapter tagAdapter = new TagAdapter<String>(split) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_company_tag, tag, false);
                view.setText(s);
                return view;
            }
        };
        tag.setAdapter(tagAdapter);
    }
}
