/*
 * Renders a group chat as four row kinds: types 1 and 2 hold text and types 3 and 4 hold an image,
 * with 1 and 3 using the "me" layouts and 2 and 4 the "other" layouts. For each row, convert loads
 * the sender avatar, fills the text or image, labels the sender on types 2 and 4, then calls
 * changTime to set the failure icon and the timestamp. changTime reads the neighbouring entry from
 * getData(), so whether a row shows its time depends on list order.
 */
package com.selronex.emd.plan.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdMultiItemQuickAdapter;
import com.selronex.emd.plan.bean.PlanChatEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Calendar;
import java.util.List;

public class PlanChatAdapter extends BaseEmdMultiItemQuickAdapter<PlanChatEntity, BaseViewHolder> {


    /**
     * Only affects the label for sender type 99: value 1 picks the first of its two prefixes. The
     * single-argument constructor keeps the 0x10 default, which picks the other prefix.
     */
    int mType = 0x10;

    public PlanChatAdapter(int type, List<PlanChatEntity> data) {
        super(data);
        this.mType = type;
        addItemType(1, R.layout.item_message_group_me);
        addItemType(2, R.layout.item_message_group_other);
        addItemType(3, R.layout.item_message_group_me_image);
        addItemType(4, R.layout.item_message_group_other_image);
    }

    public PlanChatAdapter(List<PlanChatEntity> data) {
        super(data);
        addItemType(1, R.layout.item_message_group_me);
        addItemType(2, R.layout.item_message_group_other);
        addItemType(3, R.layout.item_message_group_me_image);
        addItemType(4, R.layout.item_message_group_other_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlanChatEntity item) {
        ImageUtil.loadHeadUrl(item.getFromUser().getUserHeadImg(), helper.getView(R.id.iv_img));
        helper.addOnClickListener(R.id.iv_img);
        // Any type other than 1 or 2 is treated as an image row. The image is sized by the view's
        // max height and width. getImageType 1 loads getMsg() as a local file, and anything else
        // loads it as a URL.
        if (item.getItemType() != 1 && item.getItemType() != 2) {
            helper.addOnClickListener(R.id.iv_image);
            ImageView imageView = helper.getView(R.id.iv_image);

            int imageMaxHeigth = imageView.getMaxHeight();
            int imageMaxWidth = imageView.getMaxWidth();

            if (item.getImageType() == 1) {
                ImageUtil.loadChatFile(imageMaxHeigth, imageMaxWidth, item.getMsg(), imageView);
            } else {
                ImageUtil.loadChatUrl(imageMaxHeigth, imageMaxWidth, item.getMsg(), imageView);
            }

        } else {
            helper.setText(R.id.tv_content, item.getMsg());
        }

        if (item.getItemType() == 2 || item.getItemType() == 4) {
            String name = item.getFromUser().getNickName();
            // Sender types 2, 3 and 99 get a role prefix before the nickname; any other type shows
            // the bare nickname.
            switch (item.getFromUserType()) {
                case 2:/*助教*/
                    name = "助教-" + name;
                    break;
                case 3:/*班长*/
                    name = "班长-" + name;
                    break;
                case 99:/*导师*/
                    if (mType == 1) {
                        name = "发起人-" + name;
                    } else {
                        name = "导师-" + name;
                    }
                    break;
            }
            helper.setText(R.id.tv_name, name);
        }

        changTime(helper, item);
    }


    //显示和隐藏时间
    private void changTime(BaseViewHolder helper, PlanChatEntity item) {
        helper.addOnClickListener(R.id.iv_error);
        // setGone takes a visibility flag, so the error icon appears only when the message was not
        // sent successfully. Its click is reported through the adapter's child-click listener.
        helper.setGone(R.id.iv_error, !item.isSuccess());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Today's date with hour, minute, second and millisecond set to zero.
        long todayTime = calendar.getTimeInMillis();
        // The start of the first of January of this year.
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long monthTime = calendar.getTimeInMillis();

        // A sendTime exactly equal to today's midnight is not after todayTime, so it is shown with
        // its month and day.
        long time = item.getSendTime();
        // After todayTime gives "HH:mm", before monthTime gives "yyyy-MM-dd HH:mm"; anything in
        // between gives "MM-dd HH:mm".
        String formatTime = time > todayTime
                ? EmdUtil.getFormatTime(time, "HH:mm")
                : time < monthTime
                ? EmdUtil.getFormatTime(time, "yyyy-MM-dd HH:mm")
                : EmdUtil.getFormatTime(time, "MM-dd HH:mm");
        // indexOf returns the first entry equal to item, and the entry just before that one is the
        // previous message.
        int index = getData().indexOf(item);

        helper.setText(R.id.tv_time, formatTime);
        // The first row always shows its time. Later rows show it only when more than 300000 ms
        // (five minutes) separate them from the previous message: two messages 4 minutes apart
        // hide the second time, while 6 minutes apart shows it.
        if (index == 0) {
            helper.setGone(R.id.tv_time, true);
        } else {
            long last = getData().get(index - 1).getSendTime();
            boolean showTime = Math.abs(time - last) > 300000;
            helper.setGone(R.id.tv_time, showTime);
        }
    }
}
