/*
 * Shows an order confirmation screen for a course or plan and sends the user either to payment or
 * to a direct deduction request. getIntent packs the order into extras, and init reads them back
 * in initView. initData then fills in student details and the total, and for non-course orders it
 * fetches the best coupon and the invite count. The student and code rows toggle two mutually
 * exclusive discounts. setCoupon recomputes mMoney from mPrice, onChangPrice redraws the price,
 * and toPay picks a payment type.
 */
package com.selronex.emd.utils.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.PayEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ConfirmActivity extends PaddingToolbarActivity {

    /**
     * Order kinds passed as orderType. COURSE hides the coupon row and skips the coupon and invite
     * requests. PLAN_SCHOOL starts with student deduction selected.
     */
    public static final int COURSE = 1;
    public static final int PLAN = 2;
    public static final int PLAN_SCHOOL = 3;

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_student)
    ImageView mIvStudent;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.rl_student_input)
    RelativeLayout mRlStudentInput;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_invite)
    EditText mEtInvite;
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.ll_invite)
    LinearLayout mLlInvite;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_coupon_info)
    TextView mTvCouponInfo;
    @BindView(R.id.rl_student)
    RelativeLayout mRlStudent;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;

    /**
     * The two discount toggles; onViewClicked keeps at most one of them true.
     */
    private boolean mStudent;
    private boolean mCode;
    /**
     * mPrice is the original price from the intent and is set only once. mMoney is the price after
     * the coupon and is what the price view shows when no toggle is on. mCouponIds is a
     * comma-separated id list.
     */
    private String mTitle, mCourseId, mTeacherId, mCouponIds, mPrice, mMoney;
    @OrderType
    private int mOrderType;

    /**
     * Extras are keyed KEY1 to KEY6 and read back in initView; KEY5 holds the order type and KEY6
     * the teacher id.
     */
    public static Intent getIntent(Context context, String title, String courseId, String img, String price, String teacherId, @OrderType int orderType) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra("KEY1", title);
        intent.putExtra("KEY2", courseId);
        intent.putExtra("KEY3", img);
        intent.putExtra("KEY4", price);
        intent.putExtra("KEY5", orderType);
        intent.putExtra("KEY6", teacherId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initData();
    }

    private void initView() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("KEY1");
        mCourseId = intent.getStringExtra("KEY2");
        String url = intent.getStringExtra("KEY3");
        mPrice = intent.getStringExtra("KEY4");
        // Until a coupon is applied, the payable amount equals the original price.
        mMoney = mPrice;
        // A missing order type defaults to COURSE.
        mOrderType = intent.getIntExtra("KEY5", COURSE);
        mTeacherId = intent.getStringExtra("KEY6");
        //
        mTvTitle.setTextColor(Color.parseColor("#FF2B2C2D"));
        mTvName.setText(mTitle);
        mTvPrice.setText(mPrice);
        ImageUtil.loadUrl(url, mIvImg);
        //
        mRlCoupon.setVisibility(mOrderType == COURSE ? View.GONE : View.VISIBLE);
    }

    private void initData() {
        UserEntity user = UserUtil.getInstance().getUser();
        if (user != null) {
            mEtName.setText(user.getStuName()); //当作真实姓名用
            mEtNumber.setText(user.getStudentId()); //当作学号用
        }
        if (mOrderType == PLAN_SCHOOL) {
            mTvMoney.setText("￥ ---");
            mTvTitle.setText(R.string.confirm_receive);
            // Simulates a tap on the student row, so student deduction starts selected and the
            // price shows 0.00.
            onViewClicked(mRlStudent);
        } else {
            mTvTitle.setText(R.string.confirm_buy);
            mTvMoney.setText("￥" + mMoney);
        }
        // Both requests are issued together, and each updates only its own part of the screen when
        // it succeeds.
        if (mOrderType != COURSE) {
            ApiUtil.getBestCoupon(mCourseId, new BaseObserver<Map<String, String>>(this, false) {
                @Override
                protected void onHandleSuccess(Map<String, String> map) {
                    String money = map.get("bestAmount");
                    // A missing bestIds entry is treated as empty, so setCoupon receives no ids.
                    StringBuilder ids = new StringBuilder(map.get("bestIds") == null ? "" : map.get("bestIds"));
                    if (TextUtils.isEmpty(ids.toString())) {
                        setCoupon(money, "");
                    } else {
                        // bestIds holds a JSON string array that is flattened to a comma list, so
                        // ["7","9"] becomes 7,9; a null or empty parse result gives an empty
                        // string.
                        List<String> list = JSON.parseArray(ids.toString(), String.class);
                        StringBuilder sb = new StringBuilder();
                        if (list != null) {
                            int len = list.size();
                            if (len != 0) {
                                for (int i = 0; i < len; i++) {
                                    String id = list.get(i);
                                    sb.append(id);
                                    if (i != len - 1) sb.append(",");
                                }
                            }
                        }
                        setCoupon(money, sb.toString());
                    }
                }
            });
            ApiUtil.getPlanProxyNum(mCourseId, new BaseObserver<Integer>(this, false) {
                @Override
                protected void onHandleSuccess(Integer integer) {
                    // Any positive count shows the invite code row; null or zero hides it.
                    if (integer != null && integer > 0) {
                        mLlInvite.setVisibility(View.VISIBLE);
                    } else {
                        mLlInvite.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @OnClick({
            R.id.rl_student,
            R.id.rl_code,
            R.id.bt_buy,
            R.id.rl_coupon})
    public void onViewClicked(View view) {
        // Turning one discount toggle on turns the other off; turning it off leaves both off,
        // which restores the coupon-adjusted price.
        switch (view.getId()) {
            case R.id.rl_student:
                mStudent = !mStudent;
                if (mStudent) {
                    mCode = false;
                }
                onChangPrice();
                break;
            case R.id.rl_code:
                mCode = !mCode;
                if (mCode) {
                    mStudent = false;
                }
                onChangPrice();
                break;
            case R.id.bt_buy:
                toPay();
                break;
            case R.id.rl_coupon:
                // Request code 1 is matched in onActivityResult; the current coupon ids are passed
                // along.
                startActivityForResult(StartUtil.getOrderCouponList(mCourseId, mCouponIds, this), 1);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The chat menu is inflated only when a teacher id was given.
        if (!TextUtils.isEmpty(mTeacherId)) getMenuInflater().inflate(R.menu.pay_teacher, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens a chat between the teacher and the current user.
        long userId = UserUtil.getInstance().getUser().getUserId();
        startActivity(StartUtil.getChat(this, mTeacherId, String.valueOf(userId)));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Either discount makes the shown price 0.00; otherwise the price view shows mMoney. The check
     * icons mirror the two toggles.
     */
    private void onChangPrice() {
        if (mStudent || mCode) {
            mTvPrice.setText("0.00");
        } else {
            mTvPrice.setText(mMoney);
        }
        mIvStudent.setImageResource(mStudent ? R.mipmap.pay_check : R.mipmap.pay_uncheck);
        mIvCode.setImageResource(mCode ? R.mipmap.pay_check : R.mipmap.pay_uncheck);
    }

    private void toPay() {
        // type is 1 for normal payment, 2 for student deduction, which needs both id number and
        // name, and 3 for a redemption code.
        int type = 0;
        String id = null, name = null, number = null;
        String inviteCode = mEtInvite.getText().toString().trim();
        if (mStudent) { //支付 学费抵扣
            type = 2;
            number = mEtNumber.getText().toString().trim();
            name = mEtName.getText().toString().trim();
            if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
                ToastUtils.showShort(this, "请保证学号和姓名的完整填写");
                return;
            }
        } else if (mCode) { //支付 领课抵扣
            type = 3;
            id = mEtCode.getText().toString();
            if (TextUtils.isEmpty(id)) {
                ToastUtils.showShort(this, "请输入领课码");
                return;
            }
        } else { //支付 普通
            type = 1;
        }
        // Normal payment opens the pay screen and closes this one. A deduction calls the server
        // directly, and on success it shows a toast, posts PayEvent(2) and finishes.
        if (mOrderType == COURSE) {
            if (type == 1) {
                startActivity(StartUtil.getPay(this, mTitle, mCourseId, inviteCode));
                finish();
            } else {
                ApiUtil.getOrderInfo(mCourseId,
                        type,
                        name,
                        number,
                        id,
                        new BaseObserver<Map<String, String>>(this) {
                            @Override
                            protected void onHandleSuccess(Map<String, String> orderEntities) {
                                ToastUtils.showShort(ConfirmActivity.this, R.string.pay_success);
                                EventBus.getDefault().post(new PayEvent(2));
                                ConfirmActivity.this.finish();
                            }
                        });
            }
        } else {
            if (type == 1) {
                // Plan payments also pass the chosen coupon ids to the pay screen.
                startActivity(StartUtil.getPay(this, mTitle, mCourseId, mCouponIds, inviteCode, 2));
                finish();
            } else {
                ApiUtil.buyPlan(mCourseId,
                        type,
                        name,
                        number,
                        id,
                        "",
                        inviteCode,
                        new BaseObserver<Map<String, String>>(this) {
                            @Override
                            protected void onHandleSuccess(Map<String, String> map) {
                                ToastUtils.showShort(ConfirmActivity.this, R.string.pay_success);
                                EventBus.getDefault().post(new PayEvent(2));
                                ConfirmActivity.this.finish();
                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for request 1 is applied; KEY1 carries the coupon amount and KEY2 the
        // ids.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String couponMoney = intent.getStringExtra("KEY1");
            String couponIds = intent.getStringExtra("KEY2");
            setCoupon(couponMoney, couponIds);
        }
    }

    private void setCoupon(String couponMoney, String couponIds) {
        mCouponIds = couponIds;
        mTvCouponInfo.setVisibility(TextUtils.isEmpty(mCouponIds) ? View.GONE : View.VISIBLE);
        mTvCoupon.setText("-" + couponMoney);
        // Amounts are parsed as BigDecimal to avoid binary rounding, and a non-numeric string
        // throws NumberFormatException. Example: a price of 99.00 minus a coupon of 20.00 gives
        // 79.00, while a coupon of 120 gives a negative result that is clamped to 0.00.
        BigDecimal formerPrice = new BigDecimal(mPrice);
        BigDecimal couponPrice = new BigDecimal(couponMoney);
        BigDecimal subtract = formerPrice.subtract(couponPrice);
        // compareTo returns 1 only when the result is strictly greater, so a result of exactly
        // zero also takes the else branch.
        if (subtract.compareTo(new BigDecimal("0.00")) == 1) {
            mMoney = subtract.toString();
        } else {
            mMoney = "0.00";
        }
        // Refreshes the shown price, which stays 0.00 if a discount toggle is on.
        onChangPrice();
    }

    /**
     * Marks ints holding an order kind; with SOURCE retention it is dropped from compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

}
