/*
 * Lets the user pick coupons for an order and returns the total discount and the chosen ids to the
 * caller. On start it fetches three coupon lists for the plan. The stackable and non-stackable
 * coupons, each behind a header row, go into the usable tab, and the unusable ones go into a
 * second tab. Any coupon whose id was passed in is checked in advance. Later selection changes
 * arrive as CouponEntity events that overwrite the ids and the shown amount, and the buy button
 * hands both back through setResult.
 */
package com.selronex.emd.user.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.coupon.bean.CouponBean;
import com.selronex.emd.user.coupon.bean.OrderCouponBean;
import com.selronex.emd.user.coupon.entity.CouponEntity;
import com.selronex.emd.user.coupon.holder.UseCouponHolder;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCouponActivity extends PaddingToolbarActivity {
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.mg_indicator)
    MagicIndicator mMgIndicator;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    private String mPlanId;
    /**
     * A comma-separated list of ids; it starts as the ids passed in and is replaced whole by each
     * CouponEntity event.
     */
    private String mCouponIds;

    /**
     * Mind the argument order: couponIds comes first but is stored under KEY2, while planId is
     * stored under KEY1; init reads them back with the same keys.
     */
    public static Intent getIntent(Context context, String couponIds, String planId) {
        Intent intent = new Intent(context, OrderCouponActivity.class);
        intent.putExtra("KEY1", planId);
        intent.putExtra("KEY2", couponIds);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        mTvTitle.setText("优惠劵");
        mPlanId = getIntent().getStringExtra("KEY1");
        mCouponIds = getIntent().getStringExtra("KEY2");
        // The tabs and the adapter are set up only once this request succeeds; until then the
        // pager has no pages.
        ApiUtil.getOrderCouponList(mPlanId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> data) {
                setData(data);
            }
        });
    }

    /**
     * Item types used here are 2 for stackable coupons, 4 for non-stackable ones and 3 for
     * unusable ones, and header rows use the String constructor. Example: 2 stackable, 1
     * non-stackable and 4 unusable coupons give a usable list of 5 rows (2 of them headers) and
     * the tab titles 可用优惠券(3) and 不可用优惠券(4), because mSize counts coupons only.
     */
    private void setData(Map<String, String> data) {
        String jsonString = data.get("superposeList");
        String jsonString1 = data.get("unsuperpostList");
        String jsonString2 = data.get("cantuseList");
        List<OrderCouponBean> mCouponBeans = new ArrayList<>();
        List<OrderCouponBean> mCouponBeans1 = new ArrayList<>();
        List<CouponBean.CouponInfoBean> listList = JSON.parseArray(jsonString, CouponBean.CouponInfoBean.class);
        List<CouponBean.CouponInfoBean> listList1 = JSON.parseArray(jsonString1, CouponBean.CouponInfoBean.class);
        List<CouponBean.CouponInfoBean> listList2 = JSON.parseArray(jsonString2, CouponBean.CouponInfoBean.class);
        int mSize = 0, mSize1 = 0;
        // A missing key or an empty array adds neither a header nor any coupons, so a header never
        // appears without coupons under it.
        if (listList != null && listList.size() != 0) {
            mCouponBeans.add(new OrderCouponBean("可叠加满减券(" + listList.size() + ")"));
            for (CouponBean.CouponInfoBean bean : listList) {
                mCouponBeans.add(new OrderCouponBean(bean, 2));
                mSize++;
            }
        }
        if (listList1 != null && listList1.size() != 0) {
            mCouponBeans.add(new OrderCouponBean("不可叠加使用券"));
            for (CouponBean.CouponInfoBean bean : listList1) {
                mCouponBeans.add(new OrderCouponBean(bean, 4));
                mSize++;
            }
        }

        // Unusable coupons get no header row and go into the second tab's list.
        if (listList2 != null && listList2.size() != 0) {
            for (CouponBean.CouponInfoBean bean : listList2) {
                mCouponBeans1.add(new OrderCouponBean(bean, 3));
                mSize1++;
            }
        }
        // Runs before the adapter is created, so the check flags are already set when the pages
        // are built.
        onChangeMoney(mCouponBeans);
        mMgIndicator.setNavigator(EmdUtil.getNavigator(this,
                new String[]{"可用优惠券(" + mSize + ")", "不可用优惠券(" + mSize1 + ")"},
                mVpPager));
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        // Unlike CouponActivity, the adapter is attached after binding, and no offscreen limit is
        // set; with only two pages, ViewPager's default limit of 1 still keeps both pages alive.
        mVpPager.setAdapter(new CouponPagerAdapter(mCouponBeans, mCouponBeans1));
    }

    /**
     * Sums the discounts of the passed-in coupons and marks them checked. For each id, the first
     * coupon row with that id is checked and its discount added, then the inner loop breaks; ids
     * that match nothing add nothing. Example: ids "a,b" with discounts "5" and "10.5" show 15.5.
     */
    private void onChangeMoney(List<OrderCouponBean> mCouponBeans) {
        double money = 0;
        if (!TextUtils.isEmpty(mCouponIds)) {
            String[] split = mCouponIds.split(",");
            for (int i = 0; i < split.length; i++) {
                for (OrderCouponBean entity : mCouponBeans) {
                    // Only coupon rows are compared; header rows are skipped.
                    if (entity.getItemType() == 2 ||
                            entity.getItemType() == 4) {
                        if (split[i].equals(entity.getContent().getId())) {
                            entity.setCheck(true);
                            // The discount is parsed as a double, so a non-numeric value throws
                            // NumberFormatException out of this method.
                            money += Double.parseDouble(entity.getContent().getDiscount());
                            break;
                        }
                    }
                }
            }
            // The price is set only when ids were passed in; otherwise the view keeps whatever
            // text the layout gave it.
            mTvPrice.setText(String.valueOf(money));
        }
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangMoney(CouponEntity bean) {
        mCouponIds = bean.getIds();
        mTvPrice.setText(bean.getMoney());
    }

    @OnClick(R.id.bt_buy)
    public void onViewClicked() {
        Intent intent = new Intent();
        // 优惠为多少钱
        String money = mTvPrice.getText().toString();
        // An empty price view returns "0.00", so the caller always receives an amount string; the
        // ids may still be null.
        intent.putExtra("KEY1", TextUtils.isEmpty(money) ? "0.00" : money);
        // 优惠券的id 使用","分割
        intent.putExtra("KEY2", mCouponIds);
        // Only a caller that started this screen for a result receives these extras.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Holds the two lists built in setData: position 0 shows the usable list and position 1 the
     * unusable one.
     */
    class CouponPagerAdapter extends PagerAdapter {
        private List<OrderCouponBean> normal;
        private List<OrderCouponBean> enable;

        public CouponPagerAdapter(List<OrderCouponBean> mCouponBeans, List<OrderCouponBean> mCouponBeans1) {
            normal = mCouponBeans;
            enable = mCouponBeans1;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // One UseCouponHolder is created per page, each with its own list.
            BaseItemHolder holder = new UseCouponHolder(position == 0 ? normal : enable);
            holder.init(container);
            container.addView(holder.getView());
            return holder.getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }

}
