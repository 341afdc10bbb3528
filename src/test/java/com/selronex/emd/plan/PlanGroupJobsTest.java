/*
 * Drives a plan group's chat, and the screens it opens, against a stub server, checking both what
 * each screen shows and what lands in the server's store. Every test builds a fresh seed, hands it
 * to Host.server, signs a seeded user in and only then starts the chat for group 1, so the chat
 * loads from that server as that user. Each test then waits for the seeded welcome message before
 * acting, since the chat fills in asynchronously; send is also used by PlanRulesTest.
 */
package com.selronex.emd.plan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.home.bean.OtherEntity;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plan's group chat, its members, notices and the daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanGroupJobsTest {

    static final Application APP = RuntimeEnvironment.getApplication();

    /**
     * Plans.seed plus one text message (msgType 1) from user 2, the lecturer, in group 1; its text
     * is what the tests wait on to know the chat has loaded.
     */
    static JSONObject seed() {
        JSONObject seed = Plans.seed();
        // Dated one minute back so it is older than anything a test sends.
        seed.put("planGroupMsgs", Plans.a(Plans.o("id", 1, "planGroupId", 1, "planId", 1, "fromUserId", 2, "msgType", 1,
                "msg", "欢迎加入", "sendTime", System.currentTimeMillis() - 60_000)));
        return seed;
    }

    /**
     * Sends the way the keyboard's send key does, by firing IME_ACTION_SEND on the input field
     * rather than tapping a button.
     */
    static void send(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.et_send);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The chat shows the group and its messages, sends one, and shows one a push announces; an empty one is not sent. */
    @Test
    public void groupChatSendsAndReceives() throws Exception {
        JSONObject seed = seed();
        StubServer server = Host.server(seed);
        Plans.signIn(seed, 1);
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        assertTrue(Plans.shows(chat, "欢迎加入"));
        assertTrue(Host.texts(chat).containsAll(Arrays.asList("区块链1班", "导师-王老师")));

        // The blank message goes first: the store holding exactly two messages afterwards, the
        // welcome one and "老师好", is what shows the blank one was never posted.
        send(chat, "   ");
        send(chat, "老师好");
        assertTrue(Host.until(() -> server.store().list("planGroupMsgs").size() == 2));
        // Index 1 because the seeded welcome message is entry 0.
        assertEquals("老师好", server.store().all("planGroupMsgs").get(1).getString("msg"));
        assertTrue(Host.until(() -> Host.texts(chat).contains("老师好")));

        JSONObject pushed;
        // The message goes into the store directly, as if another member had sent it; the insert
        // holds the store's monitor so it cannot interleave with other code locking the store.
        synchronized (server.store()) {
            pushed = server.store().insert("planGroupMsgs", Plans.o("planGroupId", 1, "planId", 1, "fromUserId", 2,
                    "msgType", 1, "msg", "周五交作业", "sendTime", System.currentTimeMillis()));
        }
        // The push carries only bizCode "101", the new row's id as outId and the group id, no
        // text, so the chat showing "周五交作业" means it fetched the message by that id.
        APP.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.selronex.emd")
                .putExtra(JPushInterface.EXTRA_EXTRA, Plans.o("bizCode", "101", "outId", pushed.getString("id"),
                        "planGroupId", "1").toJSONString()));
        assertTrue(Plans.shows(chat, "周五交作业"));
    }

    /** The group's members from the chat menu, the lecturer first; tapping one hands that member back. */
    @Test
    public void membersFromChatMenu() throws Exception {
        JSONObject seed = seed();
        Host.server(seed);
        Plans.signIn(seed, 1);
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        assertTrue(Plans.shows(chat, "欢迎加入"));
        shadowOf(chat).clickMenuItem(R.id.group);
        Activity group = Host.next();
        assertEquals(PlanGroupActivity.class, group.getClass());
        assertTrue(Plans.shows(group, "张同学"));
        List<String> texts = Host.texts(group);
        // The seed gives the lecturer memberType 99 and the student memberType 1; the index check
        // fixes the lecturer ahead of the student.
        assertTrue(texts.contains("区块链1班") && texts.indexOf("王老师") < texts.indexOf("张同学"));
        // Opened without KEY6 the list is a picker: a tap hands the member back and closes.
        assertTrue(Plans.clickText(group.findViewById(R.id.rc_list), "张同学"));
        assertTrue(group.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
        assertEquals("张同学", ((OtherEntity) shadowOf(group).getResultIntent().getSerializableExtra("KEY1")).getNickName());
    }

    /** The lecturer reads the notices from the chat and posts one; both fields are checked; the list then shows it. */
    @Test
    public void lecturerPostsNotice() throws Exception {
        JSONObject seed = seed();
        seed.put("planGroupNotices", Plans.a(Plans.o("id", 1, "planGroupId", 1, "noticeTitle", "第一周安排",
                "noticeContent", "完成第一章", "sendUserId", 2, "sendTime", 1_700_000_000_000L)));
        StubServer server = Host.server(seed);
        // User 2 is the lecturer of group 1 in the seed.
        Plans.signIn(seed, 2);
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        assertTrue(Plans.shows(chat, "欢迎加入"));
        Plans.click(chat, R.id.ll_notice);
        // Built through a controller from the started intent, not Host.next, so the same notice
        // screen can be paused and resumed later to show the new notice.
        ActivityController<PlanNoticeActivity> notices = Robolectric.buildActivity(PlanNoticeActivity.class,
                shadowOf(APP).getNextStartedActivity()).setup();
        assertTrue(Plans.shows(notices.get(), "第一周安排"));
        assertTrue(Host.texts(notices.get()).contains("完成第一章"));
        shadowOf(notices.get()).clickMenuItem(R.id.send_notice);
        Activity create = Host.next();
        // With both fields empty the title is checked first; the content is checked only once a
        // title is set.
        Plans.click(create, R.id.bt_send);
        assertEquals("请输入通知标题", Host.toast());
        ((EditText) create.findViewById(R.id.et_title)).setText("考试通知");
        Plans.click(create, R.id.bt_send);
        assertEquals("请输入通知内容", Host.toast());
        ((EditText) create.findViewById(R.id.et_content)).setText("周五下午考试");
        Plans.click(create, R.id.bt_send);
        assertTrue(Host.until(create::isFinishing));
        assertEquals("通知发送成功", Host.toast());
        assertEquals("周五下午考试", server.store().find("planGroupNotices", "noticeTitle", "考试通知").getString("noticeContent"));
        // Cycling the notice screen through pause and resume is what brings the new notice into
        // its list.
        notices.pause().resume();
        assertTrue(Plans.shows(notices.get(), "考试通知"));
    }

    /** Sign-in from the chat menu: 签到成功, the day shows 已打卡 and the chain gets the record; a second try gets the server's refusal. */
    @Test
    public void dailySignInOnce() throws Exception {
        JSONObject seed = seed();
        // A contract whose evidence signer is the same signer set on UserUtil below, so the
        // sign-in can be written as evidence.
        seed.put("contracts", Plans.a(Plans.o("contract_id", "1", "init_params", Plans.o("evidenceSigners", Plans.a("did:weid:1:0xs")))));
        StubServer server = Host.server(seed);
        Plans.signIn(seed, 1);
        UserUtil.getInstance().setWeId("did:weid:1:0xa");
        UserUtil.getInstance().setSigner("did:weid:1:0xs");
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        assertTrue(Plans.shows(chat, "欢迎加入"));
        shadowOf(chat).clickMenuItem(R.id.sign_in);
        Activity sign = Host.next();
        assertTrue(Plans.shows(sign, "未打卡"));
        Plans.click(sign, R.id.tv_sign);
        assertTrue(Plans.shows(sign, "已打卡"));
        assertEquals("签到成功", Host.toast());
        // tv_complete_sign must come to read "1" once this sign-in is done.
        assertTrue(Host.until(() -> "1".equals(((TextView) sign.findViewById(R.id.tv_complete_sign)).getText().toString())));
        assertEquals(1, server.store().findAll("planGroupSigns", "userId", 1).size());
        // The evidence row arrives after the sign-in itself, so it is polled for.
        assertTrue(Host.until(() -> !server.store().all("evidences").isEmpty()));
        assertTrue(server.store().all("evidences").get(0).toJSONString().contains("behavior.sign.plan.group"));

        // A second tap the same day is refused by the server with "今日已签到" and leaves the one
        // sign-in row as it was.
        Plans.click(sign, R.id.tv_sign);
        assertTrue(Host.until(() -> "今日已签到".equals(Host.toast())));
        assertEquals(1, server.store().findAll("planGroupSigns", "userId", 1).size());
    }
}
