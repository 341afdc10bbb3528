/*
 * Binds each buyer order to a row that shows the nickname, a masked phone number, the order date
 * as yyyy-MM-dd and the avatar.
 */
package com.selronex.emd.user.proxy.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.user.proxy.bean.BuyUserEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BuyCourseAdapter extends BaseEmdQuickAdapter<BuyUserEntity, BaseViewHolder> {

    public BuyCourseAdapter(List<BuyUserEntity> data) {
        super(R.layout.item_proxy_buy_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyUserEntity item) {
        helper.setText(R.id.tv_name, item.getUser().getNickName());
        String phone = item.getUser().getPhone();
        // Keeps the first three characters and everything from index 7 onward, with four stars in
        // between: "12345678901" becomes "123****8901". substring(7) throws on strings shorter
        // than seven characters.
        helper.setText(R.id.tv_phone, phone.substring(0, 3) + "****" + phone.substring(7));
        helper.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getOrderTime(), "yyyy-MM-dd"));
        ImageUtil.loadHeadUrl(item.getUser().getUserHeadImg(), (ImageView) helper.getView(R.id.iv_head));
    }
}
