package com.selronex.emd.chat;

import android.app.Activity;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONArray;
import com.selronex.emd.Host;
import com.selronex.emd.user.TestLogin;
import com.selronex.emd.utils.StartUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeChatTest {
    static JSONArray arr(JSONObject... o) { JSONArray a = new JSONArray(); for (JSONObject x : o) a.add(x); return a; }
    static JSONObject o(Object... kv) { JSONObject j = new JSONObject(true); for (int i = 0; i < kv.length; i += 2) j.put((String) kv[i], kv[i+1]); return j; }

    JSONObject seed() {
        long now = System.currentTimeMillis();
        JSONObject seed = TestLogin.seed(1, "Ann", 2, "Lec", 3, "Bob");
        seed.put("lecturers", arr(o("lecturerId", 5, "userId", 2, "lecturerName", "王老师")));
        seed.put("plans", arr(o("id", 7, "lecturerId", 5, "planTitle", "Java计划", "price", "99.00")));
        seed.put("couponTemplates", arr(o("id", 11, "lecturerId", 5, "outId", "", "overPrice", "50", "discount", "20", "superpose", 1, "useEndTime", now + 86400000L * 30, "totalNum", 0, "receiveNum", 0),
            o("id", 12, "lecturerId", 5, "outId", "7", "overPrice", "0", "discount", "10", "superpose", 1, "useEndTime", now + 86400000L * 30, "totalNum", 0, "receiveNum", 0)));
        seed.put("userCoupons", arr(o("id", 21, "couponId", 11, "receiveUserId", 1, "couponStatus", 1, "useEndTime", now + 86400000L * 30)));
        seed.put("planAgents", arr(o("id", 31, "planId", 7, "userId", 1, "agentCode", "AB12")));
        seed.put("orders", arr(o("orderId", 32, "userId", 3, "outType", "plan", "outId", 7, "payStatus", 1, "payTime", now, "planAgentId", 31)));
        seed.put("chatRooms", arr(o("id", 41, "imType", 3, "userId", 1, "outUserId", 3, "modifyTime", now, "outLastMsg", "你好", "unreadNum", 1),
            o("id", 42, "imType", 1, "userId", 1, "outUserId", 2, "outId", 5, "modifyTime", now, "outLastMsg", "老师好")));
        seed.put("chatMsgs", arr(o("id", 51, "imRoomId", 41, "msgType", 1, "msg", "你好", "fromUserId", 3, "toUserId", 1, "sendTime", now),
            o("id", 52, "imRoomId", 42, "msgType", 1, "msg", "老师好", "fromUserId", 1, "toUserId", 2, "sendTime", now)));
        seed.put("imGroups", arr(o("id", 61, "projectId", 62, "groupName", "项目群", "groupType", 2, "outUserId", 3, "lastMsg", "大家好", "modifyTime", now)));
        seed.put("imGroupMembers", arr(o("id", 63, "imGroupId", 61, "userId", 1, "memberType", 1), o("id", 64, "imGroupId", 61, "userId", 3, "memberType", 99)));
        seed.put("imGroupMsgs", arr(o("id", 71, "imGroupId", 61, "fromUserId", 3, "msgType", 1, "msg", "大家好", "sendTime", now)));
        seed.put("messages", arr(o("id", 81, "userId", 1, "kind", 1, "msgType", 1, "msgTitle", "系统通知", "msgContent", "欢迎"),
            o("id", 82, "userId", 1, "kind", 2, "msgType", 1, "msgTitle", "点赞", "msgContent", "赞了你", "fromUserId", 3)));
        seed.put("posts", arr(o("contentId", 91, "userId", 1, "contentType", 1, "articleContent", "我的动态")));
        return seed;
    }

    void show(String name, Intent intent) {
        try {
            Activity a = Host.start(intent);
            Host.idle(1500);
            System.out.println("SCREEN " + name + " " + Host.texts(a) + " toast " + Host.toast());
        } catch (Throwable t) {
            System.out.println("SCREEN " + name + " FAIL " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void all() throws Exception {
        Host.server(seed());
        TestLogin.signIn(1, "Ann");
        android.content.Context c = RuntimeEnvironment.getApplication();
        show("chatlist", StartUtil.getChatList(c));
        show("single", StartUtil.getUserChat(c, "3"));
        show("group", StartUtil.getGroupChat("61", c));
        show("teacher", StartUtil.getChat(c, "5", "1"));
        show("couponlist", StartUtil.getCouponList(c));
        show("ordercoupon", StartUtil.getOrderCouponList("7", "", c));
        show("receive", StartUtil.getReceiveCoupon(c));
        show("proxy", StartUtil.getCourseProxy(c));
        show("message", StartUtil.getMessage(c));
        show("companychat", StartUtil.getToUserChat(c, "3", ""));
        TestLogin.signIn(2, "Lec");
        show("teacherlist", com.selronex.emd.teacher.ChatListActivity.getIntent(c));
        show("teacher2", StartUtil.getChat(c, "5", "1"));
    }
}
