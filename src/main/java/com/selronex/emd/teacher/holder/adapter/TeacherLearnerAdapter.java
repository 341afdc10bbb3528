/*
 * Fills item_teacher_learner rows from learner application records, using the raw coopStatus codes
 * 1 to 4 directly. Every bind resets the three buttons and the status first, and then branches on
 * who is viewing. The lecturer named in the record can confirm or refuse a pending request and
 * cancel an accepted one. The applicant can cancel only while it is pending. Any other viewer sees
 * no status and no buttons. The teacher id and the user both come from the UserUtil singleton, and
 * button taps reach the host through the child-click listener.
 */
package com.selronex.emd.teacher.holder.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.teacher.bean.ChatListEntity;
import com.selronex.emd.teacher.bean.TeacherLearnerEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherLearnerAdapter extends BaseQuickAdapter<TeacherLearnerEntity, BaseViewHolder> {
    public TeacherLearnerAdapter(List<TeacherLearnerEntity> data) {
        super(R.layout.item_teacher_learner, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherLearnerEntity item) {
        // Makes the three buttons report to the adapter's item-child-click listener. The host
        // decides what each tap does.
        holder.addOnClickListener(R.id.bt_cancel, R.id.bt_confirm, R.id.bt_refused);
        // Without user info, the avatar and name are cleared so a recycled row shows no stale
        // person.
        final ChatListEntity.UserBean userInfo = item.getUserInfo();
        if (userInfo != null) {
            ImageUtil.loadUrl(userInfo.getUserHeadImg(), (ImageView) holder.getView(R.id.iv_head));
            holder.setText(R.id.tv_name, userInfo.getNickName());
        } else {
            holder.setImageDrawable(R.id.iv_head, null);
            holder.setText(R.id.tv_name, "");
        }
        // The creation time is shown as a date only, in the yyyy/MM/dd pattern.
        holder.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy/MM/dd"));
        holder.setText(R.id.tv_title, item.getUserGoal());
        final String teacherId = UserUtil.getInstance().getTeacherId();
        final UserEntity user = UserUtil.getInstance().getUser();
        // Rows are recycled, so every button is hidden before the branches decide. The status uses
        // setVisible, which makes it INVISIBLE and keeps its space, while the buttons use setGone
        // and drop out of the layout.
        holder.setGone(R.id.bt_cancel, false);
        holder.setGone(R.id.bt_confirm, false);
        holder.setGone(R.id.bt_refused, false);
        holder.setVisible(R.id.tv_status, false);
        // getLecturerId() must be non-null, because equals is called on it. This check wins over
        // the applicant check, so a record whose lecturer is the viewer always gets the lecturer
        // buttons.
        if (item.getLecturerId().equals(teacherId)) {//本讲师
            // For the lecturer, 1 offers confirm and refuse, 2 offers cancel, and 3 and 4 only
            // show text. A code outside 1 to 4 matches no case, yet the status is still made
            // visible below.
            switch (item.getCoopStatus()) {
                case 1://待确认
                    holder.setText(R.id.tv_status, "待确认");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    holder.setGone(R.id.bt_confirm, true);
                    holder.setGone(R.id.bt_refused, true);
                    break;
                case 2://已接受
                    holder.setText(R.id.tv_status, "已接受");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FF13B788"));
                    holder.setGone(R.id.bt_cancel, true);
                    break;
                case 3://已拒绝
                    holder.setText(R.id.tv_status, "已拒绝");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
                case 4://已终止
                    holder.setText(R.id.tv_status, "已终止");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
            }
            holder.setGone(R.id.tv_status, true);
        } else if (user != null && item.getUserId().equals(String.valueOf(user.getUserId()))) {//如果是申请者本人
            switch (item.getCoopStatus()) {
                case 1://待确认
                    holder.setText(R.id.tv_status, "待确认");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    holder.setGone(R.id.bt_cancel, true);
                    // The applicant's only action is withdrawing a pending request, so the cancel
                    // button shows the plain cancel label.
                    holder.setText(R.id.bt_cancel, R.string.cancel);
                    break;
                case 2://已接受
                    holder.setText(R.id.tv_status, "已接受");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FF13B788"));
                    break;
                case 3://被拒绝
                    holder.setText(R.id.tv_status, "被拒绝");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
                case 4://已终止
                    holder.setText(R.id.tv_status, "已终止");
                    holder.setTextColor(R.id.tv_status, Color.parseColor("#FFBABABA"));
                    break;
            }
            // As in the lecturer branch, the status is always shown here whichever case matched.
            holder.setGone(R.id.tv_status, true);
        }
    }
}
