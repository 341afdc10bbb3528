/*
 * Fills each wiki_master_work_item row from a MasterJobEntity: the company logo URL is loaded into
 * iv_img through ImageUtil, and the company name and intro go into tv_title and tv_content.
 */
package com.selronex.emd.teacher;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.MasterJobEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MasterJobAdapter extends BaseEmdQuickAdapter<MasterJobEntity, BaseViewHolder> {

    public MasterJobAdapter(List<MasterJobEntity> data) {
        super(R.layout.wiki_master_work_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterJobEntity item) {
        ImageUtil.loadUrl(item.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_title, item.getCompany());
        helper.setText(R.id.tv_content, item.getCompanyIntro());
    }
}
