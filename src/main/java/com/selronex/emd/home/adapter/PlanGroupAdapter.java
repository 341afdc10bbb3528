/*
 * Renders each learning-plan group row from a learning-list entity and its nested plan group and
 * group message. It builds a combined avatar from up to nine member head URLs and shows an
 * unread-message badge. It picks a type icon and fills in the group name, last message, modified
 * time and plan progress.
 */
package com.selronex.emd.home.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.home.bean.LearningListEntity;
import com.selronex.emd.home.bean.PlanGroupEntity;
import com.selronex.emd.utils.EmdUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;

import java.util.List;

public class PlanGroupAdapter extends BaseQuickAdapter<LearningListEntity, BaseViewHolder> {


    public PlanGroupAdapter(List<LearningListEntity> datas) {
        super(R.layout.item_plan_group, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, LearningListEntity item) {
        final ImageView imageView = helper.getView(R.id.iv_image);
        List<String> heads = item.getHeads();
        // Removes null URLs from the list that getHeads returns. Stepping i back after each
        // removal keeps the index on the element that slid into the freed slot, so consecutive
        // nulls are all removed: [a, null, null, b] becomes [a, b].
        for (int i = 0; i < heads.size(); i++) {
            String url = heads.get(i);
            if (url == null) {
                heads.remove(i);
                i--;
            }
        }

        // Caps the avatar at nine URLs: from twelve heads, this subList view keeps indices 0 to 8.
        if (heads.size() > 9) {
            heads = heads.subList(0, 9);
        }

        CombineBitmap.init(helper.itemView.getContext())
                .setLayoutManager(new WechatLayoutManager())
                .setSize(48)
                .setGap(1)
                .setGapColor(helper.itemView.getResources().getColor(R.color.head_image_def))
                .setUrls(heads.toArray(new String[0]))
                .setImageView(imageView)
                .build();

        //组聊消息未读
        int unreadNum = item.getGroupMessage().getUnreadNum();
        // The badge is shown only for a non-zero unread count and is set to gone otherwise.
        helper.setGone(R.id.tv_number, unreadNum != 0);
        helper.setText(R.id.tv_number, "" + unreadNum);

        PlanGroupEntity group = item.getPlanGroup();
        helper.setText(R.id.tv_title, group.getGroupName());

        // School-only wins over certified class, which wins over major base; when none equals 1
        // the company icon stays. For example, schoolOnly 1 with certifiedClass 1 gives the school
        // icon.
        int resId = R.mipmap.plan_company_icon;
        if (item.getSchoolOnly() == 1) {
            resId = R.mipmap.plan_school_icon;
        } else if (item.getCertifiedClass() == 1) {
            resId = R.mipmap.plan_cert_icon;
        } else if (item.getTypeMajorBase() == 1) {
            resId = R.mipmap.plan_profession_icon;
        }
        helper.setImageResource(R.id.iv_icon, resId);
        helper.setText(R.id.tv_content, group.getLastMsg());

        helper.setText(R.id.tv_time, EmdUtil.getPlanListTime(group.getModifyTime()));

        DonutProgress progress = helper.getView(R.id.donut_progress);
        progress.setDonut_progress(String.valueOf(item.getPlanProgress()));
        progress.setText(item.getPlanProgress() + "%");

    }
}
