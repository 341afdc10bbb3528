/*
 * Drives the app's chat screens under Robolectric against a seeded StubServer. server() seeds user
 * Ann (1), contact Bob (3), a one-to-one room and a project group, starts the server through Host
 * and signs Ann in, and every test calls it first. Each test then opens a screen from a StartUtil
 * intent and waits with Host.until for the seeded text to render. It acts through the TestLogin
 * helpers (send, tapRow, push) and checks both the visible texts and the collections held in the
 * server's store. The static helpers at the end read a screen's message adapter, fire the
 * pull-to-refresh listener by reflection, and find the last view carrying a text.
 */
package com.selronex.emd.chat;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.chat.fragment.GroupChatListFragment;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selronex.emd.user.TestLogin.list;
import static com.selronex.emd.user.TestLogin.push;
import static com.selronex.emd.user.TestLogin.rec;
import static com.selronex.emd.user.TestLogin.recycler;
import static com.selronex.emd.user.TestLogin.send;
import static com.selronex.emd.user.TestLogin.signIn;
import static com.selronex.emd.user.TestLogin.tap;
import static com.selronex.emd.user.TestLogin.tapRow;
import static com.selronex.emd.user.TestLogin.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat: chat lists, one-to-one chat, project group chat and reporting a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /** Ann (1) signed in; room 41 with Bob (3) holding his "你好"; project group 61 of Bob with Ann, holding "大家好". */
    static StubServer server() throws Exception {
        // The time is taken once so the seeded room, message and group share it; messages the
        // tests insert later use a fresh currentTimeMillis and so sort after these.
        long now = System.currentTimeMillis();
        // TestLogin.seed builds the base seed with both users, and the collections put below sit
        // alongside them.
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 3, "Bob");
        // Room 41 has Ann as userId and Bob as outUserId; outLastMsg and unreadNum 1 are what the
        // list row shows, checked as the texts "你好" and "1" in chatListsShowRoomsAndGroups.
        seed.put("chatRooms", list(rec("id", 41, "imType", 3, "userId", 1, "outUserId", 3, "modifyTime", now,
                "outLastMsg", "你好", "unreadNum", 1)));
        // Message 51 is the only seeded chatMsgs record, so one sent message makes the count 2 and
        // sits at index 1, as the tests assert.
        seed.put("chatMsgs", list(rec("id", 51, "imRoomId", 41, "msgType", 1, "msg", "你好", "fromUserId", 3,
                "toUserId", 1, "sendTime", now)));
        // groupName and lastMsg are the two texts the group tab's row is expected to show.
        seed.put("imGroups", list(rec("id", 61, "projectId", 62, "groupName", "项目群", "groupType", 2,
                "outUserId", 3, "lastMsg", "大家好", "modifyTime", now)));
        seed.put("imGroupMembers", list(rec("id", 63, "imGroupId", 61, "userId", 1, "memberType", 1),
                rec("id", 64, "imGroupId", 61, "userId", 3, "memberType", 99)));
        // Message 71 is the only seeded group message, so a single send brings imGroupMsgs to 2.
        seed.put("imGroupMsgs", list(rec("id", 71, "imGroupId", 61, "fromUserId", 3, "msgType", 1, "msg", "大家好",
                "sendTime", now)));
        // The returned server lets each test read and change its store after the screens are open.
        StubServer server = Host.server(seed);
        signIn(1, "Ann");
        return server;
    }

    @Test
    public void chatListsShowRoomsAndGroups() throws Exception {
        // The server is not kept because this test only reads the screens.
        server();
        Activity a = Host.start(StartUtil.getChatList(RuntimeEnvironment.getApplication()));
        // The list is filled from an asynchronous server reply, so the test waits for the room's
        // last message before reading other texts.
        Host.until(() -> Host.texts(a).contains("你好"));
        // "1" is the room's unreadNum from the seed, shown next to Bob's name.
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("Bob", "1")));
        // Host.next returns the activity started by tapping the first row.
        tapRow(recycler(a.getWindow().getDecorView()), 0);
        Activity single = Host.next();
        assertEquals(SingleChatActivity.class, single.getClass());
        // The partner's id travels as the KEY1 string extra: "3", Bob's id and room 41's
        // outUserId.
        assertEquals("3", single.getIntent().getStringExtra("KEY1"));

        ((ViewPager) a.findViewById(R.id.vp_pager)).setCurrentItem(1);
        // The idle lets the pager switch pages and attach the group fragment's view before the
        // fragments are searched.
        Host.idle(200);
        View groups = null;
        // The group list lives in a fragment of the pager, so its view is found among the
        // activity's fragments; with several GroupChatListFragments, the last one found wins.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupChatListFragment) {
                groups = f.getView();
            }
        }
        // Copied into a variable that is never reassigned so the lambdas below may capture it;
        // groups itself is assigned inside the loop.
        View list = groups;
        Host.until(() -> withText(list, "项目群") != null);
        assertNotNull(withText(list, "大家好"));
        tapRow(recycler(list), 0);
        Activity group = Host.next();
        assertEquals(GroupChatActivity.class, group.getClass());
        // The group id "61" is passed in KEY1, the same extra that carries the partner id for a
        // single chat.
        assertEquals("61", group.getIntent().getStringExtra("KEY1"));
    }

    @Test
    public void singleChatSendsAndReceivesByPush() throws Exception {
        StubServer server = server();
        // a group chat open below this one hears the same pushes
        Host.start(StartUtil.getGroupChat("61", RuntimeEnvironment.getApplication()));
        // The single chat with Bob opens on top, so both screens are live when the push arrives.
        Activity a = Host.start(StartUtil.getUserChat(RuntimeEnvironment.getApplication(), "3"));
        Host.until(() -> Host.texts(a).contains("你好"));
        assertTrue(Host.texts(a).contains("Bob"));
        EditText input = a.findViewById(R.id.et_send);
        send(input, "在吗");
        // The store must hold the seeded message plus the one just sent.
        Host.until(() -> server.store().list("chatMsgs").size() == 2);
        assertEquals("在吗", server.store().list("chatMsgs").getJSONObject(1).getString("msg"));
        assertTrue(Host.texts(a).contains("在吗"));
        // an empty message is not sent
        send(input, "   ");
        Host.idle(300);
        // Still 2: input of spaces only created no message.
        assertEquals(2, server.store().list("chatMsgs").size());

        // Bob answers from his phone; the push names the message and the screen fetches it
        server.store().insert("chatMsgs", rec("id", 55, "imRoomId", 41, "msgType", 1, "msg", "晚上见",
                "fromUserId", 3, "toUserId", 1, "sendTime", System.currentTimeMillis()));
        // The push names only room 41 and message 55, so the screen must fetch the message itself;
        // that is why it was inserted in the store before the push.
        push(rec("bizCode", "6", "roomId", "41", "outId", "55"));
        assertTrue(Host.until(() -> Host.texts(a).contains("晚上见")));
        // The extra idle gives a second fetch or echo time to land, so the count below shows the
        // message was added exactly once.
        Host.idle(300);
        assertEquals(1, java.util.Collections.frequency(Host.texts(a), "晚上见"));
    }

    @Test
    public void groupChatSendsReceivesAndReports() throws Exception {
        StubServer server = server();
        // The order of screens is the reverse of the previous test: the single chat now lies below
        // the group chat.
        Host.start(StartUtil.getUserChat(RuntimeEnvironment.getApplication(), "3"));
        Activity a = Host.start(StartUtil.getGroupChat("61", RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(a).contains("大家好"));
        // "项目群" is the seeded groupName, shown as the screen's title.
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("项目群", "发起人-Bob")));
        EditText input = a.findViewById(R.id.et_send);
        send(input, "收到");
        Host.until(() -> server.store().list("imGroupMsgs").size() == 2);
        // Sending in the group also updates the group's lastMsg on the server.
        assertEquals("收到", server.store().byId("imGroups", 61).getString("lastMsg"));
        // An empty string is refused like the spaces in the single chat, so the count stays 2
        // after the idle.
        send(input, "");
        Host.idle(300);
        assertEquals(2, server.store().list("imGroupMsgs").size());

        server.store().insert("imGroupMsgs", rec("id", 75, "imGroupId", 61, "fromUserId", 3, "msgType", 1,
                "msg", "明天开会", "sendTime", System.currentTimeMillis()));
        // A group push carries bizCode "101", names the group by planGroupId and the message by
        // outId; message 75 was stored first so the fetch finds it.
        push(rec("bizCode", "101", "planGroupId", "61", "outId", "75"));
        assertTrue(Host.until(() -> Host.texts(a).contains("明天开会")));
        Host.idle(300);
        assertEquals(1, java.util.Collections.frequency(Host.texts(a), "明天开会"));

        // report: without a reason the dialog asks for one
        shadowOf(a).clickMenuItem(R.id.message_report);
        // The idle lets the report dialog fragment attach under the tag "report_message".
        Host.idle(200);
        Fragment dialog = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("report_message");
        // The dialog has its own window, so searches start from that window's decor view rather
        // than the activity's.
        View card = ((androidx.fragment.app.DialogFragment) dialog).getDialog().getWindow().getDecorView();
        // lastWithText picks the button because the dialog's title, also "举报", comes first in the
        // view tree; with no reason chosen the tap only shows a toast.
        tap(lastWithText(card, "举报"));
        assertEquals("请选择举报原因", Host.toast());
        tap(withText(card, "广告骚扰"));
        tap(lastWithText(card, "举报"));
        assertEquals("举报成功", Host.toast());
        // The report request is asynchronous, so the test waits for the store to hold exactly one
        // report.
        Host.until(() -> server.store().list("reports").size() == 1);
        JSONObject report = server.store().list("reports").getJSONObject(0);
        // The stored report names group 61 as outId, carries type 3 and the chosen reason text.
        assertEquals("61", report.getString("outId"));
        assertEquals(3, report.getIntValue("type"));
        assertEquals("广告骚扰", report.getString("reason"));
    }

    @Test
    public void singleChatRules() throws Exception {
        StubServer server = server();
        // Company 9 and job 88 are added to the running server's store, so the job card can be
        // built from them when the chat opens.
        server.store().list("companies").add(rec("companyId", 9, "userId", 3, "companyName", "星辰科技"));
        server.store().list("jobs").add(rec("jobId", 88, "companyId", 9, "userId", 3, "jobName", "Java工程师"));
        // opened from a job: its card is sent once per room
        Activity a = Host.start(StartUtil.getUserChat(RuntimeEnvironment.getApplication(), "3", "88", true));
        // The card renders as "职位：" followed by the job name.
        Host.until(() -> Host.texts(a).contains("职位：Java工程师"));
        // The card is stored as the room's second message, carrying jobId 88.
        assertEquals(88, server.store().list("chatMsgs").getJSONObject(1).getIntValue("jobId"));
        // Reopening the chat from the same job must not post the card again: after the idle the
        // count is still 2.
        Activity again = Host.start(StartUtil.getUserChat(RuntimeEnvironment.getApplication(), "3", "88", true));
        Host.until(() -> Host.texts(again).contains("职位：Java工程师"));
        Host.idle(300);
        assertEquals(2, server.store().list("chatMsgs").size());
        // no room with oneself: the server's message
        Host.start(StartUtil.getUserChat(RuntimeEnvironment.getApplication(), "1"));
        // The refusal comes back from the server asynchronously, so the test waits for the toast
        // before checking it.
        Host.until(() -> "不能和自己聊天".equals(Host.toast()));
        assertEquals("不能和自己聊天", Host.toast());
        // No room was created for Ann with herself; only seeded room 41 exists.
        assertEquals(1, server.store().list("chatRooms").size());
    }

    @Test
    public void olderMessagesLoadOnPull() throws Exception {
        StubServer server = server();
        // A page size of 2 makes the first load and each pull return two messages, so every page
        // can be told apart.
        server.store().config().put("pageSize", 2);
        // t is one minute before now, so 旧1 to 旧3 come before the seeded 你好; group messages get t
        // + 120000 + i, about one minute after now, so 早1 to 早3 come after 大家好.
        long t = System.currentTimeMillis() - 60000;
        for (int i = 1; i <= 3; i++) {
            server.store().insert("chatMsgs", rec("imRoomId", 41, "msgType", 1, "msg", "旧" + i, "fromUserId", 3,
                    "toUserId", 1, "sendTime", t + i));
            server.store().insert("imGroupMsgs", rec("imGroupId", 61, "fromUserId", 3, "msgType", 1, "msg", "早" + i,
                    "sendTime", t + 120000 + i));
        }
        // one-to-one: the latest page (旧3, 你好), then the page before the oldest shown, by time
        Activity single = Host.start(StartUtil.getUserChat(RuntimeEnvironment.getApplication(), "3"));
        Host.until(() -> Host.texts(single).contains("你好"));
        // Only the latest page is shown: 旧3 and 你好.
        assertEquals(2, messages(single).size());
        pull(single);
        // After one pull the earlier page (旧1, 旧2) is placed in front, giving four rows with 旧1 at
        // position 0.
        assertTrue(Host.until(() -> messages(single).size() == 4));
        assertEquals("旧1", ((com.selronex.emd.chat.bean.UserChatEntity) messages(single).get(0)).getMsg());
        // group: the latest page (早2, 早3), then the page before the first shown, by message id
        Activity group = Host.start(StartUtil.getGroupChat("61", RuntimeEnvironment.getApplication()));
        // The group opens with its latest two messages, 早2 and 早3.
        Host.until(() -> messages(group).size() == 2);
        pull(group);
        assertTrue(Host.until(() -> messages(group).size() == 4));
        // The page before the first shown is 早1 and 大家好, and 大家好 comes first.
        assertEquals("大家好", ((com.selronex.emd.chat.bean.UserChatEntity) messages(group).get(0)).getMsg());
    }

    /**
     * Reads the data of the RecyclerView under the sw_refresh layout; the cast to BaseQuickAdapter
     * means it works only on screens whose list uses that adapter.
     */
    static java.util.List<?> messages(Activity a) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) recycler(a.findViewById(R.id.sw_refresh))
                .getAdapter()).getData();
    }

    /** Pulls the screen's list down, as a finger would, to run its refresh listener. */
    static void pull(Activity a) throws Exception {
        SwipeRefreshLayout layout = a.findViewById(R.id.sw_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, read here by
        // reflection; calling onRefresh directly runs the screen's load without a touch gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The idle gives the refresh's request time to be answered.
        Host.idle(100);
    }

    /** The last view with the text (the dialog's title and its button are both "举报"). */
    static View lastWithText(View root, String text) {
        // Walks depth-first and keeps overwriting found, so the match that comes last in tree
        // order is returned, or null when nothing matches.
        View found = null;
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            found = root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = lastWithText(((android.view.ViewGroup) root).getChildAt(i), text);
                // A later child's match replaces an earlier one, while a child without a match
                // leaves the earlier find in place.
                found = v != null ? v : found;
            }
        }
        return found;
    }
}
