/*
 * Binds think-tank cooperation entries to rows showing a lecturer's head image, name, tags with
 * follower count, and introduction. The cooperation status code and the admin flag together decide
 * which of the cancel, refuse and confirm buttons appear and what the status label says. Generic
 * button visibility is set first and then overridden inside the status switch. Clicks on the three
 * buttons are passed back through the adapter's child-click listener for the page to act on.
 */
package com.selronex.emd.wiki.company.holder.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.company.holder.bean.ZhiKuEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ZhiKuAdapter extends BaseEmdQuickAdapter<ZhiKuEntity, BaseViewHolder> {

    private boolean mAdmin;

    public ZhiKuAdapter(List<ZhiKuEntity> data, boolean admin) {
        super(R.layout.item_company_zhi_ku_content, data);
        mAdmin = admin;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhiKuEntity item) {
        // Registers all three action buttons for child-click callbacks, whether or not they end up
        // visible.
        helper.addOnClickListener(R.id.bt_cancel, R.id.bt_refused, R.id.bt_confirm);

        // Lecturer info may be null, and then the image, name, info and introduction are all bound
        // as empty.
        ZhiKuEntity.LecturerInfoBean bean = item.getLecturerInfo();

        ImageUtil.loadUrl(bean != null ? bean.getLecturerHeadImg() : "", (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, bean != null ? bean.getLecturerName() : "");
        // Null tags become "", so tags "A" with 12 followers gives "A 12位粉丝", and null tags give "
        // 12位粉丝".
        helper.setText(R.id.tv_info, bean != null ? (bean.getTags() == null ? "" : bean.getTags()) + " " + bean.getFollowNum() + "位粉丝" : "");
        helper.setText(R.id.tv_introduction, bean != null ? bean.getLecturerDes() : "");

        // Default rule: an admin sees cancel-cooperation only for status 1. Statuses 2 and 3
        // override this below.
        helper.setGone(R.id.bt_cancel, mAdmin && item.getCoopStatus() == 1);
        // The label is reset on every bind because statuses 2 and 3 change it to plain cancel, and
        // a recycled row would otherwise keep that text.
        helper.setText(R.id.bt_cancel, R.string.cancel_cooperation);

        // Refuse and confirm appear together, only for an admin when the status is 2.
        helper.setGone(R.id.bt_refused, mAdmin && item.getCoopStatus() == 2);
        helper.setGone(R.id.bt_confirm, mAdmin && item.getCoopStatus() == 2);

        // The status label is visible only for admins, though its text and color are still set
        // below for statuses 1 to 7.
        helper.setGone(R.id.tv_status, mAdmin);
        switch (item.getCoopStatus()) {
            case 1:
                helper.setText(R.id.tv_status, "合作中");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FF13B788"));
                break;
            case 2:
                helper.setText(R.id.tv_status, "待确认");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFFFA639"));

                // For status 2, the cancel button's visibility is replaced with a check of whether
                // this lecturer is the current user's teacher id. That makes it independent of the
                // admin flag.
                String teacherId = UserUtil.getInstance().getTeacherId();
                helper.setGone(R.id.bt_cancel, item.getLecturerId().equals(teacherId));
                helper.setText(R.id.bt_cancel, R.string.cancel);
                break;
            case 3:
                helper.setText(R.id.tv_status, "待对方确认");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFFFA639"));
                // For status 3 the cancel button is shown to admins again, relabeled as a plain
                // cancel.
                helper.setGone(R.id.bt_cancel, mAdmin);
                helper.setText(R.id.bt_cancel, R.string.cancel);
                break;
            // Statuses 4 to 7 only change the label text and set it to the same grey. Their
            // buttons keep the hidden state from the default rules above.
            case 4:
                helper.setText(R.id.tv_status, "企业已拒绝");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                break;
            case 5:
                helper.setText(R.id.tv_status, "已拒绝");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                break;
            case 6:
                helper.setText(R.id.tv_status, "企业取消合作");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                break;
            case 7:
                helper.setText(R.id.tv_status, "已取消合作");
                helper.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                break;
        }

    }
}
