/*
 * Shows one row per income or spending record in the item_chain_income layout. A row with an empty
 * id is hidden; every other row shows a label picked by event type, a signed amount in a colour
 * picked by type, and the creation time. The quick adapter base calls convert once for each row
 * that is bound.
 */
package com.selronex.emd.user.chain.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.chain.bean.VleHistoryEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IncomeAdapter extends BaseEmdQuickAdapter<VleHistoryEntity, BaseViewHolder> {

    public IncomeAdapter(List<VleHistoryEntity> data) {
        super(R.layout.item_chain_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VleHistoryEntity item) {
        // An empty or null id marks a placeholder row. INVISIBLE, unlike GONE, keeps the row's
        // height in the list.
        if (!TextUtils.isEmpty(item.getId())) {

            // The row is set back to VISIBLE because recycled row views may still be hidden from
            // an earlier placeholder.
            helper.itemView.setVisibility(View.VISIBLE);

            // Stays empty when there is no project, so types 51 and 52 then show their fixed words
            // with nothing between them.
            String projectName = "";
            ProjectEntity entity = item.getCompanyProject();
            if (entity != null) {
                projectName = entity.getProjectName();
            }

            // Defaults are a plus prefix and the first colour. Types 51 and 52 switch to a minus
            // prefix and their own colour. An unknown type keeps the colour but ends up with an
            // empty label and no prefix.
            String name = "";
            String number = "+ ";
            String color = "#FF13B788";
            if (item.getEventType() == 1) {
                name = "首次更新简历奖励";
            } else if (item.getEventType() == 2) {
                name = "企业中新增岗位奖励";
            } else if (item.getEventType() == 3) {
                name = "项目合作获得";
            } else if (item.getEventType() == 4) {
                name = "项目下架返回";
            } else if (item.getEventType() == 5) {
                name = "投递简历奖励";
            } else if (item.getEventType() == 6) {
                name = "申请获得";
            } else if (item.getEventType() == 51) {
                name = "项目" + projectName + "发布时冻结";
                number = "- ";
                color = "#FF3385FE";
            } else if (item.getEventType() == 52) {
                name = "项目" + projectName + "合作时支出";
                number = "- ";
                color = "#FFE54040";
            } else {
                number = "";
            }

            helper.setText(R.id.tv_name, name);
            helper.setTextColor(R.id.tv_number, Color.parseColor(color));
            // The sign comes only from the prefix, because the amount is printed as its absolute
            // value: a type 52 record of -20 shows "- 20".
            helper.setText(R.id.tv_number, number + Math.abs(item.getVleNum()));

            helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "MM月dd日   HH:mm"));
        } else {
            helper.itemView.setVisibility(View.INVISIBLE);
        }
    }
}
