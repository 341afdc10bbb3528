/*
 * Shows the order-time coupon picker over a list the caller supplies, and reports the current
 * selection. A click toggles check flags on the shared list under the multi and single rules and
 * refreshes the adapter. onChangMoney then sums the checked coupons and posts their ids and total
 * discount on the default EventBus as a CouponEntity.
 */
package com.selronex.emd.user.coupon.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.user.coupon.adapter.UseCouponAdapter;
import com.selronex.emd.user.coupon.bean.OrderCouponBean;
import com.selronex.emd.user.coupon.entity.CouponEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UseCouponHolder extends BaseItemHolder {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    /**
     * The same list instance is handed to the adapter, so the check flags changed on click are the
     * ones onChangMoney reads.
     */
    List<OrderCouponBean> mData;

    public UseCouponHolder(List<OrderCouponBean> couponBeans) {
        mData = couponBeans;
    }

    @Override
    protected View onFindView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list, null);
    }

    @Override
    protected void onInit() {
        mRcList.setLayoutManager(new LinearLayoutManager(mContext));
        mRcList.addItemDecoration(new EmptyItemDecoration(10, 10, 92));
        UseCouponAdapter adapter = new UseCouponAdapter(mData);
        mRcList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderCouponBean> data = adapter.getData();
                OrderCouponBean clickCoupon = data.get(position);
                // Clicks on TITLE and ENABLED rows change no flag, but they still refresh the list
                // and post the current total.
                if (clickCoupon.getItemType() == OrderCouponBean.MULTI) {
                    clickCoupon.setCheck(!clickCoupon.isCheck());
                    // multi-select coupons cannot be combined with a single-select coupon
                    for (OrderCouponBean entity : data) {
                        // After the toggle, every SINGLE coupon is unchecked and all other flags
                        // are kept. For example, with single S checked, checking multi M leaves
                        // only M checked.
                        entity.setCheck(entity.getItemType() != OrderCouponBean.SINGLE && entity.isCheck());
                    }
                } else if (clickCoupon.getItemType() == OrderCouponBean.SINGLE) {
                    // The tapped coupon toggles and every other item, multi ones included, is
                    // unchecked, so at most one coupon stays selected.
                    for (OrderCouponBean entity : data) {
                        if (entity == clickCoupon) {
                            clickCoupon.setCheck(!clickCoupon.isCheck());
                        } else {
                            entity.setCheck(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                onChangMoney();
            }
        });
        EmdUtil.setEmptyView(R.mipmap.not_coupon, "很遗憾，暂无优惠券", adapter, mRcList);
    }

    private void onChangMoney() {
        String codes = "";
        double money = 0;
        for (OrderCouponBean data : mData) {
            if (data.isCheck()) {
                String id = data.getContent().getId();
                // Builds a comma-separated id list: checked ids a then b give "a,b". With nothing
                // checked, codes stays empty.
                codes = codes + (TextUtils.isEmpty(codes) ? id : ("," + id));
                // A discount that is not a number throws NumberFormatException here. For example,
                // discounts 5 and 10.5 sum to 15.5 before formatting.
                money += Double.parseDouble(data.getContent().getDiscount());
            }
        }
        String discount = EmdUtil.formatMoney(String.valueOf(money));
        // Posted after every click, including when nothing is checked; the amount is then
        // formatted from 0.0.
        EventBus.getDefault().post(new CouponEntity(codes, discount));
    }
}
