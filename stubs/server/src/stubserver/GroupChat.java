package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in backend: what the two kinds of group chat share, plan groups (PlanGroupRoutes) and
 * project groups (ChatRoutes' im/group routes). Each kind names its collections and the keys of its
 * records; the routes keep their own checks and views.
 */
final class GroupChat {

    static final GroupChat PLAN = new GroupChat("planGroupId", "planGroupMembers", "planGroupMsgs",
            "planGroupNotices", "planGroupSigns", "lastMessageId", "lastNoticeTime");
    static final GroupChat PROJECT = new GroupChat("imGroupId", "imGroupMembers", "imGroupMsgs",
            "imGroupNotices", "imGroupSigns", "lastReadmsgId", "lastReadnoticeTime");

    /** A user's type in a group (the sender of a notice), as each kind works it out. */
    interface TypeOf {
        int of(Store store, JSONObject group, Object userId);
    }

    /** The group's id key in members, messages, notices and sign-ins. */
    final String groupKey;
    final String members;
    final String msgs;
    final String notices;
    final String signs;
    /** The member's last read message id and last read notice time. */
    final String lastMsgKey;
    final String lastNoticeKey;

    private GroupChat(String groupKey, String members, String msgs, String notices, String signs,
                      String lastMsgKey, String lastNoticeKey) {
        this.groupKey = groupKey;
        this.members = members;
        this.msgs = msgs;
        this.notices = notices;
        this.signs = signs;
        this.lastMsgKey = lastMsgKey;
        this.lastNoticeKey = lastNoticeKey;
    }

    // ================================================================ members and messages

    JSONObject memberOf(Store store, Object groupId, Object userId) {
        for (JSONObject m : store.findAll(members, groupKey, groupId)) {
            if (Ops.same(m.get("userId"), userId)) {
                return m;
            }
        }
        return null;
    }

    /** The group's messages, by id. */
    List<JSONObject> messages(Store store, Object groupId) {
        List<JSONObject> list = store.findAll(msgs, groupKey, groupId);
        list.sort(Comparator.comparingLong(m -> m.getLongValue("id")));
        return list;
    }

    long lastMsgId(Store store, Object groupId) {
        List<JSONObject> list = messages(store, groupId);
        return list.isEmpty() ? 0 : list.get(list.size() - 1).getLongValue("id");
    }

    /** Messages of others after the member's last read one. */
    int unread(Store store, JSONObject member) {
        int n = 0;
        for (JSONObject m : messages(store, member.get(groupKey))) {
            if (m.getLongValue("id") > member.getLongValue(lastMsgKey)
                    && !Ops.same(m.get("fromUserId"), member.get("userId"))) {
                n++;
            }
        }
        return n;
    }

    /** The last page of the group's messages before that id, oldest first, in the kind's view. */
    static JSONArray lastPage(Store store, List<JSONObject> messages, long before, Function<JSONObject, JSONObject> view) {
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject m : messages) {
            if (m.getLongValue("id") < before) {
                older.add(m);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject m : older.subList(Math.max(0, older.size() - store.pageSize()), older.size())) {
            out.add(view.apply(m));
        }
        return out;
    }

    /**
     * A text or image message (msgType 1 text / 2 image URL, content) from the member; it becomes the
     * group's last message and the sender has read it. Its record gets the extra keys of the kind.
     */
    String send(Req req, JSONObject group, JSONObject member, JSONObject user, Object... extra) throws ApiError {
        int type = req.intParam("msgType", 1);
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw ApiError.bad("消息内容不能为空");
        }
        if (type != 1 && type != 2) {
            throw ApiError.bad("消息类型错误");
        }
        if (type == 2 && !content.matches("(?i)https?://\\S+")) {
            throw ApiError.bad("图片地址无效");
        }
        if (type == 1 && content.length() > 1000) {
            throw ApiError.bad("消息不能超过1000字");
        }
        JSONObject m = record(group, extra);
        m.put("fromUserId", user.get("userId"));
        m.put("msgType", type);
        m.put("msg", content);
        m.put("sendTime", Ops.now());
        req.store().insert(msgs, m);
        group.put("lastMsg", type == 2 ? "[图片]" : content);
        group.put("modifyTime", m.get("sendTime"));
        member.put(lastMsgKey, m.getLongValue("id"));
        return String.valueOf(m.get("id"));
    }

    /** A new record of the group: its id key, then the extra key/value pairs. */
    private JSONObject record(JSONObject group, Object... extra) {
        JSONObject r = new JSONObject(true);
        r.put(groupKey, group.get("id"));
        for (int i = 0; i + 1 < extra.length; i += 2) {
            r.put((String) extra[i], extra[i + 1]);
        }
        return r;
    }

    // ================================================================ notices

    int unreadNotices(Store store, JSONObject group, JSONObject member) {
        int n = 0;
        for (JSONObject notice : store.findAll(notices, groupKey, group.get("id"))) {
            if (notice.getLongValue("sendTime") > member.getLongValue(lastNoticeKey)) {
                n++;
            }
        }
        return n;
    }

    /** A page of the group's notices, newest first; reading them clears the member's unread mark. */
    JSONArray notices(Req req, JSONObject group, JSONObject member, JSONObject user, TypeOf typeOf) throws ApiError {
        Store store = req.store();
        List<JSONObject> list = store.findAll(notices, groupKey, group.get("id"));
        list.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("sendTime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject n : Ops.page(list, req)) {
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(n.get("id")));
            v.put("noticeTitle", Ops.text(n, "noticeTitle"));
            v.put("noticeContent", Ops.text(n, "noticeContent"));
            v.put("sendTime", n.getLongValue("sendTime"));
            v.put("sendUser", CourseRoutes.userBrief(store, n.get("sendUserId"), user));
            v.put("sendUserType", typeOf.of(store, group, n.get("sendUserId")));
            out.add(v);
        }
        member.put(lastNoticeKey, Ops.now());
        return out;
    }

    /** A notice (title, content) from a member the route allowed; the sender has read it. */
    String sendNotice(Req req, JSONObject group, JSONObject member, JSONObject user) throws ApiError {
        String title = req.str("title", "").trim();
        String content = req.str("content", "").trim();
        if (title.isEmpty()) {
            throw ApiError.bad("请输入通知标题");
        }
        if (content.isEmpty()) {
            throw ApiError.bad("请输入通知内容");
        }
        JSONObject n = record(group);
        n.put("noticeTitle", title);
        n.put("noticeContent", content);
        n.put("sendUserId", user.get("userId"));
        n.put("sendTime", Ops.now());
        req.store().insert(notices, n);
        member.put(lastNoticeKey, n.get("sendTime"));
        return String.valueOf(n.get("id"));
    }

    // ================================================================ sign-in

    JSONObject signedToday(Store store, Object userId, Object groupId) {
        LocalDate today = LocalDate.now();
        for (JSONObject s : store.findAll(signs, groupKey, groupId)) {
            if (Ops.same(s.get("userId"), userId) && CourseRoutes.date(s.getLongValue("signTime")).equals(today)) {
                return s;
            }
        }
        return null;
    }

    /** The day's sign-in, once a day; its record gets the extra keys of the kind. */
    Object sign(Store store, JSONObject group, JSONObject user, Object... extra) throws ApiError {
        if (signedToday(store, user.get("userId"), group.get("id")) != null) {
            throw ApiError.fail("今日已签到");
        }
        JSONObject s = record(group, extra);
        s.put("userId", user.get("userId"));
        s.put("signTime", Ops.now());
        store.insert(signs, s);
        return "";
    }

    /** signList [{signTime}] of the month holding monthData, oldest first; signCount, all the caller's sign-ins. */
    JSONObject signList(Req req, JSONObject group, JSONObject user) throws ApiError {
        LocalDate month = CourseRoutes.date(req.longParam("monthData", Ops.now()));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject s : req.store().findAll(signs, groupKey, group.get("id"))) {
            if (Ops.same(s.get("userId"), user.get("userId"))) {
                mine.add(s);
            }
        }
        mine.sort(Comparator.comparingLong(s -> s.getLongValue("signTime")));
        JSONArray list = new JSONArray();
        for (JSONObject s : mine) {
            LocalDate d = CourseRoutes.date(s.getLongValue("signTime"));
            if (d.getYear() == month.getYear() && d.getMonth() == month.getMonth()) {
                JSONObject v = new JSONObject(true);
                v.put("signTime", s.getLongValue("signTime"));
                list.add(v);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("signCount", mine.size());
        out.put("signList", list);
        return out;
    }
}
