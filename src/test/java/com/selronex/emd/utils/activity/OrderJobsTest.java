package com.selronex.emd.utils.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selronex.emd.user.TestLogin.list;
import static com.selronex.emd.user.TestLogin.rec;
import static com.selronex.emd.user.TestLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and payment (confirm an order, pay), from the order screen a plan page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /** Ann (1) signed in; plan 7 of lecturer 5 at 99.00; Ann holds a stackable coupon worth discount; Bob (3) sells plan 7 with code AB12. */
    static StubServer server(String discount) throws Exception {
        long end = System.currentTimeMillis() + 30L * 86400000L;
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 2, "王老师", 3, "Bob");
        seed.put("config", rec("paySignKey", "k", "wxPayAppId", "wx1", "alipayAppId", "ali1"));
        seed.put("lecturers", list(rec("lecturerId", 5, "userId", 2, "lecturerName", "王老师")));
        seed.put("plans", list(rec("id", 7, "lecturerId", 5, "planTitle", "Java计划", "price", "99.00")));
        seed.put("couponTemplates", list(rec("id", 11, "lecturerId", 5, "overPrice", "0", "discount", discount,
                "superpose", 1, "useEndTime", end)));
        seed.put("userCoupons", list(rec("id", 21, "couponId", 11, "receiveUserId", 1, "couponStatus", 1)));
        seed.put("planAgents", list(rec("id", 31, "planId", 7, "userId", 3, "agentCode", "AB12")));
        seed.put("courses", list(rec("courseId", 8, "lecturerId", 5, "courseTitle", "Python课", "courseFee", "50.00")));
        StubServer server = Host.server(seed);
        signIn(1, "Ann");
        return server;
    }

    /** The plan's order screen, as the plan page opens it (login type 16), once the best coupon has come. */
    static Activity confirm() {
        Activity a = Host.start(StartUtil.getConfirmOrder(RuntimeEnvironment.getApplication(), "Java计划", "7", "",
                "99.00", "5", ConfirmActivity.PLAN));
        Host.until(() -> text(a, R.id.tv_coupon).startsWith("-") && text(a, R.id.tv_coupon).length() > 2);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The amount to pay, beside 合计 in the footer. */
    static String footer(Activity a) {
        java.util.List<String> texts = Host.texts(a);
        return texts.get(texts.indexOf("合计：￥") + 1);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(300);
    }

    @Test
    public void confirmPlanOrderShowsBestCouponAndChecksFreePaths() throws Exception {
        StubServer server = server("20");
        Activity a = confirm();
        assertEquals("-20.00", text(a, R.id.tv_coupon));
        assertEquals("79.00", footer(a));
        assertTrue(Host.until(() -> a.findViewById(R.id.ll_invite).getVisibility() == View.VISIBLE));

        // tuition offset: an empty name is the mistake the screen checks
        click(a, R.id.rl_student);
        assertEquals("0.00", footer(a));
        click(a, R.id.bt_buy);
        assertEquals("请保证学号和姓名的完整填写", Host.toast());
        // course code: empty, then one the server holds no record of
        click(a, R.id.rl_code);
        click(a, R.id.bt_buy);
        assertEquals("请输入领课码", Host.toast());
        ((EditText) a.findViewById(R.id.et_code)).setText("X123");
        click(a, R.id.bt_buy);
        Host.until(() -> "领课码无效".equals(Host.toast()));
        assertEquals("领课码无效", Host.toast());
        assertTrue(server.store().list("orders").isEmpty());
        assertTrue(server.store().list("planGroupMembers").isEmpty());
    }

    @Test
    public void payByAlipayOrWeChatFailsAndOrderStaysUnpaid() throws Exception {
        StubServer server = server("20");
        Activity a = confirm();
        ((EditText) a.findViewById(R.id.et_invite)).setText("AB12");
        click(a, R.id.bt_buy);
        Activity pay = Host.next();
        assertEquals(PayActivity.class, pay.getClass());
        Host.until(() -> "79.00".equals(text(pay, R.id.tv_money)));
        JSONObject order = server.store().list("orders").getJSONObject(0);
        assertEquals("11", order.getString("couponIds"));
        assertEquals("AB12", order.getString("agentCode"));

        click(pay, R.id.rl_ali);
        click(pay, R.id.bt_pay);
        Host.until(pay::isFinishing);
        assertEquals("支付失败", Host.toast());
        assertEquals("alipay", server.store().list("paySigns").getJSONObject(0).getString("payWay"));
        assertEquals(0, order.getIntValue("payStatus"));

        Activity again = Host.start(StartUtil.getPay(pay, "Java计划", "7", "11", "", 2));
        Host.until(() -> "79.00".equals(text(again, R.id.tv_money)));
        click(again, R.id.bt_pay);
        Host.until(() -> "您还没有安装微信".equals(Host.toast()));
        assertEquals("您还没有安装微信", Host.toast());
        // On a phone WeChat hands its result to WXPayEntryActivity: a cancel reaches the pay screen.
        WXPayEntryActivity entry = Host.start(new Intent(pay, WXPayEntryActivity.class));
        PayResp cancel = new PayResp();
        cancel.errCode = -2;
        entry.onResp(cancel);
        assertTrue(entry.isFinishing());
        assertTrue(again.isFinishing());
        assertEquals("支付失败", Host.toast());
        assertEquals(1, server.store().list("orders").size());
        assertEquals(0, order.getIntValue("payStatus"));
        assertTrue(server.store().list("planGroupMembers").isEmpty());
    }

    @Test
    public void zeroTotalIsGrantedByTheServer() throws Exception {
        StubServer server = server("120");
        // plan 9's order made with the same coupon, left unpaid on its pay screen
        server.store().list("plans").add(rec("id", 9, "lecturerId", 5, "planTitle", "Go计划", "price", "99.00"));
        Activity first = Host.start(StartUtil.getPay(RuntimeEnvironment.getApplication(), "Go计划", "9", "11", "", 2));
        Host.until(() -> "0.00".equals(text(first, R.id.tv_money)));
        Activity a = confirm();
        assertEquals("0.00", text(a, R.id.tv_price));
        click(a, R.id.bt_buy);
        Activity pay = Host.next();
        Host.until(() -> "0.00".equals(text(pay, R.id.tv_money)));
        click(pay, R.id.bt_pay);
        Host.until(pay::isFinishing);
        assertEquals("支付成功", Host.toast());
        JSONObject order = server.store().findAll("orders", "outId", 7).get(0);
        assertEquals(1, order.getIntValue("payStatus"));
        assertEquals("free", order.getString("payWay"));
        assertEquals(2, server.store().byId("userCoupons", 21).getIntValue("couponStatus"));
        assertEquals(1, server.store().findAll("planGroupMembers", "userId", 1).size());
        // the coupon is spent: plan 9's order (its screen closed by the payment, its request still sent) stays unpaid
        click(first, R.id.bt_pay);
        Host.idle(1000);
        assertEquals(0, server.store().findAll("orders", "outId", 9).get(0).getIntValue("payStatus"));
        assertEquals(1, server.store().findAll("planGroupMembers", "userId", 1).size());
    }

    @Test
    public void payRules() throws Exception {
        StubServer server = server("20");
        // a wrong invite code is refused when the order is made
        Activity a = confirm();
        ((EditText) a.findViewById(R.id.et_invite)).setText("ZZ99");
        click(a, R.id.bt_buy);
        Activity pay = Host.next();
        Host.until(() -> "邀请码无效".equals(Host.toast()));
        assertTrue(server.store().list("orders").isEmpty());

        // a course: no coupon row, the course's fee to pay
        Activity course = Host.start(StartUtil.getConfirmOrder(pay, "Python课", "8", "", "50.00", "", ConfirmActivity.COURSE));
        assertEquals(View.GONE, course.findViewById(R.id.rl_coupon).getVisibility());
        click(course, R.id.bt_buy);
        Activity coursePay = Host.next();
        Host.until(() -> "50.00".equals(text(coursePay, R.id.tv_money)));
        // a signed-out token: the pay sign answers 403 and the login screen opens
        server.store().list("sessions").clear();
        click(coursePay, R.id.bt_pay);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
        assertEquals(0, server.store().list("orders").getJSONObject(0).getIntValue("payStatus"));
    }

    @Test
    public void campusPlanAndTeacherMenu() throws Exception {
        StubServer server = server("20");
        // a campus plan opens on the tuition offset, which no record of the server matches
        Activity campus = Host.start(StartUtil.getConfirmOrder(RuntimeEnvironment.getApplication(), "Java计划", "7",
                "", "99.00", "5", ConfirmActivity.PLAN_SCHOOL));
        assertTrue(Host.texts(campus).contains("确认领取"));
        assertEquals("0.00", text(campus, R.id.tv_price));
        ((EditText) campus.findViewById(R.id.et_name)).setText("李四");
        ((EditText) campus.findViewById(R.id.et_number)).setText("2020001");
        click(campus, R.id.bt_buy);
        Host.until(() -> "学号与姓名不匹配，无法抵扣学费".equals(Host.toast()));
        assertEquals("学号与姓名不匹配，无法抵扣学费", Host.toast());
        assertTrue(server.store().list("orders").isEmpty());
        // the menu's "chat with teacher" opens the lecturer chat
        shadowOf(campus).clickMenuItem(R.id.pay_teacher);
        Activity chat = Host.next();
        assertEquals(com.selronex.emd.teacher.ChatActivity.class, chat.getClass());
        Host.until(() -> Host.texts(chat).contains("王老师"));
    }
}
