/*
 * Fills item_teacher_company rows from teacher–company cooperation records. getCoopStatus first
 * folds the raw server code into one of the seven constants. convert then chooses the status text,
 * its colour and which of the cancel, confirm and refuse buttons to show. That choice depends on
 * whether the logged-in teacher owns the record, or the logged-in company applied and is waiting.
 * Both ids are read from the UserUtil singleton on every bind, and button taps go to the host
 * through the adapter's child-click listener.
 */
package com.selronex.emd.teacher.holder.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.teacher.bean.TeacherCompanyBean;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherCompanyAdapter extends BaseQuickAdapter<TeacherCompanyBean, BaseViewHolder> {
    /**
     * These are the normalized statuses that getCoopStatus returns. convert switches on them, not
     * on the raw server codes.
     */
    public static final int IN_COOPERATION = 1, //合作中
            COMPANY_CONFIRM = 2,    //企业确认
            OTHER_CONFIRM = 3,      //其他确认
            COMPANY_REFUSE = 4,    //企业拒绝
            OTHER_REFUSE = 5,       //其他拒绝
            COMPANY_CANCEL = 6,    //企业取消合作
            OTHER_CANCEL = 7;       //其他取消合作


    public TeacherCompanyAdapter(List<TeacherCompanyBean> data) {
        super(R.layout.item_teacher_company, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherCompanyBean item) {
        // Registers the three buttons as child-click targets, so the adapter's item-child-click
        // listener receives their taps. The action taken for each tap is decided by whoever sets
        // that listener.
        holder.addOnClickListener(R.id.bt_cancel, R.id.bt_confirm, R.id.bt_refused);
        final CompanyDetailsEntity company = item.getCompany();
        // With no company, the logo, name, tags and address views are cleared.
        if (company != null) {//说明有
            ImageUtil.loadUrl(company.getCompanyLogo(), (ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_name, company.getCompanyName());
            holder.setText(R.id.tv_info, company.getTags());
            holder.setText(R.id.tv_address, company.getCompanyCity() + " " + company.getCompanyAddress());
        } else {
            holder.setImageDrawable(R.id.iv_head, null);
            holder.setText(R.id.tv_name, "");
            holder.setText(R.id.tv_info, "");
            holder.setText(R.id.tv_address, "");
        }
        final String teacherId = UserUtil.getInstance().getTeacherId();
        // Codes not listed in getCoopStatus pass through unchanged. A raw 2 to 7 therefore lands
        // on the constant of the same value, and any other code matches no case below.
        int coopStatus = getCoopStatus(item.getCoopStatus());
        // getLecturerId() must not be null here, because equals is called on it. A null teacherId
        // simply makes this branch false.
        if (item.getLecturerId().equals(teacherId)) {//本讲师的合作记录
            // Rows are recycled, so all buttons are hidden first and the cancel label is restored
            // before each case turns on only what it needs.
            holder.setGone(R.id.bt_cancel, false);//先隐藏所有cancel
            holder.setText(R.id.bt_cancel, R.string.cancel_cooperation);
            holder.setGone(R.id.bt_confirm, false);
            holder.setGone(R.id.bt_refused, false);
            switch (coopStatus) {
                case IN_COOPERATION://合作中
                    holder.setText(R.id.tv_status, "合作中");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FF13B788"));
                    holder.setGone(R.id.bt_cancel, true);
                    break;
                case COMPANY_CONFIRM://企业已确认，但是仍可取消
                    holder.setText(R.id.tv_status, "已申请");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFFFA639"));
                    holder.setGone(R.id.bt_cancel, true);
                    // Overrides the label set above, so a pending company confirmation offers a
                    // plain cancel instead of cancelling the cooperation.
                    holder.setText(R.id.bt_cancel, R.string.cancel);
                    break;
                case OTHER_CONFIRM:
                    holder.setText(R.id.tv_status, "待确认");//还没同意，可进行确认、拒绝
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    holder.setGone(R.id.bt_confirm, true);
                    holder.setGone(R.id.bt_refused, true);
                    break;
                case COMPANY_REFUSE:
                    holder.setText(R.id.tv_status, "企业已拒绝");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
                case OTHER_REFUSE:
                    holder.setText(R.id.tv_status, "已拒绝");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
                case COMPANY_CANCEL:
                    holder.setText(R.id.tv_status, "企业取消合作");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
                case OTHER_CANCEL:
                    holder.setText(R.id.tv_status, "已取消合作");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
            }
            // In the teacher's own rows the status is always shown, whichever case matched.
            holder.setGone(R.id.tv_status, true);
        } else {
            //如果是本公司的人发起的申请，则显示为已申请
            if (item.getCompanyId().equals(UserUtil.getInstance().getCompanyId()) && coopStatus == OTHER_CONFIRM) {
                // Reached for a row this teacher doesn't own, when its companyId equals the
                // logged-in company's and the status is OTHER_CONFIRM. It gets the same "已申请" look
                // as COMPANY_CONFIRM, with a cancel button labelled R.string.cancel.
                // getCompanyId() must be non-null to get here.
                holder.setText(R.id.tv_status, "已申请");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FFFFA639"));
                holder.setGone(R.id.tv_status, true);
                holder.setGone(R.id.bt_cancel, true);
                holder.setText(R.id.bt_cancel, R.string.cancel);
            } else {
                // Anyone else sees the company details only, with no status and no buttons.
                holder.setGone(R.id.tv_status, false);
                holder.setGone(R.id.bt_cancel, false);
                holder.setGone(R.id.bt_confirm, false);
                holder.setGone(R.id.bt_refused, false);
            }
        }
    }

    /**
     * Maps raw codes by a fixed table and returns every other value as given. For example, 1, 31
     * and 32 give IN_COOPERATION (1), 12 gives COMPANY_CONFIRM (2), 11 gives OTHER_CONFIRM (3),
     * and 99 comes back as 99. It is public, so callers can normalize a code the same way convert
     * does.
     */
    public int getCoopStatus(int coopStatus) {
        switch (coopStatus) {
            case 1:
            case 31:
            case 32:
                coopStatus = IN_COOPERATION;
                break;
            case 12:
                coopStatus = COMPANY_CONFIRM;
                break;
            case 11:
                coopStatus = OTHER_CONFIRM;
                break;
            case 21:
                coopStatus = COMPANY_REFUSE;
                break;
            case 22:
                coopStatus = OTHER_REFUSE;
                break;
            case 41:
                coopStatus = COMPANY_CANCEL;
                break;
            case 42:
                coopStatus = OTHER_CANCEL;
                break;
        }
        return coopStatus;
    }
}
