/*
 * Builds a seed with two users, one lecturer with one plan at 99.00, coupon templates of that
 * lecturer and the signed-in user's coupons. It then drives the order-confirm, coupon-picker,
 * my-coupons and receive screens. The picker round trip is completed by hand: the picker's result
 * code and intent are handed to the confirm screen through receiveResult, and its discount and
 * price texts are checked before and after. Receiving checks the toast and the userCoupons rows in
 * the store. A final case edits a template in the store while its row is still on screen, so the
 * server refuses it.
 */
package com.selronex.emd.user.coupon;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.plan.PlanListActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.activity.ConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

import static com.selronex.emd.user.TestLogin.list;
import static com.selronex.emd.user.TestLogin.rec;
import static com.selronex.emd.user.TestLogin.recycler;
import static com.selronex.emd.user.TestLogin.signIn;
import static com.selronex.emd.user.TestLogin.tap;
import static com.selronex.emd.user.TestLogin.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Coupons: choose coupons for an order, my coupons, receive coupons.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Fixed at class load as now plus 30 × 86,400,000 ms (thirty days), so every template is still
     * valid during a run.
     */
    static final long END = System.currentTimeMillis() + 30L * 86400000L;

    /** A coupon template of lecturer 5 (王老师). */
    static JSONObject template(int id, String discount, int superpose) {
        // Every template belongs to lecturer 5, the lecturer of plan 7, and ends at END. superpose
        // 1 marks a stackable coupon and 0 a single one, as the picker's headers in the first test
        // show.
        return rec("id", id, "lecturerId", 5, "overPrice", "0", "discount", discount, "superpose", superpose,
                "useEndTime", END);
    }

    /** Ann (1) signed in; plan 7 of lecturer 5 at 99.00; the given templates and Ann's coupons. */
    static StubServer server(JSONObject[] templates, JSONObject... userCoupons) throws Exception {
        // Users 1 and 2 with sessions "t1" and "t2"; user 2 is lecturer 5's account.
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 2, "王老师");
        seed.put("lecturers", list(rec("lecturerId", 5, "userId", 2, "lecturerName", "王老师")));
        seed.put("plans", list(rec("id", 7, "lecturerId", 5, "planTitle", "Java计划", "price", "99.00")));
        seed.put("couponTemplates", list(templates));
        // Called with no coupons, this gives an empty array, which is how receiveCoupon starts
        // with none.
        seed.put("userCoupons", list(userCoupons));
        StubServer server = Host.server(seed);
        // Signs in user 1, the receiveUserId of every seeded coupon.
        signIn(1, "Ann");
        return server;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseCouponsRecomputesThePrice() throws Exception {
        server(new JSONObject[]{template(11, "20", 1), template(12, "120", 0)},
                rec("id", 21, "couponId", 11, "receiveUserId", 1, "couponStatus", 1),
                rec("id", 22, "couponId", 12, "receiveUserId", 1, "couponStatus", 1));
        ConfirmActivity confirm = Host.start(StartUtil.getConfirmOrder(RuntimeEnvironment.getApplication(),
                "Java计划", "7", "", "99.00", "5", ConfirmActivity.PLAN));
        // the best coupon (120 alone) is more than the price: floored at 0.00
        Host.until(() -> "-120.00".equals(text(confirm, R.id.tv_coupon)));
        // The best pick, coupon 12 alone at 120.00, exceeds the price: 99.00 − 120.00 = −21.00,
        // shown as 0.00.
        assertEquals("0.00", text(confirm, R.id.tv_price));

        tap(confirm.findViewById(R.id.rl_coupon));
        Activity picker = Host.next();
        assertEquals(OrderCouponActivity.class, picker.getClass());
        Host.until(() -> Host.texts(picker).contains("可用优惠券(2)"));
        assertTrue(Host.texts(picker).contains("不可叠加使用券"));
        // rows: header, stackable 11, header, single 12 (chosen); a stackable one clears the single one
        RecyclerView rows = recycler(picker.findViewById(R.id.vp_pager));
        // Row 0 is the stackable header, so row 1 is coupon 11. After the tap the picker total is
        // 20, coupon 11 alone.
        tapRow(rows, 1);
        assertEquals("20", text(picker, R.id.tv_price));
        tap(picker.findViewById(R.id.bt_buy));
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        Intent result = shadow.getResultIntent();
        // KEY2 carries the chosen coupon ids, here only 11.
        assertEquals("11", result.getStringExtra("KEY2"));
        // The request intent is rebuilt with getOrderCouponList for plan 7 and coupon 12, so
        // receiveResult can deliver the picker's reply to the confirm screen.
        shadowOf(confirm).receiveResult(StartUtil.getOrderCouponList("7", "12", confirm), shadow.getResultCode(), result);
        assertEquals("-20", text(confirm, R.id.tv_coupon));
        // 99.00 − 20 = 79.00.
        assertEquals("79.00", text(confirm, R.id.tv_price));
    }

    @Test
    public void myCouponsByStatus() throws Exception {
        server(new JSONObject[]{template(11, "20", 1), template(12, "30", 1)},
                rec("id", 21, "couponId", 11, "receiveUserId", 1, "couponStatus", 1),
                rec("id", 22, "couponId", 12, "receiveUserId", 1, "couponStatus", 2, "orderId", 9));
        Activity a = Host.start(StartUtil.getCouponList(RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(a).contains("20"));
        // the unused page lists coupon 11 only; the used one (30) is on the next page
        assertTrue(Host.texts(a).contains("王老师老师全部课程可用"));
        RecyclerView unused = recycler(a.findViewById(R.id.vp_pager));
        // The adapter's item count minus its load-more footer gives the coupon rows. That is one
        // row: coupon 11, status 1. Coupon 22 has status 2 and an orderId.
        assertEquals(1, unused.getAdapter().getItemCount() - ((com.chad.library.adapter.base.BaseQuickAdapter) unused.getAdapter()).getLoadMoreViewCount());
        // an unused coupon opens the plans it can pay for
        tapRow(unused, 0);
        assertEquals(PlanListActivity.class, Host.next().getClass());
        tap(a.findViewById(R.id.bt_more));
        assertEquals(ReceiveCouponActivity.class, Host.next().getClass());
    }

    @Test
    public void receiveCoupon() throws Exception {
        // No userCoupons are seeded, so both templates can be received.
        StubServer server = server(new JSONObject[]{template(13, "10", 1), template(14, "5", 1)});
        Activity a = Host.start(StartUtil.getReceiveCoupon(RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(a).contains("10"));
        assertTrue(Host.texts(a).contains("5"));
        // The first list in the whole window, found depth first from the decor view.
        RecyclerView rows = recycler(a.getWindow().getDecorView());
        // newest first: 14 (5) then 13 (10)
        tapRow(rows, 1);
        Host.until(() -> "领取成功".equals(Host.toast()));
        // One userCoupons row now exists for user 1, made from template 13; its amount 10 no
        // longer shows in the list.
        assertEquals(1, server.store().findAll("userCoupons", "receiveUserId", 1).size());
        assertEquals("13", String.valueOf(server.store().list("userCoupons").getJSONObject(0).get("couponId")));
        assertFalse(Host.texts(a).contains("10"));

        // the other one ran out of stock meanwhile: the server's message
        JSONObject t = server.store().byId("couponTemplates", 14);
        // receiveNum equal to totalNum (1 of 1) is set on the store row only; the screen still
        // lists template 14.
        t.put("totalNum", 1);
        t.put("receiveNum", 1);
        tapRow(rows, 0);
        Host.until(() -> "优惠券已领完".equals(Host.toast()));
        assertEquals("优惠券已领完", Host.toast());
        // Still one row: the refused receive added none.
        assertEquals(1, server.store().list("userCoupons").size());
    }
}
