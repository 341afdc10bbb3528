/*
 * Fills each item_resume_list row from one submitted application: the job's name, salary and
 * address, the application sequence count, the submission time as yyyy-MM-dd, and the company name
 * and logo when a company is attached.
 */
package com.selronex.emd.user.info.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.job.bean.GrowingJobEntity;
import com.selronex.emd.user.info.bean.ResumeInfoEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeliveryAdapter extends BaseQuickAdapter<ResumeInfoEntity, BaseViewHolder> {

    public DeliveryAdapter(List<ResumeInfoEntity> datas) {
        super(R.layout.item_resume_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeInfoEntity item) {
        GrowingJobEntity jobEntity = item.getCompanyJob();
        helper.setText(R.id.tv_title, jobEntity.getJobName());
        helper.setText(R.id.tv_salary, jobEntity.getJobSalary());
        helper.setText(R.id.tv_info, jobEntity.getWorkAddr());
        helper.setText(R.id.tv_number, item.getApplySeq() + "人申请");
        helper.setText(R.id.tv_time, "投递时间:  " + EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd"));

        CompanyDetailsEntity entity = jobEntity.getCompany();
        // Rows are recycled, so the no-company case must clear the name and hide the logo view.
        // setVisible keeps the view's space while it is hidden, and the logo is fetched only when
        // a company exists.
        helper.setVisible(R.id.iv_image, entity != null);
        if (entity == null) {
            helper.setText(R.id.tv_name, "");
        } else {
            helper.setText(R.id.tv_name, entity.getCompanyName());
            ImageUtil.loadUrl(entity.getCompanyLogo(), (ImageView) helper.getView(R.id.iv_image));
        }
    }
}
