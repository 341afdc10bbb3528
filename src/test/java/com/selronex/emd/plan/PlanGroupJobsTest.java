package com.selronex.emd.plan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.info.OtherUserActivity;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs J32–J35: a plan's group chat, its members, notices and the daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanGroupJobsTest {

    static final Application APP = RuntimeEnvironment.getApplication();

    static JSONObject seed() {
        JSONObject seed = Plans.seed();
        seed.put("planGroupMsgs", Plans.a(Plans.o("id", 1, "planGroupId", 1, "planId", 1, "fromUserId", 2, "msgType", 1,
                "msg", "欢迎加入", "sendTime", System.currentTimeMillis() - 60_000)));
        return seed;
    }

    static void send(Activity chat, String text) {
        EditText input = chat.findViewById(R.id.et_send);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** J32: the chat shows the group and its messages, sends one, and shows one a push announces; an empty one is not sent. */
    @Test
    public void groupChatSendsAndReceives() throws Exception {
        JSONObject seed = seed();
        StubServer server = Host.server(seed);
        Plans.signIn(seed, 1);
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        assertTrue(Plans.shows(chat, "欢迎加入"));
        assertTrue(Host.texts(chat).containsAll(Arrays.asList("区块链1班", "导师-王老师")));

        send(chat, "   ");
        send(chat, "老师好");
        assertTrue(Host.until(() -> server.store().list("planGroupMsgs").size() == 2));
        assertEquals("老师好", server.store().all("planGroupMsgs").get(1).getString("msg"));
        assertTrue(Host.texts(chat).contains("老师好"));

        JSONObject pushed;
        synchronized (server.store()) {
            pushed = server.store().insert("planGroupMsgs", Plans.o("planGroupId", 1, "planId", 1, "fromUserId", 2,
                    "msgType", 1, "msg", "周五交作业", "sendTime", System.currentTimeMillis()));
        }
        APP.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.selronex.emd")
                .putExtra(JPushInterface.EXTRA_EXTRA, Plans.o("bizCode", "101", "outId", pushed.getString("id"),
                        "planGroupId", "1").toJSONString()));
        assertTrue(Plans.shows(chat, "周五交作业"));
    }

    /** J33: the group's members from the chat menu, the lecturer first; a member opens their page. */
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
        assertTrue(texts.contains("区块链1班") && texts.indexOf("王老师") < texts.indexOf("张同学"));
        assertTrue(Plans.clickText(group.findViewById(R.id.rc_list), "张同学"));
        Intent other = shadowOf(APP).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), other.getComponent().getClassName());
    }
}
