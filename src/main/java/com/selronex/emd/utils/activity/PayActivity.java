/*
 * Shows an order and pays for it. On start, "KEY3" picks the request: 1, also the default, fetches
 * an existing order by the "KEY2" id, and any other value calls buyPlan with that id, the "KEY4"
 * package and the "KEY5" coupon. Both answers carry the order as JSON under "orderObj", which
 * setData turns into the order id and a zero-total flag. The pay button uses a zero-pay call for a
 * zero total, else asks for payment data for the chosen channel. Outcomes arrive as PayEvent in
 * onPayEvent, which toasts, posts DataChangeEvent and finishes.
 */
package com.selronex.emd.utils.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.content.bean.OrderEntity;
import com.selronex.emd.course.content.bean.PayEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.event.PayEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.http.base.EmptyObserver;
import com.selronex.emd.utils.http.base.PayObserver;

import java.math.BigDecimal;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends ToolbarActivity {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;
    @BindView(R.id.iv_ali)
    ImageView mIvAli;
    @BindView(R.id.rl_ali)
    RelativeLayout mRlAli;


    /**
     * Payment channel sent to getPayInfo: "tenpay" by default or "alipay", switched by the two
     * payment rows.
     */
    String mPayType = "tenpay";
    private long mOrderId;

    /**
     * 0 means the order total is zero and takes the zero-pay path; it starts at 1, so until
     * setData runs, onPay takes the paid path.
     */
    int mZero = 1;

    public static Intent getIntent(Context context, String course, String courseId, String pakeageId, int type) {
        return getIntent(context, course, courseId, pakeageId, "", type);
    }

    /**
     * KEY1 is the name shown, KEY2 the id passed to both order calls, KEY3 the request type, KEY4
     * the package and KEY5 the coupon, which is empty in the shorter overload.
     */
    public static Intent getIntent(Context context, String course, String courseId, String pakeageId, String coupon, int type) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("KEY1", course);
        intent.putExtra("KEY2", courseId);
        intent.putExtra("KEY3", type);
        intent.putExtra("KEY4", pakeageId);
        intent.putExtra("KEY5", coupon);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initData();
    }

    private void initView() {
        // Marks the default channel's icon before any click.
        onChangPay(mPayType);
        mTvTitle.setText(R.string.payment_order);
        Intent intent = getIntent();
        mTvName.setText(intent.getStringExtra("KEY1"));
    }

    private void initData() {
        Intent intent = getIntent();
        mTvName.setText(intent.getStringExtra("KEY1"));
        String orderId = intent.getStringExtra("KEY2");
        String packetageId = intent.getStringExtra("KEY4");
        String couponId = intent.getStringExtra("KEY5");
        // A missing type defaults to 1, the existing-order path.
        if (intent.getIntExtra("KEY3", 1) == 1) {
            ApiUtil.getOrderInfo(orderId, new BaseObserver<Map<String, String>>(this) {
                @Override
                protected void onHandleSuccess(Map<String, String> stringStringMap) {
                    OrderEntity entity = JSON.parseObject(stringStringMap.get("orderObj"), OrderEntity.class);
                    setData(entity);
                }
            });
        } else {
            ApiUtil.buyPlan(orderId, packetageId, couponId, new BaseObserver<Map<String, String>>(this) {
                @Override
                protected void onHandleSuccess(Map<String, String> stringStringMap) {
                    OrderEntity entity = JSON.parseObject(stringStringMap.get("orderObj"), OrderEntity.class);
                    setData(entity);
                }
            });
        }
    }

    private void setData(OrderEntity entity) {
        mOrderId = entity.getOrderId();

        mTvMoney.setText(entity.getTotalFee());
        // The total must be a decimal string, or BigDecimal throws NumberFormatException.
        BigDecimal f = new BigDecimal(entity.getTotalFee());
        BigDecimal f1 = new BigDecimal("0.00");
        // compareTo ignores scale and gives -1, 0 or 1: a total of "12.50" gives -1, and "0" or
        // "0.00" gives 0.
        mZero = f1.compareTo(f);
    }



    private void onChangPay(String wx) {
        boolean wxPay = "tenpay".equals(wx);
        mIvWx.setImageResource(wxPay ? R.mipmap.select_pay : R.mipmap.normal_pay);
        mIvAli.setImageResource(wxPay ? R.mipmap.normal_pay : R.mipmap.select_pay);
    }

    @OnClick({R.id.rl_wx, R.id.rl_ali, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                mPayType = "tenpay";
                onChangPay(mPayType);
                break;
            case R.id.rl_ali:
                mPayType = "alipay";
                onChangPay(mPayType);
                break;
            case R.id.bt_pay:
                onPay();
                break;
        }
    }

    /**
     * 支付
     */
    private void onPay() {
        // A zero total skips the payment channel; on success it flags user data for reload, posts
        // PayEvent(2) and finishes.
        if (mZero == 0) {
            ApiUtil.getZeroPayInfo(String.valueOf(mOrderId), new BaseObserver<String>(this) {
                @Override
                protected void onHandleSuccess(String s) {
                    UserUtil.getInstance().setReload(true);
                    ToastUtils.showShort(PayActivity.this, R.string.pay_success);
                    EventBus.getDefault().post(new PayEvent(2));
                    finish();
                }
            });
        } else {
            // PayObserver routes the response to onWeiXinPay or onAliPay; only the Alipay result
            // map is posted here as a PayEvent for onPayEvent to read.
            ApiUtil.getPayInfo(mPayType, mOrderId, new PayObserver(this) {

                @Override
                protected void onWeiXinPay(PayEntity pay) {
                    EmdUtil.onStarWeiXinPay(PayActivity.this, pay, new EmptyObserver<>());
                }

                @Override
                protected void onAliPay(PayEntity pay) {
                    EmdUtil.onStartAliPay(PayActivity.this, pay, new EmptyObserver<Map<String, String>>() {
                        @Override
                        public void onNext(Map<String, String> stringStringMap) {
                            EventBus.getDefault().post(new PayEvent(stringStringMap));
                        }
                    });
                }
            });
        }
    }

    /**
     * Reloading refetches the order, which sets mOrderId and mZero again.
     */
    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    /**
     * Runs on the main thread; success or failure, it posts DataChangeEvent and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        if (event.isSuccess()) {
            UserUtil.getInstance().setReload(true);
            ToastUtils.showShort(this, R.string.pay_success);
        } else {
            ToastUtils.showShort(this, R.string.pay_failed);
        }
        EventBus.getDefault().post(new DataChangeEvent());
        finish();
    }
}
