/*
 * Seeds a stub server with users 1 and 3, a company 9 owned by user 1, and one chat room in which
 * user 3 has written one message to that company, then signs in as user 1. The test opens the
 * company chat list from its intent, waits for the seeded message to show, and taps the first row
 * to reach CompanyChatActivity. It then sends a reply and checks what the stub server stored: the
 * reply is the second message, it is sent from the company's id, and the room's unread count has
 * changed.
 */
package com.selronex.emd.wiki.company;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selronex.emd.user.TestLogin.list;
import static com.selronex.emd.user.TestLogin.rec;
import static com.selronex.emd.user.TestLogin.recycler;
import static com.selronex.emd.user.TestLogin.send;
import static com.selronex.emd.user.TestLogin.signIn;
import static com.selronex.emd.user.TestLogin.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The company's chat list and a company–user chat (other version, no caller), run from their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyChatTest {

    @Test
    public void companyAnswersAUser() throws Exception {
        long now = System.currentTimeMillis();
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 3, "Bob");
        seed.put("companies", list(rec("companyId", 9, "userId", 1, "companyName", "星辰科技", "showStatus", 1)));
        // Room 43 links user 3 with company 9 (outId) and its owner user 1 (outUserId), and
        // message 57 is the only message in it, so a reply has to land at index 1 of chatMsgs.
        seed.put("chatRooms", list(rec("id", 43, "imType", 2, "userId", 3, "outUserId", 1, "outId", 9,
                "modifyTime", now, "outLastMsg", "我想应聘", "outUnreadNum", 1)));
        seed.put("chatMsgs", list(rec("id", 57, "imRoomId", 43, "msgType", 1, "msg", "我想应聘", "fromUserId", 3,
                "toUserId", 1, "toOutId", 9, "sendTime", now)));
        StubServer server = Host.server(seed);
        signIn(1, "Ann");

        Activity inbox = Host.start(CompanyChatListActivity.getIntent(RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(inbox).contains("我想应聘"));
        assertTrue(Host.texts(inbox).contains("Bob"));
        tapRow(recycler(inbox.getWindow().getDecorView()), 0);
        Activity chat = Host.next();
        assertEquals(CompanyChatActivity.class, chat.getClass());
        Host.until(() -> Host.texts(chat).contains("我想应聘"));
        send((EditText) chat.findViewById(R.id.et_send), "欢迎投递");
        // Waiting for exactly two messages makes index 1 below the reply and not the seeded
        // message 57.
        Host.until(() -> server.store().list("chatMsgs").size() == 2);
        JSONObject sent = server.store().list("chatMsgs").getJSONObject(1);
        assertEquals("欢迎投递", sent.getString("msg"));
        // The reply is sent as the company: fromOutId carries company 9, not just the signed-in
        // user.
        assertEquals(9, sent.getIntValue("fromOutId"));
        // The seed left the room's unreadNum unset, so reading 1 here shows that one reply added
        // one unread message on the other side.
        assertEquals(1, server.store().byId("chatRooms", 43).getIntValue("unreadNum"));
    }
}
