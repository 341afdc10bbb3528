/*
 * Robolectric tests of a one-to-one chat room, run against a stub server seeded with two users,
 * one of them a lecturer, and one room that already holds the student's first message. server()
 * builds that seed, and each test starts from it, signs in as one side and opens a screen. The
 * tests then check both the rendered texts and the stored chatMsgs and chatRooms records. The
 * student test sends a message, checks that an empty send is skipped, and receives a reply through
 * a simulated push. The lecturer test goes from the inbox into the room and checks that the room
 * is marked read.
 */
package com.selronex.emd.teacher;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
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
import static com.selronex.emd.user.TestLogin.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Lecturer–student chat, from the student's side and from the lecturer's inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherChatTest {

    /** Ann (1) and lecturer 5 (王老师, user 2); room 42 between them holding Ann's "老师好". */
    static StubServer server() throws Exception {
        // One timestamp is shared by the room's modifyTime and the seeded message's sendTime, so
        // the room and its last message agree.
        long now = System.currentTimeMillis();
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 2, "王老师");
        seed.put("lecturers", list(rec("lecturerId", 5, "userId", 2, "lecturerName", "王老师")));
        // The room is keyed from the student's side (userId 1), with the lecturer as the out side:
        // outUserId 2, and outId 5 matching the lecturerId. outUnreadNum 1 is the value the inbox
        // test expects to drop to 0.
        seed.put("chatRooms", list(rec("id", 42, "imType", 1, "userId", 1, "outUserId", 2, "outId", 5,
                "modifyTime", now, "outLastMsg", "老师好", "outUnreadNum", 1)));
        seed.put("chatMsgs", list(rec("id", 52, "imRoomId", 42, "msgType", 1, "msg", "老师好", "fromUserId", 1,
                "toUserId", 2, "sendTime", now)));
        return Host.server(seed);
    }

    @Test
    public void studentChatsWithLecturer() throws Exception {
        StubServer server = server();
        signIn(1, "Ann");
        // The chat is opened with the lecturer id "5", not the lecturer's user id 2; the toUserId
        // check further down shows that the screen resolves it to user 2.
        Activity a = Host.start(StartUtil.getChat(RuntimeEnvironment.getApplication(), "5", "1"));
        Host.until(() -> Host.texts(a).contains("老师好"));
        assertTrue(Host.texts(a).contains("王老师"));
        EditText input = a.findViewById(R.id.et_send);
        send(input, "作业写完了");
        // The seed holds one message, so a count of 2 means the typed message reached the store,
        // and index 1 is that new record.
        Host.until(() -> server.store().list("chatMsgs").size() == 2);
        JSONObject sent = server.store().list("chatMsgs").getJSONObject(1);
        assertEquals("作业写完了", sent.getString("msg"));
        assertEquals(2, sent.getIntValue("toUserId"));
        // empty input is ignored
        send(input, "");
        // No event follows a send that does nothing, so a fixed idle gives any stray request time
        // to land before the count is checked again.
        Host.idle(300);
        assertEquals(2, server.store().list("chatMsgs").size());

        // the lecturer answers; the push (bizCode 100) names the message and the screen fetches it
        server.store().insert("chatMsgs", rec("id", 56, "imRoomId", 42, "msgType", 1, "msg", "很好",
                "fromUserId", 2, "toUserId", 1, "sendTime", System.currentTimeMillis()));
        push(rec("bizCode", "100", "roomId", "42", "outId", "56"));
        assertTrue(Host.until(() -> Host.texts(a).contains("很好")));
    }

    @Test
    public void lecturerInboxOpensTheStudentsRoom() throws Exception {
        StubServer server = server();
        signIn(2, "王老师");
        Activity inbox = Host.start(ChatListActivity.getIntent(RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(inbox).contains("老师好"));
        assertTrue(Host.texts(inbox).contains("Ann"));
        tapRow(recycler(inbox.getWindow().getDecorView()), 0);
        Activity chat = Host.next();
        assertEquals(ChatActivity.class, chat.getClass());
        Host.until(() -> Host.texts(chat).contains("老师好"));
        assertTrue(Host.texts(chat).contains("Ann"));
        // opening the room read it on the lecturer's side
        assertEquals(0, server.store().byId("chatRooms", 42).getIntValue("outUnreadNum"));
    }
}
