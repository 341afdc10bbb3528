/*
 * Binds menu items to a row with an icon, a title and a count badge. An image id of -1 marks a
 * blank cell with no icon and no title.
 */
package com.selronex.emd.home.adapter;

import android.text.TextUtils;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.home.menu.UserItem;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserItemAdapter extends BaseEmdQuickAdapter<UserItem, BaseViewHolder> {

    public UserItemAdapter(List<UserItem> datas) {
        super(R.layout.item_user_item, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserItem item) {
        String number = item.getNumber();
        if (item.getImage() == -1) {
            helper.setVisible(R.id.iv_image, false);
            helper.setText(R.id.tv_title, "");
            helper.setText(R.id.tv_number, "");
        } else {
            helper.setText(R.id.tv_title, item.getText());
            helper.setImageResource(R.id.iv_image, item.getImage());
            helper.setVisible(R.id.iv_image, true);
        }

        // The badge shows only when the number parses to a positive int: "3" shows "3", while
        // null, "", "0", "-1" or "abc" (caught below) hide it. This runs after the blank-cell
        // branch, so a blank cell with a positive number still shows its badge.
        try {
            if (!TextUtils.isEmpty(number) && Integer.parseInt(number) > 0) {
                helper.setText(R.id.tv_number, number);
                helper.setGone(R.id.tv_number, true);
            } else {
                helper.setGone(R.id.tv_number, false);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            helper.setGone(R.id.tv_number, false);
        }
    }
}
