/*
 * Binds company job entries to job rows showing name, work address, salary and a wrapped row of
 * tags. Pages pass an admin flag when the adapter is built. It controls the status icon, status
 * text and the online/offline toggle button, which are shown only for admins. The toggle's click
 * is handed back through the adapter's child-click listener for the page to handle.
 */
package com.selronex.emd.wiki.company.holder.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.wiki.company.holder.bean.V2JobEntity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PositionAdapter extends BaseEmdQuickAdapter<V2JobEntity, BaseViewHolder> {

    /**
     * Fixed at construction; convert reads it for every row to decide whether the admin-only views
     * appear.
     */
    private boolean mAdmin = false;

    public PositionAdapter(List<V2JobEntity> data, boolean admin) {
        super(R.layout.item_company_position_item, data);
        mAdmin = admin;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2JobEntity item) {
        // Registers the toggle button so its clicks reach the adapter's child-click listener
        // rather than being handled here.
        helper.addOnClickListener(R.id.tv_request);
        // With this library, setGone shows the view when the flag is true and hides it as GONE
        // when false, so these three views exist only for admins.
        helper.setGone(R.id.iv_status, mAdmin);
        helper.setGone(R.id.tv_request, mAdmin);
        helper.setGone(R.id.tv_review, mAdmin);
        helper.setText(R.id.tv_name, item.getJobName());
        helper.setText(R.id.tv_info, item.getWorkAddr());
        helper.setText(R.id.tv_money, item.getJobSalary());
        // Only a data status of exactly 1 counts as online. Any other value is styled as offline.
        boolean status = 1 == item.getDataStatus();

        // An online job gets the take-down label and style on its button, and an offline job gets
        // the put-up ones.
        helper.setText(R.id.tv_request, status ? "下架" : "上架");
        helper.setBackgroundRes(R.id.tv_request, status ? R.drawable.bg_company_position_off : R.drawable.bg_company_position_put);
        helper.setTextColor(R.id.tv_request, Color.parseColor(status ? "#FF3385FE" : "#ffffff"));

        helper.setImageResource(R.id.iv_status, status ? R.mipmap.company_job_online : R.mipmap.company_job_offline);
        helper.setText(R.id.tv_review, status ? "已上架" : "未上架");
        helper.setTextColor(R.id.tv_review, Color.parseColor(status ? "#FF13B788" : "#FFFFA639"));

        String tag = item.getTags();
        // TextUtils.isEmpty covers both null and "" and gives no tags. Otherwise "a,b" gives two
        // tags, and "a,b," also gives two, because split drops trailing empty strings.
        String[] tags = TextUtils.isEmpty(tag) ? new String[0] : tag.split(",");
        final TagFlowLayout tagLayout = helper.getView(R.id.fl_tag);
        // A new TagAdapter is set on every bind, so a recycled row's tag layout is rebuilt from
        // this item's tags.
        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with attachToRoot false returns the tag TextView itself rather than
                // the parent layout, which the cast needs. The parent is still passed so the tag
                // gets layout params.
                TextView item = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_tag, tagLayout, false);
                item.setText(s);
                return item;
            }
        });
    }
}
