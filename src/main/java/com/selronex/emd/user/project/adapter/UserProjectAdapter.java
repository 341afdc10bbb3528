/*
 * Binds the user's project items. On top of the fields shown in the plain project list, it adds a
 * status label with its colour and an unread-message badge. The status comes from youStatus, and
 * dataStatus can override it. Tags are split from a comma-separated string and put in a
 * TagFlowLayout through a new adapter on each bind.
 */
package com.selronex.emd.user.project.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.wiki.company.bean.UserProjectEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * @describe 个人项目列表
 */
public class UserProjectAdapter extends BaseEmdQuickAdapter<UserProjectEntity, BaseViewHolder> {

    public UserProjectAdapter(@Nullable List<UserProjectEntity> data) {
        super(R.layout.item_user_project_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProjectEntity item) {
        // Defaults used when youStatus matches none of the cases 0 to 5: the label "发起的" in green.
        String status = "发起的";
        String color = "#FF13B788";
        // Only case 2 keeps the green colour; every other listed status uses orange. For example,
        // youStatus 4 gives "已退出" in orange.
        switch (item.getYouStatus()) {
            case 0:
                color = "#FFFB8F0B";
                status = "沟通中";
                break;
            case 1:
                color = "#FFFB8F0B";
                status = "申请中";
                break;
            case 2:
                color = "#FF13B788";
                status = "已签约";
                break;
            case 3:
                color = "#FFFB8F0B";
                status = "已拒绝";
                break;
            case 4:
                color = "#FFFB8F0B";
                status = "已退出";
                break;
            case 5:
                color = "#FFFB8F0B";
                status = "被移除";
                break;
        }

        // Checked after the switch so it wins over any youStatus: any dataStatus other than 1
        // shows "已下架" in orange.
        if (item.getDataStatus() != 1) {
            status = "已下架";
            color = "#FFFB8F0B";
        }

        helper.setText(R.id.tv_status, status);
        // The colour strings are in #AARRGGBB form, which Color.parseColor accepts.
        helper.setTextColor(R.id.tv_status, Color.parseColor(color));

        helper.setText(R.id.tv_title, item.getProjectName());
        helper.setText(R.id.tv_budget, "项目预算: " + EmdUtil.getFormatMoney(item.getProjectBudget()));

        helper.setText(R.id.tv_number, "已加入人数：" + item.getSuccessNum() + "/" + item.getDemandNum() + " ");
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getBeginTime(), "yyyy/MM/dd") + "-"
                + EmdUtil.getFormatTime(item.getEndTime(), "yyyy/MM/dd"));

        String projectTags = item.getProjectTags();

        CompanyDetailsEntity company = item.getCompany();
        // setVisible switches between visible and invisible, so the company line keeps its space
        // even when hidden.
        helper.setVisible(R.id.tv_company, company != null);
        if (company != null) {
            helper.setText(R.id.tv_company, company.getCompanyName());
        }

        // An empty or null tags string gives zero tags; otherwise there is one tag per
        // comma-separated piece.
        String[] split = TextUtils.isEmpty(projectTags) ? new String[]{} : projectTags.split(",");
        TagFlowLayout tag = helper.getView(R.id.fl_tag);
        // 是否有未读消息
        helper.setGone(R.id.tv_msg, item.getUnreadMsg() > 0);

        // The anonymous adapter captures the current item's tags and the tag view, so it is
        // rebuilt on every bind rather than reused.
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
