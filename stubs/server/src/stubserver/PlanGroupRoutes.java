package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Auth;

/**
 * Stand-in backend: plan groups, the class of a study plan. The learning tab,
 * the group's chat (history by message id, unread counts per member), members, notices (posted by the
 * lecturer, assistant or monitor) and the daily sign-in.
 *
 * Collections: planGroups {id, planId, groupName, lecturerId, lecturerUserId, assistantUserId,
 * monitorUserId, lastMsg, modifyTime}; planGroupMembers {id, planGroupId, planId, userId, memberType
 * (1 student, 2 assistant, 3 monitor, 99 lecturer), joinTime, lastMessageId (last read), lastNoticeTime};
 * planGroupMsgs {id, planGroupId, planId, fromUserId, msgType (1 text, 2 image URL), msg, sendTime};
 * planGroupNotices {id, planGroupId, noticeTitle, noticeContent, sendUserId, sendTime};
 * planGroupSigns {id, planGroupId, planId, userId, signTime}; banners with positionNo 2 show in the chat.
 */
public final class PlanGroupRoutes {

    static final int STUDENT = 1;
    static final int ASSISTANT = 2;
    static final int MONITOR = 3;
    static final int LECTURER = 99;
    /** Banner position shown on a group's chat (home banners are HomeRoutes.HOME_BANNER). */
    static final int GROUP_BANNER = 2;

    private PlanGroupRoutes() {
    }

    public static void register(Router r) {
        r.emd("planGroup/index.do", Auth.LOGIN, PlanGroupRoutes::index);
        r.emd("planGroup/home.do", Auth.LOGIN, PlanGroupRoutes::home);
        r.emd("planGroup/member/list.do", Auth.LOGIN, PlanGroupRoutes::members);
        r.emd("planGroup/msg/his.do", Auth.LOGIN, PlanGroupRoutes::history);
        r.emd("planGroup/msg/details.do", Auth.LOGIN, PlanGroupRoutes::message);
        r.emd("planGroup/msg/send.do", Auth.LOGIN, PlanGroupRoutes::send);
        r.emd("planGroup/notice/list.do", Auth.LOGIN, PlanGroupRoutes::notices);
        r.emd("planGroup/notice/send.do", Auth.LOGIN, PlanGroupRoutes::sendNotice);
        r.emd("planGroup/sign/add.do", Auth.LOGIN, PlanGroupRoutes::sign);
        r.emd("planGroup/sign/list.do", Auth.LOGIN, PlanGroupRoutes::signList);
    }

    // ================================================================ membership

    /** The user's member row in a group of the plan, or null. */
    static JSONObject member(Store store, Object userId, Object planId) {
        for (JSONObject m : store.findAll("planGroupMembers", "userId", userId)) {
            if (Ops.same(m.get("planId"), planId)) {
                return m;
            }
        }
        return null;
    }

    /** Adds the user to the group (once) with that member type. */
    static JSONObject addMember(Store store, JSONObject group, Object userId, int type) {
        JSONObject m = GroupChat.PLAN.memberOf(store, group.get("id"), userId);
        if (m != null) {
            return m;
        }
        m = new JSONObject(true);
        m.put("planGroupId", group.get("id"));
        m.put("planId", group.get("planId"));
        m.put("userId", userId);
        m.put("memberType", type);
        m.put("joinTime", Ops.now());
        m.put("lastMessageId", GroupChat.PLAN.lastMsgId(store, group.get("id")));
        m.put("lastNoticeTime", Ops.now());
        return store.insert("planGroupMembers", m);
    }

    static JSONObject group(Store store, Object groupId) throws ApiError {
        JSONObject g = groupId == null ? null : store.byId("planGroups", groupId);
        if (g == null) {
            throw ApiError.notFound("班级群不存在");
        }
        return g;
    }

    /** The caller's member row of the group, or code 500. */
    static JSONObject inGroup(Store store, JSONObject user, JSONObject group) throws ApiError {
        JSONObject m = GroupChat.PLAN.memberOf(store, group.get("id"), user.get("userId"));
        if (m == null) {
            throw ApiError.fail("您不是该班级成员");
        }
        return m;
    }

    /** Lecturer, assistant or monitor of the group. */
    static boolean admin(JSONObject group, JSONObject member, Object userId) {
        int type = member.getIntValue("memberType");
        return type == LECTURER || type == ASSISTANT || type == MONITOR
                || Ops.same(group.get("lecturerUserId"), userId) || Ops.same(group.get("assistantUserId"), userId)
                || Ops.same(group.get("monitorUserId"), userId);
    }

    // ================================================================ views

    /** PlanGroupEntity. */
    static JSONObject groupView(JSONObject g) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(g.get("id")));
        v.put("planId", String.valueOf(g.get("planId")));
        v.put("groupName", Ops.text(g, "groupName"));
        for (String k : new String[]{"lecturerId", "lecturerUserId", "assistantUserId", "monitorUserId"}) {
            v.put(k, g.get(k) == null ? "" : String.valueOf(g.get(k)));
        }
        v.put("lastMsg", Ops.text(g, "lastMsg"));
        v.put("modifyTime", g.getLongValue("modifyTime"));
        return v;
    }

    static int memberType(Store store, Object groupId, Object userId) {
        JSONObject m = GroupChat.PLAN.memberOf(store, groupId, userId);
        return m == null ? STUDENT : m.getIntValue("memberType");
    }

    /** PlanChatEntity. */
    static JSONObject msgView(Store store, JSONObject m, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(m.get("id")));
        v.put("planId", String.valueOf(m.get("planId")));
        v.put("msg", Ops.text(m, "msg"));
        v.put("msgType", m.getIntValue("msgType"));
        v.put("sendTime", m.getLongValue("sendTime"));
        v.put("createTime", m.getLongValue("createTime"));
        v.put("fromUserId", String.valueOf(m.get("fromUserId")));
        v.put("fromUser", CourseRoutes.userBrief(store, m.get("fromUserId"), caller));
        v.put("fromUserType", memberType(store, m.get("planGroupId"), m.get("fromUserId")));
        return v;
    }

    // ================================================================ routes

    /**
     * planGroup/index.do: studyStat (LearningEntity) and userPlanList [LearningListEntity], the caller's
     * plan groups, the one with the latest message first.
     */
    static Object index(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : store.findAll("planGroupMembers", "userId", user.get("userId"))) {
            JSONObject g = store.byId("planGroups", m.get("planGroupId"));
            JSONObject p = g == null ? null : store.byId("plans", g.get("planId"));
            if (p == null) {
                continue;
            }
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(m.get("id")));
            v.put("planId", String.valueOf(p.get("id")));
            v.put("planGroupId", String.valueOf(g.get("id")));
            v.put("planProgress", PlanRoutes.progress(store, user.get("userId"), p.get("id")));
            v.put("schoolOnly", p.getIntValue("schoolOnly"));
            v.put("planGroup", groupView(g));
            JSONArray heads = new JSONArray();
            for (JSONObject other : store.findAll("planGroupMembers", "planGroupId", g.get("id"))) {
                JSONObject u = store.byId("users", other.get("userId"));
                if (u != null && heads.size() < 9) {
                    heads.add(Ops.text(u, "userHeadImg"));
                }
            }
            v.put("memberImgs", heads);
            JSONObject mine = new JSONObject(true);
            mine.put("id", m.getIntValue("id"));
            mine.put("joinTime", m.getLongValue("joinTime"));
            mine.put("lastMessageId", String.valueOf(m.getLongValue("lastMessageId")));
            mine.put("unreadNum", GroupChat.PLAN.unread(store, m));
            mine.put("lastNoticeTime", m.getLongValue("lastNoticeTime"));
            mine.put("memberType", m.getIntValue("memberType"));
            v.put("myMember", mine);
            v.put("typeMajorBase", p.getIntValue("typeMajorBase"));
            v.put("certifiedClass", p.getIntValue("certifiedClass"));
            rows.add(v);
        }
        rows.sort(Comparator.comparingLong((JSONObject v) -> v.getJSONObject("planGroup").getLongValue("modifyTime")).reversed());
        JSONObject out = new JSONObject(true);
        out.put("studyStat", PlanRoutes.studyStatView(store, user.get("userId")));
        out.put("userPlanList", rows);
        return out;
    }

    /**
     * planGroup/home.do (planGroupId): planGroupObj, msgList (the latest page), banner, signStatus (signed
     * today), hasCert, unreadNoticeNum. Opening the chat reads every message.
     */
    static Object home(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        JSONObject member = inGroup(store, user, g);
        JSONArray msgs = GroupChat.lastPage(store, GroupChat.PLAN.messages(store, g.get("id")), Long.MAX_VALUE,
                m -> msgView(store, m, user));
        member.put("lastMessageId", GroupChat.PLAN.lastMsgId(store, g.get("id")));
        JSONArray banners = new JSONArray();
        for (JSONObject b : HomeRoutes.banners(store, GROUP_BANNER)) {
            banners.add(b);
        }
        JSONObject out = new JSONObject(true);
        out.put("planGroupObj", groupView(g));
        out.put("msgList", msgs);
        out.put("banner", banners);
        out.put("signStatus", GroupChat.PLAN.signedToday(store, user.get("userId"), g.get("id")) != null);
        out.put("hasCert", PlanRoutes.planDone(store, user.get("userId"), g.get("planId"))
                || !Ops.filter(store, "certs", c -> Ops.same(c.get("planId"), g.get("planId"))
                && Ops.same(c.get("userId"), user.get("userId"))).isEmpty());
        out.put("unreadNoticeNum", GroupChat.PLAN.unreadNotices(store, g, member));
        return out;
    }

    /** planGroup/member/list.do (planGroupId): [{memberType, user}], lecturer, assistant, monitor, then by joining. */
    static Object members(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        inGroup(store, user, g);
        List<JSONObject> list = store.findAll("planGroupMembers", "planGroupId", g.get("id"));
        list.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("memberType") == STUDENT ? 1000 : -m.getIntValue("memberType"))
                .thenComparingLong(m -> m.getLongValue("joinTime")));
        JSONArray out = new JSONArray();
        for (JSONObject m : list) {
            JSONObject u = CourseRoutes.userBrief(store, m.get("userId"), user);
            if (u != null) {
                JSONObject v = new JSONObject(true);
                v.put("memberType", m.getIntValue("memberType"));
                v.put("user", u);
                out.add(v);
            }
        }
        return out;
    }

    /** planGroup/msg/his.do (planGroupId, lastReadmsgId): a page of messages before that id (the latest without one). */
    static Object history(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        inGroup(store, user, g);
        return GroupChat.lastPage(store, GroupChat.PLAN.messages(store, g.get("id")),
                req.longParam("lastReadmsgId", Long.MAX_VALUE), m -> msgView(store, m, user));
    }

    /** planGroup/msg/details.do (planGroupId, planGroupMsgId): one message (the one a push announced); it counts as read. */
    static Object message(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        JSONObject member = inGroup(store, user, g);
        JSONObject m = Ops.get(store, "planGroupMsgs", req.required("planGroupMsgId"));
        if (!Ops.same(m.get("planGroupId"), g.get("id"))) {
            throw ApiError.notFound("消息不存在");
        }
        if (m.getLongValue("id") > member.getLongValue("lastMessageId")) {
            member.put("lastMessageId", m.getLongValue("id"));
        }
        return msgView(store, m, user);
    }

    /** planGroup/msg/send.do (planGroupId, msgType 1 text / 2 image URL, content). */
    static Object send(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        JSONObject member = inGroup(store, user, g);
        return GroupChat.PLAN.send(req, g, member, user, "planId", g.get("planId"));
    }

    /** planGroup/notice/list.do (planGroupId, page): notices, newest first; reading them clears the unread mark. */
    static Object notices(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        JSONObject member = inGroup(store, user, g);
        return GroupChat.PLAN.notices(req, g, member, user, (s, group, userId) -> memberType(s, group.get("id"), userId));
    }

    /** planGroup/notice/send.do (planGroupId, title, content): lecturer, assistant or monitor only. */
    static Object sendNotice(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        JSONObject member = inGroup(store, user, g);
        if (!admin(g, member, user.get("userId"))) {
            throw ApiError.fail("只有导师、助教或班长可以发布通知");
        }
        return GroupChat.PLAN.sendNotice(req, g, member, user);
    }

    /** planGroup/sign/add.do (planGroupId, planId): the day's sign-in, once a day. */
    static Object sign(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        inGroup(store, user, g);
        if (req.has("planId") && !Ops.same(req.param("planId"), g.get("planId"))) {
            throw ApiError.bad("班级与计划不符");
        }
        return GroupChat.PLAN.sign(store, g, user, "planId", g.get("planId"));
    }

    /**
     * planGroup/sign/list.do (planId, planGroupId, monthData): signList [{signTime}] of the month holding
     * monthData, oldest first, and signCount, every sign-in of the caller in the group.
     */
    static Object signList(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("planGroupId"));
        inGroup(store, user, g);
        if (req.has("planId") && !Ops.same(req.param("planId"), g.get("planId"))) {
            throw ApiError.bad("班级与计划不符");
        }
        return GroupChat.PLAN.signList(req, g, user);
    }
}
