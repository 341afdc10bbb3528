package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Auth;

/**
 * Stand-in backend: circles, posts and the follow graph. The feed, top
 * students, circle pages, posts with images, comments and replies, likes, follows of circles and
 * users, my posts, my circles, my followers, what I follow. Likes, comments and follows leave a
 * message for the person concerned (see ProfileRoutes user/msg/list.do).
 *
 * Collections: circles {groupId, groupName, groupCover, groupType, courseId, followNum}; posts
 * {contentId, groupId, userId, contentType (1 dynamic, 2 article), articleTitle, articleContent, imgs
 * [url], likeNum, commentNum}; comments {commentId, contentId, userId, comment, fcommentId, userbId,
 * likeNum}; relations follow.user, follow.circle, like.post. Users keep followNum (fans) and
 * followingNum.
 */
public final class SocialRoutes {

    private static final int DYNAMIC = 1;
    private static final int ARTICLE = 2;
    /** Characters of an article shown in lists. */
    private static final int SHOW_LENGTH = 100;

    private SocialRoutes() {
    }

    static void setIdKeys(Store store) {
        store.setIdKey("circles", "groupId");
        store.setIdKey("posts", "contentId");
        store.setIdKey("comments", "commentId");
    }

    public static void register(Router r) {
        r.emd("group/friend/list.do", Auth.OPTIONAL, SocialRoutes::feed);
        r.emd("group/best/list.do", Auth.OPTIONAL, SocialRoutes::bestStudents);
        r.emd("group/home.do", Auth.OPTIONAL, SocialRoutes::circleHome);
        r.emd("group/getAll.do", Auth.OPTIONAL, req -> {
            JSONObject out = new JSONObject(true);
            out.put("groups", circles(req.store(), Ops.filter(req.store(), "circles", null), req.user()));
            return out;
        });
        r.emd("group/follow.do", Auth.LOGIN, SocialRoutes::followCircle);
        r.emd("group/content/detail.do", Auth.OPTIONAL, SocialRoutes::detail);
        r.emd("group/content/like.do", Auth.LOGIN, SocialRoutes::like);
        r.emd("group/content/comment/add.do", Auth.LOGIN, SocialRoutes::comment);
        r.emd("group/content/add.do", Auth.LOGIN, SocialRoutes::add);
        r.emd("my/group/content/list.do", Auth.LOGIN, SocialRoutes::myPosts);
        r.emd("my/group/content/delete.do", Auth.LOGIN, SocialRoutes::delete);
        r.emd("my/group/follow/list.do", Auth.LOGIN, req -> circles(req.store(),
                followedCircles(req.store(), req.needUser()), req.user()));
        // Follow graph
        r.emd("user/follow.do", Auth.LOGIN, SocialRoutes::followUser);
        r.emd("user/follow/list.do", Auth.LOGIN, SocialRoutes::followList);
        r.emd("my/group/follower/list.do", Auth.LOGIN, SocialRoutes::followers);
        r.emd("my/wiki/follow/list/company.do", Auth.LOGIN, SocialRoutes::followedCompanies);
    }

    // ---------------------------------------------------------------- views

    /** OtherEntity keys of a user, youFollow for the caller. */
    static JSONObject otherView(Store store, JSONObject user, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("userId", user.get("userId"));
        v.put("nickName", Ops.text(user, "nickName"));
        v.put("userHeadImg", Ops.text(user, "userHeadImg"));
        v.put("userDes", Ops.text(user, "userDes"));
        v.put("youFollow", caller != null && Ops.flag(store, "follow.user", caller.get("userId"), user.get("userId")));
        return v;
    }

    /** SocialCircleEntry keys. */
    static JSONObject circleView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = Ops.pick(c, "groupId", "groupName", "groupCover", "groupType", "courseId");
        Ops.defaults(v, "", "groupName", "groupCover");
        Ops.defaults(v, 0, "groupType");
        v.put("followNum", c.get("followNum") == null ? 0 : c.get("followNum"));
        v.put("youFollow", caller != null && Ops.flag(store, "follow.circle", caller.get("userId"), c.get("groupId")));
        return v;
    }

    static JSONArray circles(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            out.add(circleView(store, c, caller));
        }
        return out;
    }

    static List<JSONObject> followedCircles(Store store, JSONObject user) {
        return Ops.filter(store, "circles", c -> Ops.flag(store, "follow.circle", user.get("userId"), c.get("groupId")));
    }

    /** Text without HTML tags, cut to max characters. */
    static String plain(String html, int max) {
        String s = html == null ? "" : html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        return s.length() > max ? s.substring(0, max) + "…" : s;
    }

    /**
     * SocialContentEntry keys: author, its circle, likes for the caller; showContent is the text of a
     * dynamic or the start of an article; fromUserType 1 when the author is an approved lecturer (or as stored).
     */
    static JSONObject postView(Store store, JSONObject p, JSONObject caller) {
        JSONObject v = Ops.pick(p, "contentId", "contentType", "groupId", "createTime");
        String content = Ops.text(p, "articleContent");
        v.put("articleTitle", Ops.text(p, "articleTitle"));
        v.put("articleContent", content);
        v.put("showContent", p.getIntValue("contentType") == ARTICLE ? plain(content, SHOW_LENGTH) : content);
        JSONArray imgs = new JSONArray();
        JSONArray urls = p.getJSONArray("imgs");
        if (urls != null) {
            for (Object u : urls) {
                JSONObject img = new JSONObject(true);
                img.put("imgUrl", u);
                imgs.add(img);
            }
        }
        v.put("imgs", imgs);
        JSONObject author = store.byId("users", p.get("userId"));
        v.put("author", author == null ? null : otherView(store, author, caller));
        int from = p.getIntValue("fromUserType");
        JSONObject lec = from == 0 && author != null ? TeacherRoutes.mine(store, author) : null;
        if (lec != null && lec.getIntValue("auditStatus") == TeacherRoutes.AUDIT_PASSED) {
            from = 1;
        }
        v.put("fromUserType", from);
        JSONObject circle = store.byId("circles", p.get("groupId"));
        v.put("group", circle == null ? null : circleView(store, circle, caller));
        v.put("likeNum", p.get("likeNum") == null ? 0 : p.get("likeNum"));
        v.put("commentNum", p.get("commentNum") == null ? 0 : p.get("commentNum"));
        v.put("youLike", caller != null && Ops.flag(store, "like.post", caller.get("userId"), p.get("contentId")));
        return v;
    }

    static JSONArray posts(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject p : list) {
            out.add(postView(store, p, caller));
        }
        return out;
    }

    /** CommentEntity keys, names from the users as they are now. */
    static JSONObject commentView(Store store, JSONObject c) {
        JSONObject v = Ops.pick(c, "commentId", "contentId", "userId", "comment", "fcommentId", "userbId",
                "status", "createTime", "modifyTime");
        Ops.defaults(v, "", "fcommentId", "userbId");
        v.put("likeNum", c.get("likeNum") == null ? 0 : c.get("likeNum"));
        JSONObject u = store.byId("users", c.get("userId"));
        v.put("userNickName", Ops.text(u, "nickName"));
        JSONObject b = c.get("userbId") == null ? null : store.byId("users", c.get("userbId"));
        v.put("userbNickName", Ops.text(b, "nickName"));
        return v;
    }

    /** A record for user/msg/list.do: kind 1 notice, 2 message (msgType 1 like, 2 comment, 3 reply, ...). */
    static void message(Store store, Object toUserId, int kind, int msgType, Object outId, String title,
                        String content, String comment, String imgUrl, Object fromUserId) {
        JSONObject m = new JSONObject(true);
        m.put("userId", toUserId);
        m.put("kind", kind);
        m.put("msgType", msgType);
        m.put("outId", outId);
        m.put("msgTitle", title);
        m.put("msgContent", content);
        m.put("comment", comment);
        m.put("imgUrl", imgUrl);
        m.put("fromUserId", fromUserId);
        m.put("readStatus", 0);
        store.insert("messages", m);
    }

    private static String firstImg(JSONObject post) {
        JSONArray imgs = post.getJSONArray("imgs");
        return imgs == null || imgs.isEmpty() ? "" : String.valueOf(imgs.get(0));
    }

    // ---------------------------------------------------------------- circles and feed

    /**
     * group/friend/list.do (page): groups = the caller's circles (all circles when none is followed),
     * contents = every post, newest first, paged.
     */
    static Object feed(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        List<JSONObject> groups = caller == null ? new ArrayList<>() : followedCircles(store, caller);
        if (groups.isEmpty()) {
            groups = Ops.filter(store, "circles", null);
        }
        JSONObject out = new JSONObject(true);
        out.put("groups", circles(store, groups, caller));
        out.put("contents", posts(store, Ops.page(Ops.newestFirst(Ops.filter(store, "posts", null), "contentId"), req),
                caller));
        return out;
    }

    /** group/best/list.do (page): {users} other users, most followed first. */
    static Object bestStudents(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        List<JSONObject> users = Ops.filter(store, "users",
                u -> caller == null || !Ops.same(u.get("userId"), caller.get("userId")));
        users.sort(Comparator.comparingLong((JSONObject u) -> -u.getLongValue("followNum"))
                .thenComparingLong(u -> u.getLongValue("userId")));
        JSONArray list = new JSONArray();
        for (JSONObject u : Ops.page(users, req)) {
            list.add(otherView(store, u, caller));
        }
        JSONObject out = new JSONObject(true);
        out.put("users", list);
        return out;
    }

    /** group/home.do (groupId, page): {group, contents} of one circle. */
    static Object circleHome(Req req) throws ApiError {
        Store store = req.store();
        JSONObject circle = Ops.get(store, "circles", req.required("groupId"));
        List<JSONObject> list = Ops.newestFirst(store.findAll("posts", "groupId", circle.get("groupId")), "contentId");
        JSONObject out = new JSONObject(true);
        out.put("group", circleView(store, circle, req.user()));
        out.put("contents", posts(store, Ops.page(list, req), req.user()));
        return out;
    }

    /** group/follow.do (groupId, type 1 follow / 2 unfollow). */
    static Object followCircle(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject circle = Ops.get(req.store(), "circles", req.required("groupId"));
        boolean on = Ops.onOff(req.intParam("type", 0), 1, 2);
        Ops.toggle(req.store(), "follow.circle", user.get("userId"), circle.get("groupId"), on, circle, "followNum");
        return "";
    }

    // ---------------------------------------------------------------- posts

    /** group/content/detail.do (contentId): {content, group, comments (oldest first)}. */
    static Object detail(Req req) throws ApiError {
        Store store = req.store();
        JSONObject post = Ops.get(store, "posts", req.required("contentId"));
        List<JSONObject> list = Ops.newestFirst(store.findAll("comments", "contentId", post.get("contentId")), "commentId");
        Collections.reverse(list);
        JSONArray comments = new JSONArray();
        for (JSONObject c : list) {
            comments.add(commentView(store, c));
        }
        JSONObject circle = store.byId("circles", post.get("groupId"));
        JSONObject out = new JSONObject(true);
        out.put("content", postView(store, post, req.user()));
        out.put("group", circle == null ? null : circleView(store, circle, req.user()));
        out.put("comments", comments);
        return out;
    }

    /** group/content/like.do (contentId, type 1 like / 2 unlike): like.post + likeNum; a new like tells the author. */
    static Object like(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject post = Ops.get(store, "posts", req.required("contentId"));
        boolean on = Ops.onOff(req.intParam("type", 0), 1, 2);
        boolean changed = Ops.toggle(store, "like.post", user.get("userId"), post.get("contentId"), on, post, "likeNum");
        if (changed && on && !Ops.same(post.get("userId"), user.get("userId"))) {
            message(store, post.get("userId"), 2, 1, post.get("contentId"), "点赞", "", "", firstImg(post),
                    user.get("userId"));
        }
        return "";
    }

    /**
     * group/content/comment/add.do (contentId, commentId, content): a comment, or a reply when
     * commentId names a comment of the same post. Tells the post's author (comment) or the replied
     * user (reply).
     */
    static Object comment(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject post = Ops.get(store, "posts", req.required("contentId"));
        String text = req.str("content", "").trim();
        if (text.isEmpty()) {
            throw ApiError.bad("请输入评论内容");
        }
        if (text.length() > 1000) {
            throw ApiError.bad("评论内容过长");
        }
        JSONObject parent = null;
        if (req.has("commentId")) {
            parent = store.byId("comments", req.param("commentId"));
            if (parent == null || !Ops.same(parent.get("contentId"), post.get("contentId"))) {
                throw ApiError.notFound("回复的评论不存在");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("contentId", post.get("contentId"));
        c.put("userId", user.get("userId"));
        c.put("comment", text);
        c.put("fcommentId", parent == null ? "" : parent.get("commentId"));
        c.put("userbId", parent == null ? "" : parent.get("userId"));
        c.put("likeNum", 0);
        c.put("status", 1);
        c.put("modifyTime", Ops.now());
        store.insert("comments", c);
        Ops.inc(post, "commentNum", 1);
        Object to = parent == null ? post.get("userId") : parent.get("userId");
        if (!Ops.same(to, user.get("userId"))) {
            message(store, to, 2, parent == null ? 2 : 3, post.get("contentId"), parent == null ? "评论" : "回复",
                    "", text, firstImg(post), user.get("userId"));
        }
        return String.valueOf(c.get("commentId"));
    }

    /**
     * group/content/add.do, multipart (type, title, content, groupId, files*): a dynamic (text and up
     * to 9 images) or an article (title up to 30, text of 250–20000 characters) in a circle.
     */
    static Object add(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        if (type != DYNAMIC && type != ARTICLE) {
            throw ApiError.bad("参数错误 type");
        }
        String title = req.str("title", "").trim();
        String content = req.str("content", "").trim();
        List<Req.Part> files = req.files("files");
        if (type == ARTICLE) {
            if (title.isEmpty()) {
                throw ApiError.bad("请输入标题");
            }
            if (title.length() > 30) {
                throw ApiError.bad("标题过长");
            }
        }
        if (content.isEmpty()) {
            throw ApiError.bad("请输入内容");
        }
        if (type == ARTICLE && content.length() > 20000) {
            throw ApiError.bad("内容过长");
        }
        if (type == ARTICLE && content.length() < 250) {
            throw ApiError.bad("内容过短");
        }
        if (files.size() > 9) {
            throw ApiError.bad("最多上传9张图片");
        }
        if (!req.has("groupId")) {
            throw ApiError.bad("请选择圈子");
        }
        JSONObject circle = store.byId("circles", req.param("groupId"));
        if (circle == null) {
            throw ApiError.notFound("圈子不存在");
        }
        JSONArray imgs = new JSONArray();
        for (Req.Part f : files) {
            if (f.data.length == 0) {
                throw ApiError.bad("图片文件为空");
            }
            imgs.add(FileRoutes.save(req, f));
        }
        JSONObject p = new JSONObject(true);
        p.put("groupId", circle.get("groupId"));
        p.put("userId", user.get("userId"));
        p.put("contentType", type);
        p.put("articleTitle", type == ARTICLE ? title : "");
        p.put("articleContent", content);
        p.put("imgs", imgs);
        p.put("likeNum", 0);
        p.put("commentNum", 0);
        store.insert("posts", p);
        return String.valueOf(p.get("contentId"));
    }

    /** my/group/content/list.do (type 1 dynamic / 2 article, page): the caller's posts. */
    static Object myPosts(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        List<JSONObject> list = Ops.newestFirst(Ops.filter(store, "posts", p ->
                Ops.same(p.get("userId"), user.get("userId")) && (type == 0 || p.getIntValue("contentType") == type)),
                "contentId");
        return posts(store, Ops.page(list, req), user);
    }

    /** my/group/content/delete.do (contentId): the caller's own post, with its comments and likes. */
    static Object delete(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject post = Ops.get(store, "posts", req.required("contentId"));
        if (!Ops.same(post.get("userId"), user.get("userId"))) {
            throw ApiError.fail("只能删除自己发布的内容");
        }
        store.remove("posts", post);
        for (JSONObject c : store.findAll("comments", "contentId", post.get("contentId"))) {
            store.remove("comments", c);
        }
        for (JSONObject r : store.findAll("relations", "targetId", post.get("contentId"))) {
            if ("like.post".equals(r.getString("kind"))) {
                store.remove("relations", r);
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- follow graph

    /**
     * user/follow.do (id, type 1 follow / 2 unfollow): follow.user, the target's followNum and the
     * caller's followingNum; a new follower is announced to the target.
     */
    static Object followUser(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject target = Ops.get(store, "users", req.required("id"));
        boolean on = Ops.onOff(req.intParam("type", 0), 1, 2);
        if (Ops.same(target.get("userId"), user.get("userId"))) {
            throw ApiError.fail("不能关注自己");
        }
        if (Ops.toggle(store, "follow.user", user.get("userId"), target.get("userId"), on, target, "followNum")) {
            Ops.inc(user, "followingNum", on ? 1 : -1);
            if (on) {
                message(store, target.get("userId"), 1, 3, user.get("userId"), "新增关注",
                        Ops.text(user, "nickName") + " 关注了你", "", "", user.get("userId"));
            }
        }
        return "";
    }

    /** user/follow/list.do (type 1 lecturers [TeacherEntity] / 2 users [OtherEntity]): what the caller follows. */
    static Object followList(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        String kind = type == 1 ? "follow.lecturer" : type == 2 ? "follow.user" : null;
        if (kind == null) {
            throw ApiError.bad("参数错误 type");
        }
        List<JSONObject> rows = Ops.newestFirst(Ops.filter(store, "relations", r ->
                kind.equals(r.getString("kind")) && Ops.same(r.get("userId"), user.get("userId"))), "id");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject t = store.byId(type == 1 ? "lecturers" : "users", r.get("targetId"));
            if (t != null) {
                out.add(type == 1 ? TeacherRoutes.lecturerView(store, t, user) : otherView(store, t, user));
            }
        }
        return out;
    }

    /** my/group/follower/list.do: the caller's followers [OtherEntity], youFollow = followed back. */
    static Object followers(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        return followersOf(store, user.get("userId"), user);
    }

    static JSONArray followersOf(Store store, Object userId, JSONObject caller) {
        List<JSONObject> rows = Ops.newestFirst(Ops.filter(store, "relations", r ->
                "follow.user".equals(r.getString("kind")) && Ops.same(r.get("targetId"), userId)), "id");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject u = store.byId("users", r.get("userId"));
            if (u != null) {
                out.add(otherView(store, u, caller));
            }
        }
        return out;
    }

    /**
     * my/wiki/follow/list/company.do: the companies the caller follows (follow.company) as
     * HomeCompanyEntity (CourseRoutes' view, with their jobs).
     */
    static Object followedCompanies(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> rows = Ops.newestFirst(Ops.filter(store, "relations", r ->
                "follow.company".equals(r.getString("kind")) && Ops.same(r.get("userId"), user.get("userId"))), "id");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject c = store.byId("companies", r.get("targetId"));
            if (c != null) {
                out.add(CourseRoutes.companyView(store, c, user));
            }
        }
        return out;
    }
}
