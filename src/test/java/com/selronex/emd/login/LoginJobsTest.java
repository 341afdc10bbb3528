package com.selronex.emd.login;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Splash and auto-login, onboarding, WeChat and phone login, binding a phone, guest
 * browsing and the login gate, identity and tags, logout and the forced re-login on 403.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private Application mApp;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // UserUtil lives for the whole run: start each test as a tourist.
        UserUtil.getInstance().setLoginType(UserUtil.TOURISTS);
        UserUtil.getInstance().setReload(false);
    }

    /** A seed: user 1 (phone 13800000001, linked to WeChat openId "wx-zhang"), its WeChat codes, tags. */
    private static JSONObject seed() {
        JSONObject user = new JSONObject().fluentPut("userId", 1).fluentPut("phone", "13800000001")
                .fluentPut("nickName", "张同学").fluentPut("openId", "wx-zhang");
        JSONArray auths = new JSONArray();
        auths.add(new JSONObject().fluentPut("code", "c-zhang").fluentPut("openId", "wx-zhang")
                .fluentPut("accessToken", "at1").fluentPut("refreshToken", "rt1").fluentPut("expiresIn", 7200));
        auths.add(new JSONObject().fluentPut("code", "c-new").fluentPut("openId", "wx-new")
                .fluentPut("accessToken", "at2").fluentPut("refreshToken", "rt2").fluentPut("expiresIn", 7200)
                .fluentPut("nickName", "新同学"));
        JSONArray tags = new JSONArray();
        tags.add(new JSONObject().fluentPut("tagId", 3).fluentPut("tagName", "编程").fluentPut("tagType", "search"));
        tags.add(new JSONObject().fluentPut("tagId", 7).fluentPut("tagName", "设计").fluentPut("tagType", "search"));
        return new JSONObject().fluentPut("users", new JSONArray().fluentAdd(user)).fluentPut("wxAuths", auths)
                .fluentPut("tags", tags).fluentPut("companies",
                        new JSONArray().fluentAdd(new JSONObject().fluentPut("companyId", 5).fluentPut("userId", 1)));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(50);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String token() {
        return DaoUtil.getInstance().onGetKey("token") == null ? null : DaoUtil.getInstance().onGetKey("token").getValue();
    }

    /** The WeChat callback, as the OpenSDK hands it an authorisation. */
    private void wxAuth(String code) {
        WXEntryActivity entry = Host.start(new Intent(mApp, WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    /** Asks for a code on the phone screen and types the one the server holds. */
    private static void getCode(StubServer server, Activity phone, String number) {
        type(phone, R.id.et_phone, number);
        click(phone, R.id.tv_auth);
        assertTrue(Host.until(() -> server.store().find("vcodes", "phone", number) != null));
        Host.idle(100);
        type(phone, R.id.et_code, server.store().find("vcodes", "phone", number).getString("vcode"));
    }

    @Test
    public void splashAutoLogin() throws Exception {
        StubServer server = Host.server(seed());
        Host.signIn(1, "tok-1");
        Host.launch();
        Activity home = Host.next();
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals(UserUtil.USER, UserUtil.getInstance().getLoginType());
        // onLogin's chain: the user's WeID is created and saved, the user row refreshed.
        assertTrue(Host.until(() -> server.store().byId("users", 1).getString("weid") != null));
        assertEquals("张同学", UserUtil.getInstance().getUser().getNickName());
        assertTrue(Host.until(() -> "5".equals(UserUtil.getInstance().getCompanyId())));

        // A token the server refuses leads to the login screen (with skip: no reload mode).
        server.store().remove("sessions", server.store().find("sessions", "token", "tok-1"));
        Host.launch();
        Activity login = Host.next();
        assertEquals(WxLoginActivity.class, login.getClass());
        assertEquals(View.VISIBLE, login.findViewById(R.id.bt_skip).getVisibility());
    }

    @Test
    public void welcomePager() throws Exception {
        Host.server(new JSONObject());
        // The pages' animations loop: frames run only as the clock advances.
        ShadowChoreographer.setPaused(true);
        ActivityController<WelcomeActivity> screen = Robolectric.buildActivity(WelcomeActivity.class,
                StartUtil.getWelcome(mApp)).setup();
        Activity welcome = screen.get();
        ViewPager pager = welcome.findViewById(R.id.vp_view);
        assertEquals(3, pager.getAdapter().getCount());
        Host.idle(100);
        // A slow drag held fully on the second page before the finger lifts.
        pager.beginFakeDrag();
        pager.fakeDragBy(-pager.getWidth());
        pager.endFakeDrag();
        Host.idle(100);
        pager.setCurrentItem(2, false);
        Host.idle(100);
        click(welcome, R.id.bt_login);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
        assertTrue(welcome.isFinishing());
        // Gone, the screen leaves no animation looping.
        screen.pause().stop().destroy();
        for (String set : new String[]{"mLeft", "mRight", "mLogin"}) {
            assertFalse(set, ((AnimatorSet) ReflectionHelpers.getField(welcome, set)).isRunning());
        }
    }

    @Test
    public void wechatLogin() throws Exception {
        StubServer server = Host.server(seed());
        WxLoginActivity login = Host.start(StartUtil.getLogin(mApp));
        // The agreement opens once: the first_open key is stored with it.
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("agreement"));
        assertNotNull(DaoUtil.getInstance().onGetKey("first_open"));
        // Unticked agreement, then no WeChat installed: the code's own toasts.
        click(login, R.id.bt_wx);
        assertEquals("请先阅读并同意用户协议", Host.toast());
        click(login, R.id.iv_check);
        click(login, R.id.bt_wx);
        assertEquals("您还没有安装微信", Host.toast());

        // WeChat answers with the code of a linked account: logged in, home.
        wxAuth("c-zhang");
        assertEquals(HomeActivity.class, Host.next().getClass());
        assertTrue(login.isFinishing());
        assertEquals("1", DaoUtil.getInstance().onGetKey("userId").getValue());
        assertNotNull(server.store().find("sessions", "token", token()));

    }

    @Test
    public void phoneLogin() throws Exception {
        StubServer server = Host.server(seed());
        Activity login = Host.start(StartUtil.getLogin(mApp));
        click(login, R.id.tv_phone);
        Activity phone = Host.next();
        assertTrue(Host.texts(phone).contains("登录发现更多精彩"));
        getCode(server, phone, "13900000002");
        assertEquals("验证码发送成功", Host.toast());
        assertEquals("60s", ((TextView) phone.findViewById(R.id.tv_auth)).getText().toString());
        // Without the agreement ticked the login waits; ticked, it goes home.
        click(phone, R.id.bt_next);
        Host.idle(100);
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertNull(server.store().find("users", "phone", "13900000002"));
        click(phone, R.id.iv_check);
        click(phone, R.id.bt_next);
        assertEquals(HomeActivity.class, Host.next().getClass());
        assertNotNull(server.store().find("users", "phone", "13900000002"));
        assertEquals(UserUtil.USER, UserUtil.getInstance().getLoginType());
    }

    @Test
    public void phoneChecks() throws Exception {
        StubServer server = Host.server(seed());
        Activity phone = Host.start(StartUtil.getPhone(mApp, 1));
        click(phone, R.id.iv_check);
        type(phone, R.id.et_phone, "12345");
        click(phone, R.id.tv_auth);
        assertEquals("请输入正确的手机号", Host.toast());
        click(phone, R.id.bt_next);
        assertEquals("请输入正确的手机号", Host.toast());
        assertTrue(server.store().all("vcodes").isEmpty());
        // Over-long input keeps its last 11 digits; an empty code is refused before any request.
        type(phone, R.id.et_phone, "008613900000002");
        click(phone, R.id.bt_next);
        assertEquals("13900000002", ((EditText) phone.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("请输入正确的验证码", Host.toast());
        // A wrong code: the server's answer.
        getCode(server, phone, "13900000002");
        type(phone, R.id.et_code, "x");
        click(phone, R.id.bt_next);
        assertTrue(Host.until(() -> "验证码错误".equals(Host.toast())));
        assertNull(token());
    }

    @Test
    public void bindPhone() throws Exception {
        StubServer server = Host.server(seed());
        Activity login = Host.start(StartUtil.getLogin(mApp));
        // A new WeChat account goes to phone binding, its WeChat tokens kept for the login.
        wxAuth("c-new");
        Activity bind = Host.next();
        assertTrue(login.isFinishing());
        assertTrue(Host.texts(bind).contains("绑定手机号"));
        assertEquals("wx-new", UserUtil.getInstance().getWxInfo().getOpenid());
        type(bind, R.id.et_phone, "12");
        click(bind, R.id.bt_next);
        assertEquals("请输入正确的手机号", Host.toast());
        getCode(server, bind, "13900000003");
        click(bind, R.id.bt_next);
        assertEquals(HomeActivity.class, Host.next().getClass());
        JSONObject user = server.store().find("users", "phone", "13900000003");
        assertEquals("wx-new", user.getString("openId"));
        assertEquals("新同学", user.getString("nickName"));

        // Back returns to the WeChat login screen.
        Activity bind2 = Host.start(StartUtil.getPhone(mApp, 2));
        click(bind2, R.id.ll_back);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
    }

    @Test
    public void guestAndLoginGate() throws Exception {
        Host.server(seed());
        Activity login = Host.start(StartUtil.getLogin(mApp));
        click(login, R.id.bt_skip);
        assertEquals(HomeActivity.class, Host.next().getClass());
        assertEquals(UserUtil.TOURISTS, UserUtil.getInstance().getLoginType());

        // A gated action as a guest: the login intent, in reload mode (back instead of skip).
        Intent pay = StartUtil.getPay(mApp, "1", "9.9", "", "课程", 1);
        assertEquals(WxLoginActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(UserUtil.getInstance().getReload());
        Activity gate = Host.start(pay);
        assertEquals(View.GONE, gate.findViewById(R.id.bt_skip).getVisibility());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.ll_back).getVisibility());
        click(gate, R.id.ll_back);
        assertTrue(gate.isFinishing());
        assertFalse(UserUtil.getInstance().getReload());
        // The phone screen offers skip only outside reload mode.
        UserUtil.getInstance().setReload(true);
        assertEquals(View.GONE, Host.start(StartUtil.getPhone(mApp, 1)).findViewById(R.id.bt_skip).getVisibility());
    }

    @Test
    public void identityAndTags() throws Exception {
        StubServer server = Host.server(seed());
        Host.signIn(1, "tok-1");
        Activity identity = Host.start(StartUtil.getIdentity(mApp));
        click(identity, R.id.bt_working);
        Activity poi = Host.next();
        assertEquals(PoiActivity.class, poi.getClass());
        assertTrue(Host.texts(poi).contains("设计"));
        toggleTag(poi, 1);
        JSONObject user = server.store().byId("users", 1);
        assertTrue(Host.until(() -> "7".equals(user.getString("tagIds"))));
        assertEquals(2, user.getIntValue("userType"));

        // The chosen tag comes back checked; with none left the list is sent as "".
        toggleTag(Host.start(StartUtil.getPoi(mApp)), 1);
        assertTrue(Host.until(() -> "".equals(user.getString("tagIds"))));
    }

    /** Waits for the tags, toggles one, completes: home opens. */
    private static void toggleTag(Activity poi, int position) {
        RecyclerView list = poi.findViewById(R.id.rc_list);
        assertTrue(Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        Host.idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle(50);
        click(poi, R.id.bt_complete);
        assertEquals(HomeActivity.class, Host.next().getClass());
    }

    @Test
    public void logoutAndForcedRelogin() throws Exception {
        StubServer server = Host.server(seed());
        Host.signIn(1, "tok-1");
        Activity home = Host.start(StartUtil.getHome(mApp));
        Activity setting = Host.start(StartUtil.getSetting(mApp));
        click(setting, R.id.bt_out);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
        // ExitEvent closes home.
        assertTrue(home.isFinishing());
        assertEquals("", UserUtil.getInstance().getCompanyId());
        // Logged out is a guest again: screens that ask for the lecturer id get none.
        assertEquals("", UserUtil.getInstance().getTeacherId());
        assertNull(token());
        assertNull(DaoUtil.getInstance().onGetKey("userId"));
        assertNull(DaoUtil.getInstance().onGetUserInfo(""));

        // A token the server no longer holds: the first 403 clears it and opens login in reload mode.
        server = Host.server(seed());
        Host.signIn(1, "tok-1");
        server.store().remove("sessions", server.store().find("sessions", "token", "tok-1"));
        Host.start(StartUtil.getHome(mApp));
        Activity login = Host.next();
        assertEquals(WxLoginActivity.class, login.getClass());
        assertNull(token());
        assertTrue(UserUtil.getInstance().getReload());
        assertEquals(UserUtil.TOURISTS, UserUtil.getInstance().getLoginType());
        // Logging in again returns to where the user was: no new home.
        wxAuth("c-zhang");
        assertTrue(Host.until(() -> token() != null && login.isFinishing()));
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
