package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import stubserver.Router.Auth;

/**
 * Stand-in backend: the home tabs. Home page (banners, open-course groups), the
 * older lecture home, global search, the opportunities feed, the encyclopedia feed and its collect,
 * news and policies (like, collect, share), open courses, the "Me" tab's unread count and quiz status.
 *
 * Collections: banners {billboardId, positionNo (1 home, 2 plan-group chat), sort, name, adType,
 * adTitle, adImg, adLink, outId, adDes, bgColor (home: "headImgUrl,footImgUrl")}; openCourseTypes {openTypeId, typeName, bgImg,
 * titleImg, sort}; openCourses {openId, openTypeId, lecturerId, title, coverUrl, classUrl, classTime,
 * anchor, pv, openStatus (1 to come, 2 on air, 3 recorded), shareUrl, vodVideoId, linkPlanId};
 * news {infoId, infoType (1 news, 2 policy), infoTitle, infoIntro, showImgs (comma list), fileUrl,
 * likeNum, collectNum, shareNum}; wikiWords {wordId, wordType (1 basics, 2 industry, 3 articles),
 * wordTitle, wordLogo}; wikiContents {contentId, wordId, contentTitle, contentShort, content,
 * contentImgs (comma list), likeNum, collectNum, shareNum}; messages {id, userId, msgType, readStatus}
 * (the user's inbox, read here for the unread count); quizResults {userId, status, score, testUrl}.
 * Relations: like.news, collect.news, collect.content. Reads jobs (JobRoutes' view) and projects
 * (with their company) for the opportunities feed.
 */
public final class HomeRoutes {

    /** Banner position of the home page. */
    static final int HOME_BANNER = 1;
    /** Open courses shown per type on the home page. */
    static final int HOME_OPEN_COURSES = 3;

    private HomeRoutes() {
    }

    /** Id fields of this area's collections (called from Store's constructor). */
    static void setIdKeys(Store store) {
        store.setIdKey("banners", "billboardId");
        store.setIdKey("openCourseTypes", "openTypeId");
        store.setIdKey("openCourses", "openId");
        store.setIdKey("news", "infoId");
        store.setIdKey("wikiWords", "wordId");
        store.setIdKey("wikiContents", "contentId");
    }

    public static void register(Router r) {
        r.emd("home/index4.do", Auth.OPTIONAL, HomeRoutes::index4);
        r.emd("home/index.do", Auth.OPTIONAL, HomeRoutes::lectureHome);
        r.emd("home/search3.do", Auth.OPTIONAL, HomeRoutes::search);
        r.emd("plan/index3.do", Auth.OPTIONAL, HomeRoutes::growing);
        r.emd("wiki/list2.do", Auth.OPTIONAL, HomeRoutes::encyclopedia);
        r.emd("wiki/word/content/collect.do", Auth.LOGIN, HomeRoutes::collectContent);
        r.emd("news/list.do", Auth.OPTIONAL, HomeRoutes::newsList);
        r.emd("news/detail.do", Auth.OPTIONAL, HomeRoutes::newsDetail);
        r.emd("news/like.do", Auth.LOGIN, req -> newsToggle(req, "like.news", "likeNum"));
        r.emd("news/collect.do", Auth.LOGIN, req -> newsToggle(req, "collect.news", "collectNum"));
        r.emd("news/share.do", Auth.OPTIONAL, HomeRoutes::newsShare);
        r.emd("openCourse/list.do", Auth.OPTIONAL, HomeRoutes::openCourseList);
        r.emd("openCourse/details.do", Auth.OPTIONAL, HomeRoutes::openCourseDetails);
        r.emd("user/msg/newlines.do", Auth.LOGIN, HomeRoutes::unreadMessages);
        r.emd("quiz/result/getStatus.do", Auth.LOGIN, HomeRoutes::quizStatus);
    }

    // ================================================================ views

    /** The banners of a position as BannerEntity, by sort then id. */
    static List<JSONObject> banners(Store store, int position) {
        List<JSONObject> list = Ops.filter(store, "banners", b -> b.getIntValue("positionNo") == position);
        list.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("sort")).thenComparingLong(b -> b.getLongValue("billboardId")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list) {
            JSONObject v = new JSONObject(true);
            v.put("billboardId", b.getIntValue("billboardId"));
            v.put("positionNo", b.getIntValue("positionNo"));
            v.put("adType", b.getIntValue("adType"));
            for (String k : new String[]{"name", "adTitle", "adImg", "adLink", "outId", "adDes", "bgColor"}) {
                v.put(k, Ops.text(b, k));
            }
            v.put("createTime", b.getLongValue("createTime"));
            v.put("modifyTime", b.getLongValue("modifyTime"));
            out.add(v);
        }
        return out;
    }

    /** OpenCourseEntity; a recorded one carries its play auth. */
    static JSONObject openCourseView(Store store, JSONObject o, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("openId", String.valueOf(o.get("openId")));
        for (String k : new String[]{"coverUrl", "classUrl", "title", "anchor", "shareUrl", "appId", "vodVideoId"}) {
            v.put(k, Ops.text(o, k));
        }
        v.put("openTypeId", o.getIntValue("openTypeId"));
        v.put("pv", o.getIntValue("pv"));
        v.put("classTime", o.getLongValue("classTime"));
        v.put("createTime", o.getLongValue("createTime"));
        v.put("modifyTime", o.getLongValue("modifyTime"));
        v.put("openStatus", o.getIntValue("openStatus"));
        v.put("lecturerId", o.get("lecturerId") == null ? "" : String.valueOf(o.get("lecturerId")));
        v.put("linkPlanId", o.get("linkPlanId") == null ? "" : String.valueOf(o.get("linkPlanId")));
        v.put("playAuthObj", o.getIntValue("openStatus") == 3 ? CourseRoutes.playAuth(store, o.get("vodVideoId"), caller) : null);
        return v;
    }

    static JSONObject newsView(Store store, JSONObject n, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("infoId", String.valueOf(n.get("infoId")));
        v.put("infoType", n.getIntValue("infoType"));
        for (String k : new String[]{"infoTitle", "infoIntro", "showImgs", "fileUrl"}) {
            v.put(k, Ops.text(n, k));
        }
        v.put("likeNum", n.getIntValue("likeNum"));
        v.put("shareNum", n.getIntValue("shareNum"));
        v.put("collectNum", n.getIntValue("collectNum"));
        v.put("youLike", Ops.flag(store, "like.news", CourseRoutes.uid(caller), n.get("infoId")));
        v.put("youCollect", Ops.flag(store, "collect.news", CourseRoutes.uid(caller), n.get("infoId")));
        v.put("createTime", n.getLongValue("createTime"));
        return v;
    }

    /** WiKiContentEntity (also the encyclopedia's ContentBean: contentImages). */
    static JSONObject contentView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("contentId", String.valueOf(c.get("contentId")));
        v.put("contentType", c.getIntValue("contentType"));
        for (String k : new String[]{"contentTitle", "contentShort", "content", "contentImgs", "contentUrl"}) {
            v.put(k, Ops.text(c, k));
        }
        v.put("contentImages", Ops.text(c, "contentImgs"));
        v.put("likeNum", c.getIntValue("likeNum"));
        v.put("collectNum", c.getIntValue("collectNum"));
        v.put("shareNum", c.getIntValue("shareNum"));
        v.put("youLike", Ops.flag(store, "like.content", CourseRoutes.uid(caller), c.get("contentId")));
        v.put("youCollect", Ops.flag(store, "collect.content", CourseRoutes.uid(caller), c.get("contentId")));
        v.put("author", CourseRoutes.userBrief(store, c.get("userId"), caller));
        v.put("createTime", c.getLongValue("createTime"));
        v.put("modifyTime", c.getLongValue("modifyTime"));
        return v;
    }

    // ================================================================ routes

    /**
     * home/index4.do: banners (position 1) and openCourses, each open-course type (by sort) with its
     * latest open courses; a type without any is left out.
     */
    static Object index4(Req req) {
        Store store = req.store();
        JSONObject out = new JSONObject(true);
        out.put("banners", banners(store, HOME_BANNER));
        List<JSONObject> types = new ArrayList<>(store.all("openCourseTypes"));
        types.sort(Comparator.comparingInt((JSONObject t) -> t.getIntValue("sort")).thenComparingLong(t -> t.getLongValue("openTypeId")));
        JSONArray groups = new JSONArray();
        for (JSONObject t : types) {
            List<JSONObject> courses = Ops.newestFirst(store.findAll("openCourses", "openTypeId", t.get("openTypeId")), "openId");
            if (courses.isEmpty()) {
                continue;
            }
            JSONObject tv = Ops.pick(t, "typeName", "bgImg", "titleImg", "appId");
            Ops.defaults(tv, "", "typeName", "bgImg", "titleImg");
            tv.put("openTypeId", t.getIntValue("openTypeId"));
            tv.put("sort", t.getIntValue("sort"));
            tv.put("dataStatus", 1);
            tv.put("createTime", t.getLongValue("createTime"));
            JSONArray items = new JSONArray();
            for (JSONObject o : courses.subList(0, Math.min(HOME_OPEN_COURSES, courses.size()))) {
                JSONObject ov = openCourseView(store, o, req.user());
                ov.put("openId", o.getIntValue("openId"));
                ov.remove("playAuthObj");
                items.add(ov);
            }
            JSONObject g = new JSONObject(true);
            g.put("courseOpenTypeObj", tv);
            g.put("courseOpenObjs", items);
            groups.add(g);
        }
        out.put("openCourses", groups);
        return out;
    }

    /** home/index.do: HomeEntity {courseList, articleList (public ones), haveCourse (the caller's courses)}. */
    static Object lectureHome(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject out = new JSONObject(true);
        JSONArray courses = new JSONArray();
        for (JSONObject c : Ops.newestFirst(store.all("courses"), "courseId")) {
            courses.add(CourseRoutes.courseBrief(store, c));
        }
        out.put("courseList", courses);
        JSONArray articles = new JSONArray();
        for (JSONObject a : Ops.newestFirst(Ops.filter(store, "articles", CourseRoutes::isPublic), "articleId")) {
            articles.add(CourseRoutes.articleView(store, a, caller));
        }
        out.put("articleList", articles);
        out.put("haveCourse", caller == null ? new JSONArray() : CourseRoutes.myList(req));
        return out;
    }

    /** Case-insensitive "contains" over the named fields. */
    static Predicate<JSONObject> matches(String keyword, String... keys) {
        String k = keyword.toLowerCase(Locale.ROOT);
        return o -> {
            for (String key : keys) {
                if (Ops.text(o, key).toLowerCase(Locale.ROOT).contains(k)) {
                    return true;
                }
            }
            return false;
        };
    }

    /**
     * home/search3.do (keyword): matches by kind, newest first: courses [CourseEntity], articles
     * [ArticleEntity], policys [PolicyEntity {policyId, policyTitle, policyUrl}] (policy news),
     * companies [CompanyDetailsEntity], masters [TeacherEntity] (approved lecturers), contents
     * [WiKiContentEntity].
     */
    static Object search(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        String keyword = req.str("keyword", "").trim();
        if (keyword.isEmpty()) {
            throw ApiError.bad("请输入搜索内容");
        }
        JSONObject out = new JSONObject(true);
        JSONArray courses = new JSONArray();
        for (JSONObject c : Ops.newestFirst(Ops.filter(store, "courses", matches(keyword, "courseTitle", "subtitle", "courseDes")), "courseId")) {
            courses.add(CourseRoutes.courseBrief(store, c));
        }
        out.put("courses", courses);
        JSONArray articles = new JSONArray();
        for (JSONObject a : Ops.newestFirst(Ops.filter(store, "articles", matches(keyword, "articleTile", "articleBrief")
                .and(CourseRoutes::isPublic)), "articleId")) {
            articles.add(CourseRoutes.articleView(store, a, caller));
        }
        out.put("articles", articles);
        JSONArray policies = new JSONArray();
        for (JSONObject n : Ops.newestFirst(Ops.filter(store, "news", matches(keyword, "infoTitle", "infoIntro")
                .and(n -> n.getIntValue("infoType") == 2)), "infoId")) {
            JSONObject v = new JSONObject(true);
            v.put("policyId", String.valueOf(n.get("infoId")));
            v.put("policyTitle", Ops.text(n, "infoTitle"));
            v.put("policyUrl", Ops.text(n, "fileUrl"));
            policies.add(v);
        }
        out.put("policys", policies);
        JSONArray companies = new JSONArray();
        for (JSONObject c : Ops.newestFirst(Ops.filter(store, "companies", matches(keyword, "companyName", "companyIntro")
                .and(c -> c.get("showStatus") == null || c.getIntValue("showStatus") == 1)), "companyId")) {
            companies.add(CourseRoutes.companyView(store, c, caller));
        }
        out.put("companies", companies);
        JSONArray masters = new JSONArray();
        for (JSONObject t : Ops.filter(store, "lecturers", matches(keyword, "lecturerName", "lecturerDes", "tags")
                .and(t -> t.getIntValue("auditStatus") == TeacherRoutes.AUDIT_PASSED))) {
            masters.add(TeacherRoutes.lecturerView(store, t, caller));
        }
        out.put("masters", masters);
        JSONArray contents = new JSONArray();
        for (JSONObject c : Ops.newestFirst(Ops.filter(store, "wikiContents", matches(keyword, "contentTitle", "contentShort")), "contentId")) {
            contents.add(contentView(store, c, caller));
        }
        out.put("contents", contents);
        return out;
    }

    /** A record of another area with its company embedded as "company" (when it names one). */
    static JSONObject withCompany(Store store, JSONObject rec, JSONObject caller) {
        JSONObject v = rec.clone();
        JSONObject c = rec.get("companyId") == null ? null : store.byId("companies", rec.get("companyId"));
        v.put("company", c == null ? null : CourseRoutes.companyView(store, c, caller));
        return v;
    }

    /** plan/index3.do: the opportunities feed, jobs [GrowingJobEntity] and projects [ProjectEntity], newest first. */
    static Object growing(Req req) {
        Store store = req.store();
        JSONObject caller = req.user();
        int size = store.pageSize();
        JSONArray jobs = new JSONArray();
        for (JSONObject j : Ops.page(Ops.newestFirst(Ops.filter(store, "jobs", JobRoutes::online), store.idKey("jobs")), 1, size)) {
            jobs.add(JobRoutes.jobView(store, j, caller));
        }
        JSONArray projects = new JSONArray();
        // Online projects only, as company/project/list/index.do lists them.
        List<JSONObject> online = Ops.filter(store, "projects", p -> p.getIntValue("dataStatus") == 1);
        for (JSONObject p : Ops.page(Ops.newestFirst(online, store.idKey("projects")), 1, size)) {
            projects.add(withCompany(store, p, caller));
        }
        JSONObject out = new JSONObject(true);
        out.put("banners", banners(store, HOME_BANNER));
        out.put("jobs", jobs);
        out.put("projects", projects);
        return out;
    }

    /**
     * wiki/list2.do (type 1 basics / 2 industry / 3 articles, page): {wiki: [BaseEncyclopediaEntity]}.
     * Basics page the words of that type, each with all its contents; the other two page the contents
     * of their words, newest first, as one group.
     */
    static Object encyclopedia(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        int type = req.intParam("type", 0);
        if (type < 1 || type > 3) {
            throw ApiError.bad("百科类型错误");
        }
        List<JSONObject> words = Ops.filter(store, "wikiWords", w -> w.getIntValue("wordType") == type);
        words.sort(Comparator.comparingLong(w -> w.getLongValue("wordId")));
        JSONArray groups = new JSONArray();
        if (type == 1) {
            for (JSONObject w : Ops.page(words, req)) {
                JSONArray contents = new JSONArray();
                for (JSONObject c : Ops.newestFirst(store.findAll("wikiContents", "wordId", w.get("wordId")), "contentId")) {
                    contents.add(contentView(store, c, caller));
                }
                groups.add(group(w.get("wordId"), Ops.text(w, "wordTitle"), contents));
            }
        } else {
            List<String> ids = new ArrayList<>();
            for (JSONObject w : words) {
                ids.add(String.valueOf(w.get("wordId")));
            }
            List<JSONObject> all = Ops.filter(store, "wikiContents", c -> ids.contains(String.valueOf(c.get("wordId"))));
            JSONArray contents = new JSONArray();
            for (JSONObject c : Ops.page(Ops.newestFirst(all, "contentId"), req)) {
                contents.add(contentView(store, c, caller));
            }
            if (!contents.isEmpty()) {
                groups.add(group("", type == 2 ? "行业百科" : "百科文章", contents));
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("wiki", groups);
        return out;
    }

    static JSONObject group(Object wordId, String title, JSONArray contents) {
        JSONObject g = new JSONObject(true);
        g.put("wordId", String.valueOf(wordId));
        g.put("wordTitle", title);
        g.put("contentList", contents);
        return g;
    }

    /** wiki/word/content/collect.do (contentId, type 1 collect / 2 uncollect). */
    static Object collectContent(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject c = Ops.get(req.store(), "wikiContents", req.required("contentId"));
        boolean on = Ops.onOff(req.intParam("type", -1), 1, 2);
        Ops.toggle(req.store(), "collect.content", user.get("userId"), c.get("contentId"), on, c, "collectNum");
        return "";
    }

    /** news/list.do (type 1 news / 2 policies, page): newest first. */
    static Object newsList(Req req) throws ApiError {
        int type = req.intParam("type", 1);
        List<JSONObject> list = Ops.newestFirst(Ops.filter(req.store(), "news", n -> n.getIntValue("infoType") == type), "infoId");
        JSONArray out = new JSONArray();
        for (JSONObject n : Ops.page(list, req)) {
            out.add(newsView(req.store(), n, req.user()));
        }
        return out;
    }

    /** news/detail.do (infoId). */
    static Object newsDetail(Req req) throws ApiError {
        return newsView(req.store(), Ops.get(req.store(), "news", req.required("infoId")), req.user());
    }

    /** news/like.do, news/collect.do (infoId, type 1 on / 0 off). */
    static Object newsToggle(Req req, String kind, String counter) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject n = Ops.get(req.store(), "news", req.required("infoId"));
        boolean on = Ops.onOff(req.intParam("type", -1), 1, 0);
        Ops.toggle(req.store(), kind, user.get("userId"), n.get("infoId"), on, n, counter);
        return "";
    }

    /** news/share.do (infoId): counts a share. */
    static Object newsShare(Req req) throws ApiError {
        JSONObject n = Ops.get(req.store(), "news", req.required("infoId"));
        Ops.inc(n, "shareNum", 1);
        return "";
    }

    /**
     * openCourse/list.do (page, lecturerId, openTypeId): open courses of a type (a missing or negative
     * type means any) and/or of a lecturer, newest class first.
     */
    static Object openCourseList(Req req) throws ApiError {
        String lecturer = req.str("lecturerId", null);
        int type = req.intParam("openTypeId", -1);
        List<JSONObject> list = Ops.filter(req.store(), "openCourses", o ->
                (type < 0 || o.getIntValue("openTypeId") == type) && (lecturer == null || Ops.same(o.get("lecturerId"), lecturer)));
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("classTime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject o : Ops.page(list, req)) {
            out.add(openCourseView(req.store(), o, req.user()));
        }
        return out;
    }

    /** openCourse/details.do (openId): one open course; counts the view. */
    static Object openCourseDetails(Req req) throws ApiError {
        JSONObject o = Ops.get(req.store(), "openCourses", req.required("openId"));
        Ops.inc(o, "pv", 1);
        return openCourseView(req.store(), o, req.user());
    }

    /** user/msg/newlines.do: how many of the caller's messages are unread, as text. */
    static Object unreadMessages(Req req) throws ApiError {
        JSONObject user = req.needUser();
        int n = 0;
        for (JSONObject m : req.store().findAll("messages", "userId", user.get("userId"))) {
            if (m.getIntValue("readStatus") == 0) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** quiz/result/getStatus.do: the caller's quiz result {status (0 not taken, 1 done), score, testUrl}. */
    static Object quizStatus(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject r = req.store().find("quizResults", "userId", user.get("userId"));
        JSONObject out = new JSONObject(true);
        out.put("status", r == null ? 0 : r.getIntValue("status"));
        out.put("score", r == null ? 0 : r.getIntValue("score"));
        out.put("testUrl", r == null ? Ops.text(req.store().config(), "quizUrl") : Ops.text(r, "testUrl"));
        return out;
    }
}
