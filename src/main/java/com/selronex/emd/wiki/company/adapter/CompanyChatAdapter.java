/*
 * Binds each message of a company chat to one of nine row layouts, chosen by the entity's item
 * type. convert fills the parts common to that type, hands job, project and request cards to their
 * own binders, and then sets the time header by comparing with the previous message in the
 * adapter's data. The applyStatus constants drive the project and request cards: they pick the
 * button labels and whether buttons are enabled, and getStatusText turns them into text.
 * getSystemText turns a system message's JSON body into a sentence about a join-request result.
 */
package com.selronex.emd.wiki.company.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.teacher.adapter.ChatAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.company.bean.CompanyChatEntity;
import com.selronex.emd.wiki.company.bean.CompanyJobEntity;
import com.selronex.emd.wiki.company.bean.CompanySystemEntity;
import com.selronex.emd.wiki.company.bean.ProjectApplyEntity;
import com.selronex.emd.wiki.company.holder.bean.ProjectEntity;
import com.selronex.emd.wiki.fragment.bean.CompanyDetailsEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Messages of a company chat: text and pictures, job and project cards, project join requests
 * (REQUEST on the company's side, NOTICE on the applicant's) and system results. Child clicks:
 * iv_error (resend), iv_image (picture), ll_job / ll_project (open the card), bt_confirm (view the
 * applicant's résumé on a job card, apply on one's own project card) and tv_confirm / tv_cancel
 * (accept or refuse a pending request).
 */
public class CompanyChatAdapter extends BaseEmdMultiItemQuickAdapter<CompanyChatEntity, BaseViewHolder> {

    /**
     * ProjectApplyEntity.applyStatus values.
     */
    public static final int APPLY_NONE = 0;
    /**
     * Any other applyStatus value gives empty status text in getStatusText.
     */
    public static final int APPLY_WAIT = 1;
    public static final int APPLY_AGREE = 2;
    public static final int APPLY_REFUSE = 3;

    public CompanyChatAdapter(List<CompanyChatEntity> data) {
        super(data);
        // NOTICE and SYSTEM share one layout. Because of that, every branch that binds them must
        // set tv_status itself, or a recycled row could keep the other type's status.
        addItemType(CompanyChatEntity.ME, R.layout.item_message_group_me);
        addItemType(CompanyChatEntity.OTHER, R.layout.item_message_group_other);
        addItemType(CompanyChatEntity.ME_IMAGE, R.layout.item_message_group_me_image);
        addItemType(CompanyChatEntity.OTHER_IMAGE, R.layout.item_message_group_other_image);
        addItemType(CompanyChatEntity.JOB, R.layout.item_company_chat_job);
        addItemType(CompanyChatEntity.PROJECT, R.layout.item_company_chat_project);
        addItemType(CompanyChatEntity.REQUEST, R.layout.item_company_chat_request);
        addItemType(CompanyChatEntity.NOTICE, R.layout.item_company_chat_system);
        addItemType(CompanyChatEntity.SYSTEM, R.layout.item_company_chat_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyChatEntity item) {
        super.convert(helper, item);
        switch (helper.getItemViewType()) {
            case CompanyChatEntity.ME:
            case CompanyChatEntity.OTHER:
                ImageUtil.loadHeadUrl(getHeadImage(item), helper.getView(R.id.iv_img));
                helper.setText(R.id.tv_content, item.getMsg());
                // The send-success flag goes to ChatAdapter.onChangeError, which handles the error
                // icon for text rows.
                ChatAdapter.onChangeError(helper, item.isSuccess());
                break;
            case CompanyChatEntity.ME_IMAGE:
            case CompanyChatEntity.OTHER_IMAGE:
                ImageUtil.loadHeadUrl(getHeadImage(item), helper.getView(R.id.iv_img));
                helper.addOnClickListener(R.id.iv_image);
                ImageView imageView = helper.getView(R.id.iv_image);
                // A picture still being sent is a local file; a sent one is a URL.
                if (item.getImageType() == CompanyChatEntity.LOCAL) {
                    ImageUtil.loadChatFile(imageView.getMaxHeight(), imageView.getMaxWidth(), item.getMsg(), imageView);
                } else {
                    ImageUtil.loadChatUrl(imageView.getMaxHeight(), imageView.getMaxWidth(), item.getMsg(), imageView);
                }
                ChatAdapter.onChangeError(helper, item.isSuccess());
                break;
            case CompanyChatEntity.JOB:
                onBindJob(helper, item);
                break;
            case CompanyChatEntity.PROJECT:
                onBindProject(helper, item);
                break;
            case CompanyChatEntity.REQUEST:
                onBindRequest(helper, item);
                break;
            case CompanyChatEntity.NOTICE:
                // A NOTICE row with no apply record hides tv_status and clears its text.
                ProjectApplyEntity apply = item.getCompanyProjectApply();
                helper.setText(R.id.tv_content, "已申请加入项目" + getProjectName(item));
                helper.setText(R.id.tv_status, apply == null ? "" : getStatusText(apply.getApplyStatus()));
                helper.setGone(R.id.tv_status, apply != null);
                break;
            default:
                // This branch covers SYSTEM and any type not listed above. tv_status is hidden
                // because the same layout may last have shown a NOTICE.
                helper.setText(R.id.tv_content, getSystemText(item.getMsg()));
                helper.setGone(R.id.tv_status, false);
                break;
        }
        // The other side's name is the screen title, so rows don't repeat it.
        if (helper.getItemViewType() == CompanyChatEntity.OTHER || helper.getItemViewType() == CompanyChatEntity.OTHER_IMAGE) {
            helper.setGone(R.id.tv_name, false);
        }
        // indexOf finds the item in the adapter's data. At index 0, or if the item is not found
        // (-1), null is passed as the previous time. At index 3, the send time of item 2 is
        // passed.
        int index = getData().indexOf(item);
        ChatAdapter.changTime(helper, item.getSendTime(), index <= 0 ? null : getData().get(index - 1).getSendTime());
    }

    /**
     * Binds a job card. When the job object is missing, the message text becomes the title and the
     * salary and info lines are cleared.
     */
    private void onBindJob(BaseViewHolder helper, CompanyChatEntity item) {
        helper.addOnClickListener(R.id.ll_job, R.id.bt_confirm);
        CompanyJobEntity job = item.getCompanyJob();
        if (job != null) {
            helper.setText(R.id.tv_title, job.getJobName());
            helper.setText(R.id.tv_salary, job.getJobSalary());
            CompanyDetailsEntity company = job.getCompany();
            // The info line joins company name and work address. Name "A" with address "B" gives
            // "A  ·  B". Name "A" with a null address gives "A". An empty name gives the address
            // alone.
            String info = job.getWorkAddr() == null ? "" : job.getWorkAddr();
            if (company != null && !TextUtils.isEmpty(company.getCompanyName())) {
                info = TextUtils.isEmpty(info) ? company.getCompanyName() : company.getCompanyName() + "  ·  " + info;
            }
            helper.setText(R.id.tv_info, info);
        } else {
            helper.setText(R.id.tv_title, item.getMsg());
            helper.setText(R.id.tv_salary, "");
            helper.setText(R.id.tv_info, "");
        }
        // The company side opens the applicant's résumé; the applicant only sees the card.
        helper.setGone(R.id.bt_confirm, !item.isMe());
        // The label is set on every bind, even when the button is hidden.
        helper.setText(R.id.bt_confirm, "查看简历");
    }

    /**
     * Binds a project card. The budget, the date range and the apply button come from the project
     * and from its apply record.
     */
    private void onBindProject(BaseViewHolder helper, CompanyChatEntity item) {
        helper.addOnClickListener(R.id.ll_project, R.id.bt_confirm);
        ProjectEntity project = item.getCompanyProject();
        if (project != null) {
            helper.setText(R.id.tv_title, project.getProjectName());
            helper.setText(R.id.tv_budget, "项目预算: " + EmdUtil.getFormatMoney(project.getProjectBudget()));
            // The date range is shown only when both begin and end times are non-zero. Otherwise
            // the info line is empty.
            boolean dated = project.getBeginTime() != 0 && project.getEndTime() != 0;
            helper.setText(R.id.tv_info, !dated ? "" : EmdUtil.getFormatTime(project.getBeginTime(), "yyyy/MM/dd") + "-"
                    + EmdUtil.getFormatTime(project.getEndTime(), "yyyy/MM/dd"));
        } else {
            helper.setText(R.id.tv_title, item.getMsg());
            helper.setText(R.id.tv_budget, "");
            helper.setText(R.id.tv_info, "");
        }
        ProjectApplyEntity apply = item.getCompanyProjectApply();
        // With no apply record the status counts as APPLY_NONE.
        int status = apply == null ? APPLY_NONE : apply.getApplyStatus();
        // The one who sent the card applies with the button; the other side sees the status.
        boolean canApply = item.isMe() && apply != null;
        helper.setGone(R.id.bt_confirm, canApply);
        // The button reads "申请加入" and is clickable only while no application exists. After that it
        // shows the status text and stays disabled. For example, status 1 shows "等待审核" greyed out.
        helper.setText(R.id.bt_confirm, status == APPLY_NONE ? "申请加入" : getStatusText(status));
        helper.setEnabled(R.id.bt_confirm, status == APPLY_NONE);
        // tv_status is shown only when the button is hidden and an apply record with a non-zero
        // status exists. So the other side sees status 2 as "已同意" with no button.
        helper.setGone(R.id.tv_status, !canApply && apply != null && status != APPLY_NONE);
        helper.setText(R.id.tv_status, getStatusText(status));
    }

    /**
     * Binds a join request on the company's side. The applicant's avatar and the project name are
     * shown, and the accept and refuse actions depend on the status.
     */
    private void onBindRequest(BaseViewHolder helper, CompanyChatEntity item) {
        helper.addOnClickListener(R.id.tv_confirm, R.id.tv_cancel);
        ImageUtil.loadHeadUrl(getHeadImage(item), helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_content, "申请加入项目" + getProjectName(item));
        ProjectApplyEntity apply = item.getCompanyProjectApply();
        int status = apply == null ? APPLY_NONE : apply.getApplyStatus();
        // Only a pending request can be accepted or refused.
        boolean wait = status == APPLY_WAIT;
        helper.setGone(R.id.tv_confirm, wait);
        helper.setGone(R.id.tv_cancel, wait);
        // After a decision, status 2 or 3 shows its text in place of the two buttons. Status 0
        // shows neither the buttons nor the status.
        helper.setGone(R.id.tv_status, !wait && status != APPLY_NONE);
        helper.setText(R.id.tv_status, getStatusText(status));
    }

    /**
     * The sender may be identified by its user id or, for a company, by its out id.
     */
    private String getHeadImage(CompanyChatEntity item) {
        // The lookup by sender user id is tried first. The out id is used only when that gives
        // null or an empty string.
        String head = item.getHeadImage(item.getFromUserId());
        if (TextUtils.isEmpty(head)) {
            head = item.getHeadImage(item.getFromOutId());
        }
        return head;
    }

    /**
     * Returns the project name wrapped in corner brackets, or an empty string when there is no
     * project or its name is empty. This keeps the sentence it is appended to readable.
     */
    private String getProjectName(CompanyChatEntity item) {
        ProjectEntity project = item.getCompanyProject();
        if (project != null && !TextUtils.isEmpty(project.getProjectName())) {
            return "「" + project.getProjectName() + "」";
        }
        return "";
    }

    /**
     * Package-private, so other classes in this package can reuse the same labels.
     */
    static String getStatusText(int status) {
        switch (status) {
            case APPLY_WAIT:
                return "等待审核";
            case APPLY_AGREE:
                return "已同意";
            case APPLY_REFUSE:
                return "已拒绝";
            default:
                return "";
        }
    }

    /**
     * A system message about a join request holds JSON with a "data" object; result 0 means
     * refused. Any other message is shown as it is.
     */
    static String getSystemText(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        try {
            JSONObject object = JSON.parseObject(msg);
            JSONObject data = object == null ? null : object.getJSONObject("data");
            if (data != null) {
                CompanySystemEntity body = data.toJavaObject(CompanySystemEntity.class);
                String name = TextUtils.isEmpty(body.getProjectName()) ? "" : "「" + body.getProjectName() + "」";
                return "项目" + name + "的加入申请" + (body.getResult() == 0 ? "未通过" : "已通过");
            }
        } catch (Exception e) {
            // Plain text.
        }
        return msg;
    }
}
