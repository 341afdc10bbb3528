/*
 * Binds a list of company job entries to rows of the wiki_company_bottom_item layout, showing each
 * job's name and salary.
 */
package com.selronex.emd.wiki.company.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.wiki.company.bean.CompanyJobEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompanyBottomAdapter extends BaseEmdQuickAdapter<CompanyJobEntity, BaseViewHolder> {
    public CompanyBottomAdapter(@Nullable List<CompanyJobEntity> data) {
        super(R.layout.wiki_company_bottom_item, data);
    }

    /**
     * The quick-adapter base calls this once per visible row with that row's entry; item is used
     * without a null check, so the list must hold no null entries.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyJobEntity item) {
        helper.setText(R.id.tv_position, item.getJobName());
        helper.setText(R.id.tv_number, item.getJobSalary());
    }
}
