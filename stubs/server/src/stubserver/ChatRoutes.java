package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Auth;

/**
 * Stand-in backend: chat. One-to-one rooms of three kinds: a student with a lecturer,
 * a user with another user, a user with a company; messages with text, images and job or project
 * cards (a project card is a request to join the project); the project groups (IM groups) with their
 * messages, members, notices and daily sign-in. There is no push: new messages show when a screen
 * reloads.
 *
 * Collections: chatRooms {id, imType (1 lecturer, 2 company, 3 user), userId (the user side),
 * outUserId (the other side: the lecturer's or the company owner's user), outId (lecturerId |
 * companyId), unreadNum (unread by the user side), outUnreadNum (by the other side), outLastMsg,
 * modifyTime}; chatMsgs {id, imRoomId, msgType (1 text, 2 image URL, 3 job card, 4 project card, 5
 * request, 99 system), msg, fromUserId, toUserId, fromOutId, toOutId (the company id on the company
 * side), sendTime, jobId, projectId, projectApplyId}; imGroups {id, projectId, groupName, groupImg,
 * groupType (2 project), outUserId (the owner), assistantUserId, monitorUserId, lastMsg, modifyTime};
 * imGroupMembers {id, imGroupId, userId, memberType (1 member, 2 assistant, 3 monitor, 99 owner),
 * joinTime, lastReadmsgId, lastReadnoticeTime}; imGroupMsgs {id, imGroupId, fromUserId, msgType (1
 * text, 2 image URL), msg, sendTime}; imGroupNotices {id, imGroupId, noticeTitle, noticeContent,
 * sendUserId, sendTime}; imGroupSigns {id, imGroupId, userId, signTime}. Config
 * imGroupBannerPositionNo: banners shown in a project group (none when absent).
 */
public final class ChatRoutes {

    static final int LECTURER_ROOM = 1;
    static final int COMPANY_ROOM = 2;
    static final int USER_ROOM = 3;

    static final int TEXT = 1;
    static final int IMAGE = 2;
    static final int JOB_CARD = 3;
    static final int PROJECT_CARD = 4;
    static final int REQUEST = 5;
    static final int SYSTEM = 99;

    static final int MEMBER = 1;
    static final int ASSISTANT = 2;
    static final int MONITOR = 3;
    static final int OWNER = 99;

    private ChatRoutes() {
    }

    public static void register(Router r) {
        r.emd("chat/room/details.do", Auth.LOGIN, ChatRoutes::lecturerRoom);
        r.emd("chat/room/details3.do", Auth.LOGIN, ChatRoutes::userRoom);
        r.emd("chat/common/room/details.do", Auth.LOGIN, ChatRoutes::companyRoom);
        r.emd("chat/room/list.do", Auth.LOGIN, ChatRoutes::lecturerRooms);
        r.emd("chat/room/list/user.do", Auth.LOGIN, ChatRoutes::userRooms);
        r.emd("chat/common/room/list.do", Auth.LOGIN, ChatRoutes::companyRooms);
        r.emd("chat/room/his.do", Auth.LOGIN, ChatRoutes::history);
        r.emd("chat/msg/send.do", Auth.LOGIN, ChatRoutes::send);
        r.emd("chat/msg/details.do", Auth.LOGIN, ChatRoutes::message);
        r.emd("im/group/list.do", Auth.LOGIN, ChatRoutes::groups);
        r.emd("im/group/project/home.do", Auth.LOGIN, ChatRoutes::groupHome);
        r.emd("im/group/member/list.do", Auth.LOGIN, ChatRoutes::groupMembers);
        r.emd("im/group/msg/his.do", Auth.LOGIN, ChatRoutes::groupHistory);
        r.emd("im/group/msg/details.do", Auth.LOGIN, ChatRoutes::groupMessage);
        r.emd("im/group/msg/send.do", Auth.LOGIN, ChatRoutes::groupSend);
        r.emd("im/group/notice/list.do", Auth.LOGIN, ChatRoutes::groupNotices);
        r.emd("im/group/notice/send.do", Auth.LOGIN, ChatRoutes::groupSendNotice);
        r.emd("im/group/sign/add.do", Auth.LOGIN, ChatRoutes::groupSign);
        r.emd("im/group/sign/list.do", Auth.LOGIN, ChatRoutes::groupSignList);
    }

    // ================================================================ rooms

    /** "user" or "out": the caller's side of the room (any member of the company is its side), else null. */
    static String side(Store store, JSONObject room, JSONObject user) {
        if (Ops.same(room.get("userId"), user.get("userId"))) {
            return "user";
        }
        if (Ops.same(room.get("outUserId"), user.get("userId"))
                || (room.getIntValue("imType") == COMPANY_ROOM && JobRoutes.inCompany(store, user, room.get("outId")))) {
            return "out";
        }
        return null;
    }

    static String needSide(Store store, JSONObject room, JSONObject user) throws ApiError {
        String side = side(store, room, user);
        if (side == null) {
            throw ApiError.fail("您不是该会话成员");
        }
        return side;
    }

    static JSONObject room(Store store, Object roomId) throws ApiError {
        JSONObject room = roomId == null ? null : store.byId("chatRooms", roomId);
        if (room == null) {
            throw ApiError.notFound("会话不存在");
        }
        return room;
    }

    /** The room of that kind between the two sides, created when missing. */
    static JSONObject findOrCreate(Store store, int imType, Object userId, Object outUserId, Object outId) {
        for (JSONObject r : store.findAll("chatRooms", "imType", imType)) {
            boolean same = imType == USER_ROOM
                    ? (Ops.same(r.get("userId"), userId) && Ops.same(r.get("outUserId"), outUserId))
                    || (Ops.same(r.get("userId"), outUserId) && Ops.same(r.get("outUserId"), userId))
                    : Ops.same(r.get("userId"), userId) && Ops.same(r.get("outId"), outId);
            if (same) {
                return r;
            }
        }
        JSONObject r = new JSONObject(true);
        r.put("imType", imType);
        r.put("userId", userId);
        r.put("outUserId", outUserId);
        r.put("outId", outId);
        r.put("unreadNum", 0);
        r.put("outUnreadNum", 0);
        r.put("outLastMsg", "");
        r.put("modifyTime", 0);
        return store.insert("chatRooms", r);
    }

    static List<JSONObject> roomMessages(Store store, Object roomId) {
        List<JSONObject> list = store.findAll("chatMsgs", "imRoomId", roomId);
        list.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("sendTime")).thenComparingLong(m -> m.getLongValue("id")));
        return list;
    }

    /** The last page of the messages, oldest first. */
    static JSONArray lastPage(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject m : list.subList(Math.max(0, list.size() - store.pageSize()), list.size())) {
            out.add(msgView(store, m, caller));
        }
        return out;
    }

    static JSONObject userBean(Store store, Object userId, JSONObject caller) {
        return CourseRoutes.userBrief(store, userId, caller);
    }

    /** ChatRoomEntity keys (teacher.bean adds teacherId, name, headImg). */
    static JSONObject roomView(Store store, JSONObject room, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(room.get("id")));
        v.put("userId", String.valueOf(room.get("userId")));
        v.put("outUserId", room.get("outUserId") == null ? "" : String.valueOf(room.get("outUserId")));
        v.put("user", userBean(store, room.get("userId"), caller));
        v.put("outUser", userBean(store, room.get("outUserId"), caller));
        return v;
    }

    /** Opens the room for the caller: their side has read everything. */
    static JSONObject open(Store store, JSONObject room, JSONObject user) throws ApiError {
        String side = needSide(store, room, user);
        room.put("user".equals(side) ? "unreadNum" : "outUnreadNum", 0);
        JSONObject out = new JSONObject(true);
        out.put("chatRoomObj", roomView(store, room, user));
        out.put("msgList", lastPage(store, roomMessages(store, room.get("id")), user));
        return out;
    }

    /**
     * chat/room/details.do (lecturerId, userId = the student, the caller when absent): the room of a
     * student and a lecturer, opened by either of them; name and headImg are the other side's.
     */
    static Object lecturerRoom(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject lec = CourseRoutes.lecturer(store, req.required("lecturerId"));
        if (lec == null || lec.get("userId") == null) {
            throw ApiError.notFound("导师不存在");
        }
        Object studentId = req.has("userId") ? req.param("userId") : user.get("userId");
        JSONObject student = store.byId("users", studentId);
        if (student == null) {
            throw ApiError.notFound("用户不存在");
        }
        if (Ops.same(student.get("userId"), lec.get("userId"))) {
            throw ApiError.fail("不能和自己聊天");
        }
        if (!Ops.same(user.get("userId"), student.get("userId")) && !Ops.same(user.get("userId"), lec.get("userId"))) {
            throw ApiError.fail("您不是该会话成员");
        }
        JSONObject room = findOrCreate(store, LECTURER_ROOM, student.get("userId"), lec.get("userId"), lec.get("lecturerId"));
        JSONObject out = open(store, room, user);
        JSONObject v = out.getJSONObject("chatRoomObj");
        v.put("teacherId", String.valueOf(lec.get("userId")));
        boolean student2lecturer = Ops.same(user.get("userId"), student.get("userId"));
        v.put("name", student2lecturer ? Ops.text(lec, "lecturerName") : Ops.text(student, "nickName"));
        v.put("headImg", student2lecturer ? Ops.text(lec, "lecturerHeadImg") : Ops.text(student, "userHeadImg"));
        return out;
    }

    /** chat/room/details3.do (outUserId): the caller's room with another user. */
    static Object userRoom(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject other = store.byId("users", req.required("outUserId"));
        if (other == null) {
            throw ApiError.notFound("用户不存在");
        }
        if (Ops.same(other.get("userId"), user.get("userId"))) {
            throw ApiError.fail("不能和自己聊天");
        }
        JSONObject room = findOrCreate(store, USER_ROOM, user.get("userId"), other.get("userId"), null);
        return open(store, room, user);
    }

    /**
     * chat/common/room/details.do (outId = companyId, userId, imType 2): the room of a user and a
     * company, opened by that user or by a member of the company.
     */
    static Object companyRoom(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        if (req.intParam("imType", COMPANY_ROOM) != COMPANY_ROOM) {
            throw ApiError.bad("参数错误 imType");
        }
        JSONObject company = Ops.get(store, "companies", req.required("outId"));
        Object userId = req.has("userId") ? req.param("userId") : user.get("userId");
        JSONObject target = store.byId("users", userId);
        if (target == null) {
            throw ApiError.notFound("用户不存在");
        }
        boolean companySide = JobRoutes.inCompany(store, user, company.get("companyId"));
        if (!Ops.same(user.get("userId"), target.get("userId")) && !companySide) {
            throw ApiError.fail("您不是该会话成员");
        }
        if (companySide && Ops.same(user.get("userId"), target.get("userId"))) {
            throw ApiError.fail("不能和自己的企业聊天");
        }
        JSONObject room = findOrCreate(store, COMPANY_ROOM, target.get("userId"), company.get("userId"),
                company.get("companyId"));
        return open(store, room, user);
    }

    /** ChatListEntity / ChatInfoEntity of a room. */
    static JSONObject listView(Store store, JSONObject room, JSONObject caller) {
        JSONObject v = roomView(store, room, caller);
        v.put("outId", room.get("outId") == null ? "" : String.valueOf(room.get("outId")));
        v.put("lecturerInfo", room.getIntValue("imType") == LECTURER_ROOM
                ? CourseRoutes.lecturerView(store, room.get("outId"), caller) : null);
        v.put("outLastMsg", Ops.text(room, "outLastMsg"));
        v.put("unreadNum", room.getIntValue("unreadNum"));
        v.put("outUnreadNum", room.getIntValue("outUnreadNum"));
        v.put("modifyTime", room.getLongValue("modifyTime"));
        return v;
    }

    static JSONArray roomPage(Req req, List<JSONObject> rooms, JSONObject caller) throws ApiError {
        rooms.removeIf(r -> r.getLongValue("modifyTime") == 0);
        rooms.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("modifyTime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject r : Ops.page(rooms, req)) {
            out.add(listView(req.store(), r, caller));
        }
        return out;
    }

    /** chat/room/list.do (page): the students' rooms of the caller as a lecturer, latest first. */
    static Object lecturerRooms(Req req) throws ApiError {
        JSONObject user = req.needUser();
        return roomPage(req, Ops.filter(req.store(), "chatRooms", r -> r.getIntValue("imType") == LECTURER_ROOM
                && Ops.same(r.get("outUserId"), user.get("userId"))), user);
    }

    /** chat/room/list/user.do (page): the caller's rooms with other users, latest first. */
    static Object userRooms(Req req) throws ApiError {
        JSONObject user = req.needUser();
        return roomPage(req, Ops.filter(req.store(), "chatRooms", r -> r.getIntValue("imType") == USER_ROOM
                && side(req.store(), r, user) != null), user);
    }

    /** chat/common/room/list.do (page, imType 2): the rooms of the caller's company, latest first. */
    static Object companyRooms(Req req) throws ApiError {
        JSONObject user = req.needUser();
        if (req.intParam("imType", COMPANY_ROOM) != COMPANY_ROOM) {
            throw ApiError.bad("参数错误 imType");
        }
        return roomPage(req, Ops.filter(req.store(), "chatRooms", r -> r.getIntValue("imType") == COMPANY_ROOM
                && "out".equals(side(req.store(), r, user))), user);
    }

    // ================================================================ messages

    /** CompanyChatEntity / UserChatEntity / ChatEntity keys, cards expanded. */
    static JSONObject msgView(Store store, JSONObject m, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(m.get("id")));
        v.put("imRoomId", String.valueOf(m.get("imRoomId")));
        v.put("msg", Ops.text(m, "msg"));
        v.put("msgType", m.getIntValue("msgType"));
        v.put("sendTime", m.getLongValue("sendTime"));
        v.put("createTime", m.getLongValue("createTime"));
        v.put("modifyTime", m.getLongValue("createTime"));
        for (String k : new String[]{"fromUserId", "toUserId", "fromOutId", "toOutId"}) {
            v.put(k, m.get(k) == null ? "" : String.valueOf(m.get(k)));
        }
        JSONObject job = m.get("jobId") == null ? null : store.byId("jobs", m.get("jobId"));
        v.put("companyJob", job == null ? null : JobRoutes.jobView(store, job, caller));
        JSONObject project = m.get("projectId") == null ? null : store.byId("projects", m.get("projectId"));
        v.put("companyProject", project == null ? null : CompanyRoutes.projectView(store, project, caller, false));
        JSONObject apply = m.get("projectApplyId") == null ? null : store.byId("projectApplies", m.get("projectApplyId"));
        v.put("companyProjectApply", apply == null ? null : CompanyRoutes.applyView(apply));
        return v;
    }

    /**
     * Stores a message from the side of that user and counts it unread for the other side.
     * @param side "user" or "out" (the company side writes with fromOutId = the company)
     */
    static JSONObject post(Store store, JSONObject room, String side, Object fromUserId, int type, String msg) {
        JSONObject m = new JSONObject(true);
        m.put("imRoomId", room.get("id"));
        m.put("msgType", type);
        m.put("msg", msg);
        m.put("fromUserId", fromUserId);
        boolean company = room.getIntValue("imType") == COMPANY_ROOM;
        if ("user".equals(side)) {
            m.put("toUserId", room.get("outUserId"));
            m.put("toOutId", company ? room.get("outId") : null);
        } else {
            m.put("toUserId", room.get("userId"));
            m.put("fromOutId", company ? room.get("outId") : null);
        }
        m.put("sendTime", Ops.now());
        store.insert("chatMsgs", m);
        String last;
        switch (type) {
            case IMAGE:
                last = "[图片]";
                break;
            case JOB_CARD:
                last = "[职位]";
                break;
            case PROJECT_CARD:
                last = "[项目]";
                break;
            case REQUEST:
            case SYSTEM:
                last = "[通知]";
                break;
            default:
                last = msg;
        }
        room.put("outLastMsg", last);
        room.put("modifyTime", m.get("sendTime"));
        Ops.inc(room, "user".equals(side) ? "outUnreadNum" : "unreadNum", 1);
        return m;
    }

    /** The message with its room, or 404; the caller must be in the room. */
    static JSONObject ownMessage(Store store, JSONObject user, Object msgId) throws ApiError {
        JSONObject m = Ops.get(store, "chatMsgs", msgId);
        needSide(store, room(store, m.get("imRoomId")), user);
        return m;
    }

    /** chat/room/his.do (roomId, dateline): a page of the messages sent before dateline, oldest first. */
    static Object history(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject room = room(store, req.required("roomId"));
        needSide(store, room, user);
        long before = req.longParam("dateline", Long.MAX_VALUE);
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject m : roomMessages(store, room.get("id"))) {
            if (m.getLongValue("sendTime") < before) {
                older.add(m);
            }
        }
        return lastPage(store, older, user);
    }

    /** chat/msg/details.do (msgId): one message (the one a push announced). */
    static Object message(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        return msgView(store, ownMessage(store, user, req.required("msgId")), user);
    }

    /**
     * chat/msg/send.do (roomId, msgType 1 text / 2 image URL / 3 job card / 4 project card, content):
     * the stored message. A project card from someone outside the project asks to join it (an apply
     * in talks, status 0).
     */
    static Object send(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject room = room(store, req.required("roomId"));
        String side = needSide(store, room, user);
        int type = req.intParam("msgType", TEXT);
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw ApiError.bad("消息内容不能为空");
        }
        JSONObject job = null;
        JSONObject project = null;
        switch (type) {
            case TEXT:
                if (content.length() > 1000) {
                    throw ApiError.bad("消息不能超过1000字");
                }
                break;
            case IMAGE:
                if (!content.matches("(?i)https?://\\S+")) {
                    throw ApiError.bad("图片地址无效");
                }
                break;
            case JOB_CARD:
                job = Ops.get(store, "jobs", content);
                if (!JobRoutes.online(job)) {
                    throw ApiError.fail("该岗位已下架");
                }
                break;
            case PROJECT_CARD:
                project = Ops.get(store, "projects", content);
                if (project.getIntValue("dataStatus") != 1) {
                    throw ApiError.fail("该项目已下架");
                }
                break;
            default:
                throw ApiError.bad("消息类型错误");
        }
        JSONObject m = post(store, room, side, user.get("userId"), type, content);
        if (job != null) {
            m.put("jobId", job.get("jobId"));
        }
        if (project != null) {
            m.put("projectId", project.get("id"));
            if (!CompanyRoutes.inProject(store, user, project)) {
                JSONObject apply = CompanyRoutes.requestJoin(store, project, user.get("userId"));
                apply.put("roomId", room.get("id"));
                m.put("projectApplyId", apply.get("id"));
            }
        }
        return msgView(store, m, user);
    }

    // ================================================================ project groups

    static JSONObject group(Store store, Object groupId) throws ApiError {
        JSONObject g = groupId == null ? null : store.byId("imGroups", groupId);
        if (g == null) {
            throw ApiError.notFound("群聊不存在");
        }
        return g;
    }

    static JSONObject memberOf(Store store, Object groupId, Object userId) {
        return GroupChat.PROJECT.memberOf(store, groupId, userId);
    }

    static JSONObject inGroup(Store store, JSONObject user, JSONObject group) throws ApiError {
        JSONObject m = memberOf(store, group.get("id"), user.get("userId"));
        if (m == null) {
            throw ApiError.fail("您不是该群成员");
        }
        return m;
    }

    /** Adds the user to the group once. */
    static JSONObject addMember(Store store, Object groupId, Object userId, int type) {
        JSONObject m = memberOf(store, groupId, userId);
        if (m != null) {
            return m;
        }
        m = new JSONObject(true);
        m.put("imGroupId", groupId);
        m.put("userId", userId);
        m.put("memberType", type);
        m.put("joinTime", Ops.now());
        m.put("lastReadmsgId", GroupChat.PROJECT.lastMsgId(store, groupId));
        m.put("lastReadnoticeTime", Ops.now());
        return store.insert("imGroupMembers", m);
    }

    static void removeMember(Store store, Object groupId, Object userId) {
        JSONObject m = memberOf(store, groupId, userId);
        if (m != null) {
            store.remove("imGroupMembers", m);
        }
    }

    /** The caller's unread messages in the group (0 when not a member). */
    static int unreadFor(Store store, Object groupId, Object userId) {
        JSONObject m = groupId == null || userId == null ? null : memberOf(store, groupId, userId);
        return m == null ? 0 : GroupChat.PROJECT.unread(store, m);
    }

    static int memberType(Store store, JSONObject g, Object userId) {
        if (Ops.same(g.get("outUserId"), userId)) {
            return OWNER;
        }
        JSONObject m = memberOf(store, g.get("id"), userId);
        return m == null ? MEMBER : m.getIntValue("memberType");
    }

    static boolean admin(Store store, JSONObject g, Object userId) {
        int type = memberType(store, g, userId);
        return type == OWNER || type == ASSISTANT || type == MONITOR
                || Ops.same(g.get("assistantUserId"), userId) || Ops.same(g.get("monitorUserId"), userId);
    }

    /** PlanGroupEntity keys; planId is the project (the chat's award and member screens use it as such). */
    static JSONObject groupObj(JSONObject g) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(g.get("id")));
        v.put("planId", String.valueOf(g.get("projectId")));
        v.put("groupName", Ops.text(g, "groupName"));
        for (String k : new String[]{"outUserId", "assistantUserId", "monitorUserId"}) {
            v.put(k, g.get(k) == null ? "" : String.valueOf(g.get(k)));
        }
        v.put("lastMsg", Ops.text(g, "lastMsg"));
        v.put("modifyTime", g.getLongValue("modifyTime"));
        return v;
    }

    /** PlanChatEntity. */
    static JSONObject groupMsgView(Store store, JSONObject g, JSONObject m, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(m.get("id")));
        v.put("planId", String.valueOf(g.get("projectId")));
        v.put("msg", Ops.text(m, "msg"));
        v.put("msgType", m.getIntValue("msgType"));
        v.put("sendTime", m.getLongValue("sendTime"));
        v.put("createTime", m.getLongValue("createTime"));
        v.put("fromUserId", String.valueOf(m.get("fromUserId")));
        v.put("fromUser", CourseRoutes.userBrief(store, m.get("fromUserId"), caller));
        v.put("fromUserType", memberType(store, g, m.get("fromUserId")));
        return v;
    }

    /** im/group/list.do (page, groupType 2): the caller's project groups, the latest message first. */
    static Object groups(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("groupType", 2);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : store.findAll("imGroupMembers", "userId", user.get("userId"))) {
            JSONObject g = store.byId("imGroups", m.get("imGroupId"));
            if (g != null && g.getIntValue("groupType") == type) {
                JSONObject v = new JSONObject(true);
                v.put("id", String.valueOf(g.get("id")));
                v.put("groupName", Ops.text(g, "groupName"));
                v.put("groupImg", Ops.text(g, "groupImg"));
                v.put("lastMsg", Ops.text(g, "lastMsg"));
                v.put("unreadNum", GroupChat.PROJECT.unread(store, m));
                v.put("modifyTime", g.getLongValue("modifyTime"));
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("modifyTime")).reversed());
        JSONObject out = new JSONObject(true);
        out.put("imGroupList", Ops.page(rows, req));
        return out;
    }

    /**
     * im/group/project/home.do (groupId): planGroupObj, msgList (the latest page), banner, signStatus,
     * unreadNoticeNum; opening the chat reads every message.
     */
    static Object groupHome(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("groupId"));
        JSONObject member = inGroup(store, user, g);
        JSONArray msgs = GroupChat.lastPage(store, GroupChat.PROJECT.messages(store, g.get("id")), Long.MAX_VALUE,
                m -> groupMsgView(store, g, m, user));
        member.put("lastReadmsgId", GroupChat.PROJECT.lastMsgId(store, g.get("id")));
        Integer position = store.config().getInteger("imGroupBannerPositionNo");
        JSONObject out = new JSONObject(true);
        out.put("planGroupObj", groupObj(g));
        out.put("msgList", msgs);
        out.put("banner", position == null ? new JSONArray() : HomeRoutes.banners(store, position));
        out.put("signStatus", GroupChat.PROJECT.signedToday(store, user.get("userId"), g.get("id")) != null);
        out.put("unreadNoticeNum", GroupChat.PROJECT.unreadNotices(store, g, member));
        return out;
    }

    /** im/group/member/list.do (imGroupId): [{memberType, user}], the owner and managers first. */
    static Object groupMembers(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        inGroup(store, user, g);
        List<JSONObject> list = store.findAll("imGroupMembers", "imGroupId", g.get("id"));
        list.sort(Comparator.comparingInt((JSONObject m) -> -memberType(store, g, m.get("userId")))
                .thenComparingLong(m -> m.getLongValue("joinTime")));
        JSONArray out = new JSONArray();
        for (JSONObject m : list) {
            JSONObject u = CourseRoutes.userBrief(store, m.get("userId"), user);
            if (u != null) {
                JSONObject v = new JSONObject(true);
                v.put("memberType", memberType(store, g, m.get("userId")));
                v.put("user", u);
                out.add(v);
            }
        }
        return out;
    }

    /** im/group/msg/his.do (imGroupId, lastReadmsgId): a page of messages before that id (the latest without one). */
    static Object groupHistory(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        inGroup(store, user, g);
        return GroupChat.lastPage(store, GroupChat.PROJECT.messages(store, g.get("id")),
                req.longParam("lastReadmsgId", Long.MAX_VALUE), m -> groupMsgView(store, g, m, user));
    }

    /** im/group/msg/details.do (imGroupMsgId): one message of a group of the caller; it counts as read. */
    static Object groupMessage(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject m = Ops.get(store, "imGroupMsgs", req.required("imGroupMsgId"));
        JSONObject g = group(store, m.get("imGroupId"));
        JSONObject member = inGroup(store, user, g);
        if (m.getLongValue("id") > member.getLongValue("lastReadmsgId")) {
            member.put("lastReadmsgId", m.getLongValue("id"));
        }
        return groupMsgView(store, g, m, user);
    }

    /** im/group/msg/send.do (imGroupId, msgType 1 text / 2 image URL, content). */
    static Object groupSend(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        JSONObject member = inGroup(store, user, g);
        return GroupChat.PROJECT.send(req, g, member, user);
    }

    /** im/group/notice/list.do (imGroupId, page): notices, newest first; reading them clears the mark. */
    static Object groupNotices(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        JSONObject member = inGroup(store, user, g);
        return GroupChat.PROJECT.notices(req, g, member, user, ChatRoutes::memberType);
    }

    /** im/group/notice/send.do (imGroupId, title, content): the owner, assistant or monitor only. */
    static Object groupSendNotice(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        JSONObject member = inGroup(store, user, g);
        if (!admin(store, g, user.get("userId"))) {
            throw ApiError.fail("只有发起人、助教或班长可以发布通知");
        }
        return GroupChat.PROJECT.sendNotice(req, g, member, user);
    }

    /** im/group/sign/add.do (imGroupId): the day's sign-in, once a day. */
    static Object groupSign(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        inGroup(store, user, g);
        return GroupChat.PROJECT.sign(store, g, user);
    }

    /** im/group/sign/list.do (imGroupId, monthData): signList of that month, signCount all of the caller's sign-ins. */
    static Object groupSignList(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject g = group(store, req.required("imGroupId"));
        inGroup(store, user, g);
        return GroupChat.PROJECT.signList(req, g, user);
    }
}
