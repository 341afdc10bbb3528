package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Router.Auth;

/**
 * Stand-in backend: courses. Course pages, lesson days and their contents
 * (videos, articles), study and share clock-ins, the study calendar, questions, collections, lives,
 * campus lessons and course certificates. Also the shared views other areas use: lecturers
 * (TeacherEntity), companies, users as OtherEntity, and Aliyun play auths.
 *
 * Collections: courses {courseId, lecturerId, lecturerIds[], courseTitle, courseCoverImg, courseDes,
 * courseFee, courseType (1 normal, else campus), subtitle, coursePoster, tagId, tagName, orderNum,
 * collectionNum, companyIds[], groupId, counsellorUserId, monitorUserId, typeMajorBase, partnerCompany};
 * courseDays {hourId, courseId, sort, tryStatus (1 = open for trial), sections [{pointName,
 * contentIds[]}]}; courseContents {contentId, courseId, contentType (1 article, 2 video), videoId |
 * articleId}; courseVideos {videoId, courseId, videoName, vid, poster}; articles {articleId, courseId,
 * lecturerId, articleTile, articleBrief, articleText, h5Url, publicStatus, releaseTime, collectNum,
 * questionNum}; questions {questionId, type (1 video, 2 article), outId, contentId, userId,
 * questionContent, likeNum, answer}; courseStudies {userId, courseId, hourId, contentId};
 * courseClocks {userId, courseId, hourId, clockDate}; courseLives {liveId, courseId, liveTitle,
 * liveDes, liveCoverImg, livePosterImg, liveStatus (1 not started, 2 live, 3 ended, 4 playback),
 * beginTime, orderTime, m3u8Url, vid}; lessons {id, courseId, lessonType (1 live, 2 recorded),
 * lessonTitle, lessonTime, classUrl, shareUrl, videoId, pv}; courseMaterials {materialId, courseId,
 * materialTitle, materialUrl}; courseRosters {courseId, stuName, stuId} (who may receive a campus
 * course); vodVideos {vid, title, coverURL, duration} (what a play auth is issued for); certs
 * {id, userId, courseId | planId, certUrl, certHash, stuName}. Relations: buy.course (bought or
 * received; its createTime starts the day schedule), collect.course, collect.article,
 * like.question, book.live; follow.lecturer is read for youFollow.
 */
public final class CourseRoutes {

    static final long DAY = 24L * 3600 * 1000;

    private CourseRoutes() {
    }

    /** Id fields of this area's collections (called from Store's constructor). */
    static void setIdKeys(Store store) {
        store.setIdKey("courses", "courseId");
        store.setIdKey("courseDays", "hourId");
        store.setIdKey("courseContents", "contentId");
        store.setIdKey("courseVideos", "videoId");
        store.setIdKey("articles", "articleId");
        store.setIdKey("questions", "questionId");
        store.setIdKey("courseLives", "liveId");
        store.setIdKey("courseMaterials", "materialId");
    }

    public static void register(Router r) {
        r.emd("course/details.do", Auth.OPTIONAL, CourseRoutes::details);
        r.emd("course/collection.do", Auth.LOGIN, CourseRoutes::collection);
        r.emd("course/my/list.do", Auth.LOGIN, CourseRoutes::myList);
        r.emd("course/study.do", Auth.LOGIN, req -> courseDay(req, false));
        r.emd("course/tryStudy.do", Auth.OPTIONAL, req -> courseDay(req, true));
        r.emd("course/signStudy.do", Auth.LOGIN, CourseRoutes::signStudy);
        r.emd("course/hours/canShare.do", Auth.LOGIN, CourseRoutes::canShare);
        r.emd("course/hours/share.do", Auth.LOGIN, CourseRoutes::share);
        r.emd("course/calendar.do", Auth.LOGIN, CourseRoutes::calendar);
        r.emd("course/video/detail3.do", Auth.OPTIONAL, CourseRoutes::videoDetail);
        r.emd("course/question/list2.do", Auth.OPTIONAL, CourseRoutes::questionList);
        r.emd("course/question/like.do", Auth.LOGIN, CourseRoutes::questionLike);
        r.emd("course/question/add.do", Auth.LOGIN, CourseRoutes::questionAdd);
        r.emd("home/article/details4.do", Auth.OPTIONAL, CourseRoutes::articleDetails);
        r.emd("home/article/list.do", Auth.OPTIONAL, CourseRoutes::articleList);
        r.emd("home/course/list.do", Auth.OPTIONAL, CourseRoutes::courseList);
        r.emd("live/details.do", Auth.OPTIONAL, CourseRoutes::liveDetails);
        r.emd("live/appointment.do", Auth.LOGIN, CourseRoutes::liveBook);
        r.emd("course/lessons/list.do", Auth.LOGIN, CourseRoutes::lessonList);
        r.emd("course/lessons/detail.do", Auth.LOGIN, CourseRoutes::lessonDetail);
        r.emd("course/lessons/play2.do", Auth.LOGIN, CourseRoutes::lessonPlay);
        r.emd("course/lessons/signIn.do", Auth.LOGIN, CourseRoutes::lessonSignIn);
        r.emd("course/lessons/receive.do", Auth.LOGIN, CourseRoutes::receive);
        r.emd("user/cert.do", Auth.LOGIN, CourseRoutes::courseCert);
        r.emd("my/info/job/apply.do", Auth.LOGIN, CourseRoutes::jobApplyStatus);
    }

    // ================================================================ shared views

    /** The caller's id or null for tourists. */
    static Object uid(JSONObject caller) {
        return caller == null ? null : caller.get("userId");
    }

    /** A user as OtherEntity {userId, nickName, userHeadImg, userDes, youFollow}; null when unknown. */
    public static JSONObject userBrief(Store store, Object userId, JSONObject caller) {
        JSONObject user = userId == null ? null : store.byId("users", userId);
        if (user == null) {
            return null;
        }
        JSONObject v = new JSONObject(true);
        v.put("userId", String.valueOf(user.get("userId")));
        v.put("nickName", Ops.text(user, "nickName"));
        v.put("userHeadImg", Ops.text(user, "userHeadImg"));
        v.put("userDes", Ops.text(user, "userDes"));
        v.put("youFollow", Ops.flag(store, "follow.user", uid(caller), user.get("userId")));
        return v;
    }

    public static JSONObject lecturer(Store store, Object lecturerId) {
        return lecturerId == null || "".equals(lecturerId) ? null : store.find("lecturers", "lecturerId", lecturerId);
    }

    /** A lecturer as TeacherEntity (TeacherRoutes' view); null when unknown. */
    public static JSONObject lecturerView(Store store, Object lecturerId, JSONObject caller) {
        JSONObject t = lecturer(store, lecturerId);
        return t == null ? null : TeacherRoutes.lecturerView(store, t, caller);
    }

    /** A company as HomeCompanyEntity / CompanyDetailsEntity reads it, with its jobs {jobId, jobName, apply}. */
    public static JSONObject companyView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("companyId", String.valueOf(c.get("companyId")));
        for (String k : new String[]{"companyName", "companyIntro", "companyWebsite", "companyCity", "companyAddress",
                "companyLogo", "companyFinance", "companyIndustry", "tags", "fullName"}) {
            v.put(k, Ops.text(c, k));
        }
        v.put("companySize", c.getIntValue("companySize"));
        v.put("followNum", String.valueOf(c.getIntValue("followNum")));
        v.put("youFollow", String.valueOf(Ops.flag(store, "follow.company", uid(caller), c.get("companyId"))));
        JSONArray jobs = new JSONArray();
        for (JSONObject j : JobRoutes.onlineJobs(store, c.get("companyId"))) {
            JSONObject jv = new JSONObject(true);
            jv.put("jobId", String.valueOf(j.get("jobId")));
            jv.put("jobName", Ops.text(j, "jobName"));
            jv.put("apply", caller != null && Ops.flag(store, "apply.job", uid(caller), j.get("jobId")));
            jobs.add(jv);
        }
        v.put("jobs", jobs);
        v.put("jobNum", jobs.size());
        return v;
    }

    /** Companies named by a record's companyIds, in that order. */
    static JSONArray companies(Store store, JSONObject rec, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (Object id : list(rec, "companyIds")) {
            JSONObject c = store.byId("companies", id);
            if (c != null) {
                out.add(companyView(store, c, caller));
            }
        }
        return out;
    }

    /** The array field of a record (empty when absent). */
    static JSONArray list(JSONObject rec, String key) {
        JSONArray a = rec == null ? null : rec.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /**
     * VideoAuthEntity for an Aliyun video id of the vodVideos collection: a play auth issued for this
     * caller (base64 JSON {vid, userId, expireTime}, valid an hour) and the video's meta; null when the
     * id is unknown.
     */
    public static JSONObject playAuth(Store store, Object vid, JSONObject caller) {
        JSONObject video = vid == null || "".equals(vid) ? null : store.find("vodVideos", "vid", vid);
        if (video == null) {
            return null;
        }
        JSONObject token = new JSONObject(true);
        token.put("vid", video.get("vid"));
        token.put("userId", uid(caller));
        token.put("expireTime", Ops.now() + 3600_000L);
        JSONObject v = new JSONObject(true);
        v.put("vid", String.valueOf(video.get("vid")));
        v.put("playAuth", Base64.getEncoder().encodeToString(token.toJSONString().getBytes(StandardCharsets.UTF_8)));
        v.put("title", Ops.text(video, "title"));
        JSONObject meta = new JSONObject(true);
        meta.put("videoId", String.valueOf(video.get("vid")));
        meta.put("title", Ops.text(video, "title"));
        meta.put("coverURL", Ops.text(video, "coverURL"));
        meta.put("duration", video.getDoubleValue("duration"));
        meta.put("status", "Normal");
        v.put("videoMeta", meta);
        return v;
    }

    // ================================================================ time

    static LocalDate date(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    static long startOf(LocalDate d) {
        return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String dateKey(long ms) {
        return date(ms).toString();
    }

    // ================================================================ course model

    static Set<String> lecturerIds(JSONObject course) {
        Set<String> ids = new HashSet<>();
        if (course.get("lecturerId") != null) {
            ids.add(String.valueOf(course.get("lecturerId")));
        }
        for (Object o : list(course, "lecturerIds")) {
            ids.add(String.valueOf(o));
        }
        return ids;
    }

    static JSONObject course(Store store, Object courseId) throws ApiError {
        JSONObject c = courseId == null ? null : store.byId("courses", courseId);
        if (c == null) {
            throw ApiError.notFound("课程不存在");
        }
        return c;
    }

    /** The buy.course relation (bought or received), or null. */
    static JSONObject bought(Store store, JSONObject caller, Object courseId) {
        return caller == null ? null : Ops.relation(store, "buy.course", caller.get("userId"), courseId);
    }

    /**
     * Grants a course (an order paid or free, a campus course received): the buy.course relation and
     * the course's orderNum. Granting twice changes nothing.
     * @return true when newly granted
     */
    public static boolean grantCourse(Store store, Object userId, Object courseId) {
        JSONObject course = store.byId("courses", courseId);
        return Ops.toggle(store, "buy.course", userId, courseId, true, course, "orderNum");
    }

    /** The course's lesson days by sort. */
    static List<JSONObject> days(Store store, Object courseId) {
        List<JSONObject> days = store.findAll("courseDays", "courseId", courseId);
        days.sort(Comparator.comparingInt(d -> d.getIntValue("sort")));
        return days;
    }

    /** Every content id of a day, over its sections. */
    static List<String> dayContentIds(JSONObject day) {
        List<String> ids = new ArrayList<>();
        for (Object s : list(day, "sections")) {
            for (Object id : list((JSONObject) s, "contentIds")) {
                ids.add(String.valueOf(id));
            }
        }
        return ids;
    }

    /** Sort of the day open today for a buyer: 1 on the day bought, one more each day after. */
    static int todaySort(JSONObject buy) {
        long from = startOf(date(buy.getLongValue("createTime")));
        long today = startOf(LocalDate.now());
        return (int) ((today - from) / DAY) + 1;
    }

    /** How many of the day's contents the user studied. */
    static int studiedCount(Store store, Object userId, JSONObject day) {
        int n = 0;
        for (String id : dayContentIds(day)) {
            if (studied(store, userId, id)) {
                n++;
            }
        }
        return n;
    }

    static boolean studied(Store store, Object userId, Object contentId) {
        for (JSONObject s : store.findAll("courseStudies", "contentId", contentId)) {
            if (Ops.same(s.get("userId"), userId)) {
                return true;
            }
        }
        return false;
    }

    static JSONObject clock(Store store, Object userId, Object hourId) {
        for (JSONObject c : store.findAll("courseClocks", "hourId", hourId)) {
            if (Ops.same(c.get("userId"), userId)) {
                return c;
            }
        }
        return null;
    }

    /** CourseDayEntity without its contents: hourId, courseId, sort, tryStatus, studyPeopleNum. */
    static JSONObject dayHead(Store store, JSONObject day) {
        JSONObject v = new JSONObject(true);
        v.put("hourId", day.get("hourId"));
        v.put("courseId", day.get("courseId"));
        v.put("tryStatus", day.getIntValue("tryStatus"));
        v.put("sort", day.getIntValue("sort"));
        Set<String> people = new HashSet<>();
        for (JSONObject s : store.findAll("courseStudies", "hourId", day.get("hourId"))) {
            people.add(String.valueOf(s.get("userId")));
        }
        v.put("studyPeopleNum", people.size());
        v.put("createTime", day.getLongValue("createTime"));
        v.put("modifyTime", day.getLongValue("modifyTime"));
        return v;
    }

    /** LearnProEntity {id, sort, studyTimes (contents studied), courseDay}. */
    static JSONObject learnPro(Store store, Object userId, JSONObject day) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(day.get("hourId")));
        v.put("sort", day.getIntValue("sort"));
        v.put("studyTimes", studiedCount(store, userId, day));
        v.put("courseDay", dayHead(store, day));
        return v;
    }

    static JSONObject articleView(Store store, JSONObject a, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("articleId", String.valueOf(a.get("articleId")));
        for (String k : new String[]{"articleTile", "articleBrief", "articleText", "h5Url"}) {
            v.put(k, Ops.text(a, k));
        }
        v.put("publicStatus", a.get("publicStatus") == null ? "1" : String.valueOf(a.get("publicStatus")));
        v.put("collectNum", a.getIntValue("collectNum"));
        v.put("questionNum", store.findAll("questions", "outId", a.get("articleId")).stream()
                .filter(q -> q.getIntValue("type") == 2).count());
        v.put("releaseTime", a.get("releaseTime") == null ? a.getLongValue("createTime") : a.getLongValue("releaseTime"));
        v.put("teacher", lecturerView(store, a.get("lecturerId"), caller));
        return v;
    }

    /** CourseEntity's list keys. */
    static JSONObject courseBrief(Store store, JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("courseId", c.getLongValue("courseId"));
        Long lecturerId = Ops.toLong(c.get("lecturerId"));
        v.put("lecturerId", lecturerId == null ? 0 : lecturerId);
        for (String k : new String[]{"courseTitle", "courseCoverImg", "courseDes", "subtitle", "coursePoster",
                "tagName", "partnerCompany"}) {
            v.put(k, Ops.text(c, k));
        }
        v.put("courseFee", c.get("courseFee") == null ? "0.00" : String.valueOf(c.get("courseFee")));
        v.put("courseHours", days(store, c.get("courseId")).size());
        v.put("courseStatus", c.getIntValue("courseStatus"));
        v.put("orderNum", c.getIntValue("orderNum"));
        v.put("tagId", c.getIntValue("tagId"));
        v.put("auditStatus", c.getIntValue("auditStatus"));
        v.put("collectionNum", c.getIntValue("collectionNum"));
        v.put("courseType", c.get("courseType") == null ? 1 : c.getIntValue("courseType"));
        v.put("createTime", c.getLongValue("createTime"));
        v.put("modifyTime", c.getLongValue("modifyTime"));
        return v;
    }

    /** The "lecturer" block of a course page (BuyConfirmEntity): always present, as the page needs it. */
    static JSONObject buyConfirm(Store store, JSONObject c) {
        JSONObject t = lecturer(store, c.get("lecturerId"));
        JSONObject v = new JSONObject(true);
        v.put("lecturerName", Ops.text(t, "lecturerName"));
        v.put("lecturerPhone", Ops.text(t, "lecturerPhone"));
        v.put("lecturerDes", Ops.text(t, "lecturerDes"));
        v.put("lecturerHeadImg", Ops.text(t, "lecturerHeadImg"));
        v.put("courseId", c.getLongValue("courseId"));
        v.put("courseTitle", Ops.text(c, "courseTitle"));
        v.put("courseFee", c.get("courseFee") == null ? "0.00" : String.valueOf(c.get("courseFee")));
        // The first trial day, so "try" opens it; -1 (no day) makes the app send no hourId.
        long first = -1;
        for (JSONObject d : days(store, c.get("courseId"))) {
            if (d.getIntValue("tryStatus") == 1) {
                first = d.getLongValue("hourId");
                break;
            }
        }
        v.put("courseDayId", first);
        return v;
    }

    /**
     * A live's state: with beginTime and endTime, 1 before, 2 on air, then 4 (a playback video) or 3;
     * without endTime, the stored liveStatus.
     */
    static int liveStatus(JSONObject l) {
        long begin = l.getLongValue("beginTime");
        long end = l.getLongValue("endTime");
        if (end <= 0) {
            return l.getIntValue("liveStatus");
        }
        long now = Ops.now();
        if (now < begin) {
            return 1;
        }
        if (now < end) {
            return 2;
        }
        return l.get("vid") != null && !"".equals(l.get("vid")) ? 4 : 3;
    }

    static JSONObject liveView(Store store, JSONObject l, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("liveId", l.getLongValue("liveId"));
        v.put("liveTitle", Ops.text(l, "liveTitle"));
        v.put("liveDes", Ops.text(l, "liveDes"));
        v.put("liveCoverImg", Ops.text(l, "liveCoverImg"));
        v.put("liveStatus", liveStatus(l));
        v.put("beginTime", l.getLongValue("beginTime"));
        v.put("orderTime", l.getLongValue("orderTime"));
        v.put("orderStatus", Ops.flag(store, "book.live", uid(caller), l.get("liveId")));
        return v;
    }

    static JSONObject lessonView(Store store, JSONObject l, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(l.get("id")));
        v.put("courseId", String.valueOf(l.get("courseId")));
        v.put("lessonType", l.getIntValue("lessonType"));
        for (String k : new String[]{"lessonTitle", "streamUrl", "classUrl", "shareUrl", "videoId"}) {
            v.put(k, Ops.text(l, k));
        }
        v.put("lessonTime", l.getLongValue("lessonTime"));
        v.put("pv", l.getLongValue("pv"));
        v.put("lessonStatus", l.getIntValue("lessonStatus"));
        v.put("youSignIn", Ops.flag(store, "signIn.lesson", uid(caller), l.get("id")));
        v.put("createTime", l.getLongValue("createTime"));
        return v;
    }

    /**
     * The full CourseEntity of a course page: the list keys, "lecturer", lives; for a buyer also the
     * day schedule (todayHour, preHourArray), and for a campus course its lessons and materials.
     */
    static JSONObject courseFull(Store store, JSONObject c, JSONObject caller, JSONObject buy) {
        JSONObject v = courseBrief(store, c);
        v.put("lecturer", buyConfirm(store, c));
        Object courseId = c.get("courseId");
        JSONArray pre = new JSONArray();
        JSONObject today = null;
        if (buy != null) {
            int sort = todaySort(buy);
            List<JSONObject> days = days(store, courseId);
            for (int i = days.size() - 1; i >= 0; i--) {
                JSONObject d = days.get(i);
                int s = d.getIntValue("sort");
                if (s == sort) {
                    today = learnPro(store, uid(caller), d);
                } else if (s < sort) {
                    pre.add(learnPro(store, uid(caller), d));
                }
            }
        }
        v.put("preHourArray", pre);
        v.put("todayHour", today);
        JSONArray next = new JSONArray();
        JSONArray before = new JSONArray();
        List<JSONObject> lives = store.findAll("courseLives", "courseId", courseId);
        lives.sort(Comparator.comparingLong(l -> l.getLongValue("beginTime")));
        for (JSONObject l : lives) {
            int st = liveStatus(l);
            (st == 3 || st == 4 ? before : next).add(liveView(store, l, caller));
        }
        v.put("nextLiveArray", next);
        v.put("preLiveArray", before);
        if (c.getIntValue("courseType") != 1 && c.get("courseType") != null) {
            JSONArray live = new JSONArray();
            JSONArray vod = new JSONArray();
            if (buy != null) {
                List<JSONObject> lessons = store.findAll("lessons", "courseId", courseId);
                lessons.sort(Comparator.comparingLong(l -> l.getLongValue("lessonTime")));
                for (JSONObject l : lessons) {
                    (l.getIntValue("lessonType") == 1 ? live : vod).add(lessonView(store, l, caller));
                }
            }
            v.put("liveLessons", live);
            v.put("vodLessons", vod);
            JSONArray materials = new JSONArray();
            if (buy != null) {
                for (JSONObject m : store.findAll("courseMaterials", "courseId", courseId)) {
                    JSONObject mv = Ops.pick(m, "materialTitle", "materialUrl");
                    mv.put("materialId", String.valueOf(m.get("materialId")));
                    mv.put("createTime", m.getLongValue("createTime"));
                    materials.add(mv);
                }
            }
            v.put("materials", materials);
        }
        return v;
    }

    // ================================================================ routes: pages and lists

    /**
     * course/details.do (courseId): {courseObj, isBuy, isCollect, groupId, lecturerList, companyList,
     * counsellor, monitor}.
     */
    static Object details(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject c = course(store, req.required("courseId"));
        JSONObject buy = bought(store, caller, c.get("courseId"));
        JSONObject out = new JSONObject(true);
        out.put("courseObj", courseFull(store, c, caller, buy));
        out.put("isBuy", buy != null);
        out.put("isCollect", Ops.flag(store, "collect.course", uid(caller), c.get("courseId")));
        out.put("groupId", c.get("groupId") == null ? "" : String.valueOf(c.get("groupId")));
        JSONArray lecturers = new JSONArray();
        for (String id : lecturerIds(c)) {
            JSONObject t = lecturerView(store, id, caller);
            if (t != null) {
                lecturers.add(t);
            }
        }
        out.put("lecturerList", lecturers);
        out.put("companyList", companies(store, c, caller));
        out.put("counsellor", userBrief(store, c.get("counsellorUserId"), caller));
        out.put("monitor", userBrief(store, c.get("monitorUserId"), caller));
        return out;
    }

    /** course/collection.do (collectionType "1" article / "2" course, outId, action 1 / 0). */
    static Object collection(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        String type = req.required("collectionType");
        boolean on = Ops.onOff(req.intParam("action", -1), 1, 0);
        JSONObject target;
        String kind;
        if ("1".equals(type)) {
            target = Ops.get(store, "articles", req.required("outId"));
            kind = "collect.article";
            Ops.toggle(store, kind, user.get("userId"), target.get("articleId"), on, target, "collectNum");
        } else if ("2".equals(type)) {
            target = course(store, req.required("outId"));
            kind = "collect.course";
            Ops.toggle(store, kind, user.get("userId"), target.get("courseId"), on, target, "collectionNum");
        } else {
            throw ApiError.bad("收藏类型错误");
        }
        // No data: EmdApi declares a String, its callers observe a Map; both take an absent one.
        return null;
    }

    /** course/my/list.do: the caller's bought or received courses, latest first, as a JSON array. */
    static Object myList(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : store.findAll("relations", "kind", "buy.course")) {
            if (Ops.same(r.get("userId"), user.get("userId"))) {
                rows.add(r);
            }
        }
        Ops.newestFirst(rows, "id");
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject c = store.byId("courses", r.get("targetId"));
            if (c != null) {
                out.add(courseBrief(store, c));
            }
        }
        return out;
    }

    /** home/course/list.do (lectureId, tagId; both optional): courses, newest first. */
    static Object courseList(Req req) throws ApiError {
        Store store = req.store();
        String lecturer = req.str("lectureId", null);
        String tag = req.str("tagId", null);
        List<JSONObject> list = Ops.filter(store, "courses", c ->
                (lecturer == null || lecturerIds(c).contains(lecturer)) && (tag == null || Ops.same(c.get("tagId"), tag)));
        JSONArray out = new JSONArray();
        for (JSONObject c : Ops.newestFirst(list, "courseId")) {
            out.add(courseBrief(store, c));
        }
        return out;
    }

    /** An article anyone may read: not a course day's private article (publicStatus "0"). */
    static boolean isPublic(JSONObject article) {
        return !"0".equals(Ops.text(article, "publicStatus"));
    }

    /** home/article/list.do (lectureId, tagId; both optional): public articles, newest first. */
    static Object articleList(Req req) throws ApiError {
        Store store = req.store();
        String lecturer = req.str("lectureId", null);
        String tag = req.str("tagId", null);
        List<JSONObject> list = Ops.filter(store, "articles", a -> isPublic(a)
                && (lecturer == null || Ops.same(a.get("lecturerId"), lecturer))
                && (tag == null || Ops.same(a.get("tagId"), tag)));
        JSONArray out = new JSONArray();
        for (JSONObject a : Ops.newestFirst(list, "articleId")) {
            out.add(articleView(store, a, req.user()));
        }
        return out;
    }

    // ================================================================ routes: lesson days

    /**
     * course/study.do, course/tryStudy.do (courseId, hourId optional): one lesson day with its sections
     * and contents (CourseDayEntity). Study needs the course bought and the day open (one more day each
     * day from the purchase); trial needs a day marked for trial.
     */
    static Object courseDay(Req req, boolean trial) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject c = course(store, req.required("courseId"));
        List<JSONObject> days = days(store, c.get("courseId"));
        long hourId = req.longParam("hourId", -1);
        JSONObject day = null;
        if (hourId > 0) {
            for (JSONObject d : days) {
                if (d.getLongValue("hourId") == hourId) {
                    day = d;
                }
            }
            if (day == null) {
                throw ApiError.notFound("课时不存在");
            }
        }
        if (trial) {
            if (day == null) {
                for (JSONObject d : days) {
                    if (d.getIntValue("tryStatus") == 1) {
                        day = d;
                        break;
                    }
                }
            }
            if (day == null || day.getIntValue("tryStatus") != 1) {
                throw ApiError.fail("该课时暂不支持试学，请购买后学习");
            }
        } else {
            JSONObject buy = bought(store, caller, c.get("courseId"));
            if (buy == null) {
                throw ApiError.fail("请先购买课程");
            }
            int open = todaySort(buy);
            if (day == null) {
                for (JSONObject d : days) {
                    if (d.getIntValue("sort") <= open) {
                        day = d;
                    }
                }
            }
            if (day == null) {
                throw ApiError.notFound("课程暂无课时");
            }
            if (day.getIntValue("sort") > open) {
                throw ApiError.fail("该课时尚未开放");
            }
        }
        JSONObject v = dayHead(store, day);
        JSONArray sections = new JSONArray();
        for (Object so : list(day, "sections")) {
            JSONObject s = (JSONObject) so;
            JSONObject sv = new JSONObject(true);
            sv.put("hourId", String.valueOf(day.get("hourId")));
            sv.put("pointName", Ops.text(s, "pointName"));
            JSONArray points = new JSONArray();
            for (Object id : list(s, "contentIds")) {
                JSONObject content = store.byId("courseContents", id);
                if (content != null) {
                    points.add(pointView(store, content, caller));
                }
            }
            sv.put("pointList", points);
            sections.add(sv);
        }
        v.put("pointArray", sections);
        return v;
    }

    /** CoursePointEntity {contentId, contentType, video | article, studyContent}. */
    static JSONObject pointView(Store store, JSONObject content, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("contentId", String.valueOf(content.get("contentId")));
        int type = content.getIntValue("contentType");
        v.put("contentType", type);
        if (type == 2) {
            JSONObject video = store.byId("courseVideos", content.get("videoId"));
            JSONObject vv = new JSONObject(true);
            vv.put("videoId", String.valueOf(content.get("videoId")));
            vv.put("videoName", Ops.text(video, "videoName"));
            v.put("video", vv);
        } else {
            JSONObject a = store.byId("articles", content.get("articleId"));
            v.put("article", a == null ? null : articleView(store, a, caller));
        }
        if (caller != null) {
            JSONObject s = new JSONObject(true);
            s.put("id", String.valueOf(content.get("contentId")));
            s.put("studyStatus", studied(store, caller.get("userId"), content.get("contentId")) ? 1 : 0);
            v.put("studyContent", s);
        }
        return v;
    }

    /** The day holding a content. */
    static JSONObject dayOf(Store store, Object contentId) {
        for (JSONObject d : store.all("courseDays")) {
            if (dayContentIds(d).contains(String.valueOf(contentId))) {
                return d;
            }
        }
        return null;
    }

    /** course/signStudy.do (contentId): marks a content studied (once); needs the day open to the caller. */
    static Object signStudy(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject content = Ops.get(store, "courseContents", req.required("contentId"));
        JSONObject day = dayOf(store, content.get("contentId"));
        if (day == null) {
            throw ApiError.notFound("课时不存在");
        }
        JSONObject buy = bought(store, user, day.get("courseId"));
        boolean open = buy != null ? day.getIntValue("sort") <= todaySort(buy) : day.getIntValue("tryStatus") == 1;
        if (!open) {
            throw ApiError.fail("请先购买课程");
        }
        if (!studied(store, user.get("userId"), content.get("contentId"))) {
            JSONObject s = new JSONObject(true);
            s.put("userId", user.get("userId"));
            s.put("courseId", day.get("courseId"));
            s.put("hourId", day.get("hourId"));
            s.put("contentId", content.get("contentId"));
            store.insert("courseStudies", s);
        }
        return "";
    }

    /** A bought day whose contents the caller all studied, or code 500. */
    static JSONObject finishedDay(Store store, JSONObject user, long hourId) throws ApiError {
        JSONObject day = Ops.get(store, "courseDays", hourId);
        if (bought(store, user, day.get("courseId")) == null) {
            throw ApiError.fail("请先购买课程");
        }
        return day;
    }

    static boolean dayDone(Store store, Object userId, JSONObject day) {
        List<String> ids = dayContentIds(day);
        return !ids.isEmpty() && studiedCount(store, userId, day) == ids.size();
    }

    /** course/hours/canShare.do (hourId): true when the day is studied in full and not yet clocked in. */
    static Object canShare(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject day = finishedDay(store, user, req.longParam("hourId", 0));
        return dayDone(store, user.get("userId"), day) && clock(store, user.get("userId"), day.get("hourId")) == null;
    }

    /** course/hours/share.do (hourId): the share clock-in of a studied day, once. */
    static Object share(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject day = finishedDay(store, user, req.longParam("hourId", 0));
        if (!dayDone(store, user.get("userId"), day)) {
            throw ApiError.fail("学完本课时后才能打卡");
        }
        if (clock(store, user.get("userId"), day.get("hourId")) != null) {
            throw ApiError.fail("本课时已打卡");
        }
        JSONObject c = new JSONObject(true);
        c.put("userId", user.get("userId"));
        c.put("courseId", day.get("courseId"));
        c.put("hourId", day.get("hourId"));
        c.put("clockDate", dateKey(Ops.now()));
        store.insert("courseClocks", c);
        return "";
    }

    /** Days of a bought course the user finished, and the course completed in full. */
    static int finishedDays(Store store, Object userId, Object courseId) {
        int n = 0;
        for (JSONObject d : days(store, courseId)) {
            if (dayDone(store, userId, d)) {
                n++;
            }
        }
        return n;
    }

    static boolean courseDone(Store store, Object userId, Object courseId) {
        int total = days(store, courseId).size();
        return total > 0 && finishedDays(store, userId, courseId) == total;
    }

    /**
     * course/calendar.do (courseId): studyCourseObj {courseId, courseInfo, clockDays, finishDays,
     * ratePercent, hasCert}, studyHoursList [{studyDate, studyStatus}] for each scheduled day:
     * 1 not studied, 2 studied, 3 clocked in, 4 to come, 5 unfinished.
     */
    static Object calendar(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = course(store, req.required("courseId"));
        JSONObject buy = bought(store, user, c.get("courseId"));
        if (buy == null) {
            throw ApiError.fail("请先购买课程");
        }
        Object userId = user.get("userId");
        LocalDate first = date(buy.getLongValue("createTime"));
        LocalDate today = LocalDate.now();
        JSONArray days = new JSONArray();
        int clocked = 0;
        int finished = 0;
        List<JSONObject> all = days(store, c.get("courseId"));
        for (JSONObject d : all) {
            LocalDate on = first.plusDays(d.getIntValue("sort") - 1);
            int done = studiedCount(store, userId, d);
            boolean full = dayDone(store, userId, d);
            boolean clock = clock(store, userId, d.get("hourId")) != null;
            int status;
            if (on.isAfter(today)) {
                status = 4;
            } else if (clock) {
                status = 3;
            } else if (full) {
                status = 2;
            } else {
                status = done > 0 ? 5 : 1;
            }
            clocked += clock ? 1 : 0;
            finished += full ? 1 : 0;
            JSONObject v = new JSONObject(true);
            v.put("studyDate", startOf(on));
            v.put("studyStatus", status);
            days.add(v);
        }
        JSONObject learn = new JSONObject(true);
        learn.put("courseId", c.getLongValue("courseId"));
        learn.put("courseInfo", courseBrief(store, c));
        learn.put("clockDays", clocked);
        learn.put("finishDays", finished);
        learn.put("ratePercent", all.isEmpty() ? 0 : finished * 100 / all.size());
        learn.put("hasCert", finished == all.size() && !all.isEmpty());
        JSONObject out = new JSONObject(true);
        out.put("studyCourseObj", learn);
        out.put("studyHoursList", days);
        return out;
    }

    // ================================================================ routes: videos, articles, questions

    /** The course the video belongs to may be watched by the caller: bought, a trial day, or a campus lesson. */
    static boolean mayWatch(Store store, JSONObject caller, JSONObject video) {
        return mayOpen(store, caller, video.get("courseId"), "videoId", video.get("videoId"));
    }

    /** A day's content (key videoId | articleId) opens to the caller: its course bought, or its day a trial day. */
    static boolean mayOpen(Store store, JSONObject caller, Object courseId, String key, Object id) {
        if (bought(store, caller, courseId) != null) {
            return true;
        }
        for (JSONObject content : store.findAll("courseContents", key, id)) {
            JSONObject day = dayOf(store, content.get("contentId"));
            if (day != null && day.getIntValue("tryStatus") == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * course/video/detail3.do (videoId, courseId): videoObj {videoId, videoName}, videoPlayAuth, poster,
     * questions (the first page).
     */
    static Object videoDetail(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject video = Ops.get(store, "courseVideos", req.required("videoId"));
        if (req.has("courseId") && !Ops.same(video.get("courseId"), req.param("courseId"))) {
            throw ApiError.notFound("视频不属于该课程");
        }
        if (!mayWatch(store, caller, video)) {
            throw caller == null ? ApiError.login() : ApiError.fail("请先购买课程");
        }
        JSONObject auth = playAuth(store, video.get("vid"), caller);
        if (auth == null) {
            throw ApiError.fail("视频转码中，请稍后观看");
        }
        JSONObject out = new JSONObject(true);
        JSONObject vv = new JSONObject(true);
        vv.put("videoId", String.valueOf(video.get("videoId")));
        vv.put("videoName", Ops.text(video, "videoName"));
        out.put("videoObj", vv);
        out.put("videoPlayAuth", auth);
        out.put("poster", Ops.text(video, "poster"));
        out.put("questions", questionPage(store, 1, video.get("videoId"), 1, caller));
        return out;
    }

    static JSONArray questionPage(Store store, int type, Object outId, int page, JSONObject caller) {
        List<JSONObject> list = Ops.filter(store, "questions",
                q -> q.getIntValue("type") == type && Ops.same(q.get("outId"), outId));
        JSONArray out = new JSONArray();
        for (JSONObject q : Ops.page(Ops.newestFirst(list, "questionId"), page, store.pageSize())) {
            out.add(questionView(store, q, caller));
        }
        return out;
    }

    static JSONObject questionView(Store store, JSONObject q, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("questionId", String.valueOf(q.get("questionId")));
        v.put("questionContent", Ops.text(q, "questionContent"));
        v.put("userId", String.valueOf(q.get("userId")));
        v.put("user", userBrief(store, q.get("userId"), caller));
        v.put("likeNum", q.getIntValue("likeNum"));
        v.put("youLike", Ops.flag(store, "like.question", uid(caller), q.get("questionId")));
        v.put("answer", Ops.text(q, "answer"));
        v.put("createTime", q.getLongValue("createTime"));
        return v;
    }

    /** The video (type 1) or article (type 2) asked about; code 404 when unknown, 400 for another type. */
    static JSONObject questionTarget(Store store, int type, String outId) throws ApiError {
        if (type == 1) {
            return Ops.get(store, "courseVideos", outId);
        }
        if (type == 2) {
            return Ops.get(store, "articles", outId);
        }
        throw ApiError.bad("提问类型错误");
    }

    /** course/question/list2.do (type 1 video / 2 article, outId, page): questions, newest first. */
    static Object questionList(Req req) throws ApiError {
        int type = req.intParam("type", 0);
        String outId = req.required("outId");
        questionTarget(req.store(), type, outId);
        return questionPage(req.store(), type, outId, req.intParam("page", 1), req.user());
    }

    /** course/question/like.do (questionId, type 1 like / 0 unlike). */
    static Object questionLike(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject q = Ops.get(store, "questions", req.required("questionId"));
        boolean on = Ops.onOff(req.intParam("type", -1), 1, 0);
        Ops.toggle(store, "like.question", user.get("userId"), q.get("questionId"), on, q, "likeNum");
        return "";
    }

    /** course/question/add.do (type, outId, contentId, content): a new question; data = its id. */
    static Object questionAdd(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        String outId = req.required("outId");
        questionTarget(store, type, outId);
        String content = req.str("content", "").trim();
        if (content.isEmpty()) {
            throw ApiError.bad("请输入问题内容");
        }
        if (content.length() > 500) {
            throw ApiError.bad("问题内容不能超过500字");
        }
        JSONObject q = new JSONObject(true);
        q.put("type", type);
        q.put("outId", outId);
        q.put("contentId", req.str("contentId", outId));
        q.put("userId", user.get("userId"));
        q.put("questionContent", content);
        q.put("likeNum", 0);
        q.put("answer", "");
        store.insert("questions", q);
        return String.valueOf(q.get("questionId"));
    }

    /** home/article/details4.do (articleId): articleObj, isCollect, questions (first page). */
    static Object articleDetails(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject a = Ops.get(store, "articles", req.required("articleId"));
        // An article of a course day opens as that day's videos do, unless it is public.
        boolean ofDay = !store.findAll("courseContents", "articleId", a.get("articleId")).isEmpty();
        if (ofDay && !isPublic(a)
                && !mayOpen(store, caller, a.get("courseId"), "articleId", a.get("articleId"))) {
            throw caller == null ? ApiError.login() : ApiError.fail("请先购买课程");
        }
        JSONObject out = new JSONObject(true);
        out.put("articleObj", articleView(store, a, caller));
        out.put("isCollect", Ops.flag(store, "collect.article", uid(caller), a.get("articleId")));
        out.put("questions", questionPage(store, 2, a.get("articleId"), 1, caller));
        return out;
    }

    // ================================================================ routes: lives, campus lessons

    /** live/details.do (liveId): liveObj, videoPlayAuth (a recorded live) or m3u8Url (on air). */
    static Object liveDetails(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject l = Ops.get(store, "courseLives", req.required("liveId"));
        JSONObject out = new JSONObject(true);
        JSONObject lv = Ops.pick(l, "liveTitle", "liveCoverImg", "livePosterImg");
        Ops.defaults(lv, "", "liveTitle", "liveCoverImg", "livePosterImg");
        lv.put("liveId", String.valueOf(l.get("liveId")));
        int status = liveStatus(l);
        lv.put("liveStatus", status);
        out.put("liveObj", lv);
        out.put("videoPlayAuth", status == 4 ? playAuth(store, l.get("vid"), caller) : null);
        out.put("m3u8Url", status == 2 ? Ops.text(l, "m3u8Url") : "");
        return out;
    }

    /** live/appointment.do (liveId): books a live not started yet whose booking is open. */
    static Object liveBook(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject l = Ops.get(store, "courseLives", req.required("liveId"));
        if (liveStatus(l) != 1) {
            throw ApiError.fail("直播已开始或已结束，无需预约");
        }
        if (Ops.now() < l.getLongValue("orderTime")) {
            throw ApiError.fail("预约尚未开放");
        }
        if (!Ops.toggle(store, "book.live", user.get("userId"), l.get("liveId"), true, l, "orderNum")) {
            throw ApiError.fail("您已预约该直播");
        }
        return "";
    }

    /** A campus course the caller received, or code 500. */
    static JSONObject receivedCourse(Store store, JSONObject user, Object courseId) throws ApiError {
        JSONObject c = course(store, courseId);
        if (bought(store, user, c.get("courseId")) == null) {
            throw ApiError.fail("领取课程之后才能查看");
        }
        return c;
    }

    /** course/lessons/list.do (courseId, type 1 live / 2 recorded): the course's lessons by time. */
    static Object lessonList(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = receivedCourse(store, user, req.required("courseId"));
        int type = req.intParam("type", 0);
        List<JSONObject> lessons = Ops.filter(store, "lessons",
                l -> Ops.same(l.get("courseId"), c.get("courseId")) && (type == 0 || l.getIntValue("lessonType") == type));
        lessons.sort(Comparator.comparingLong(l -> l.getLongValue("lessonTime")));
        JSONArray out = new JSONArray();
        for (JSONObject l : lessons) {
            out.add(lessonView(store, l, user));
        }
        return out;
    }

    static JSONObject lesson(Req req, JSONObject user) throws ApiError {
        JSONObject l = Ops.get(req.store(), "lessons", req.required("id"));
        receivedCourse(req.store(), user, l.get("courseId"));
        return l;
    }

    /** course/lessons/detail.do (id): one lesson; pv counts the views. */
    static Object lessonDetail(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject l = lesson(req, user);
        Ops.inc(l, "pv", 1);
        return lessonView(req.store(), l, user);
    }

    /** course/lessons/play2.do (id): {lessonObj, videoPlayAuth} of a recorded lesson. */
    static Object lessonPlay(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject l = lesson(req, user);
        JSONObject video = store.byId("courseVideos", l.get("videoId"));
        JSONObject auth = video == null ? null : playAuth(store, video.get("vid"), user);
        if (auth == null) {
            throw ApiError.fail("该课程暂无回放");
        }
        Ops.inc(l, "pv", 1);
        JSONObject out = new JSONObject(true);
        out.put("lessonObj", lessonView(store, l, user));
        out.put("videoPlayAuth", auth);
        return out;
    }

    /** course/lessons/signIn.do (id): signs in to a live lesson, once. */
    static Object lessonSignIn(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject l = lesson(req, user);
        if (l.getIntValue("lessonType") != 1) {
            throw ApiError.fail("录播课程无需签到");
        }
        if (!Ops.toggle(req.store(), "signIn.lesson", user.get("userId"), l.get("id"), true, l, "signNum")) {
            throw ApiError.fail("您已签到");
        }
        return "";
    }

    /**
     * course/lessons/receive.do (courseId, stuName, stuId): a campus course is received by a student on
     * its roster (courseRosters); true when received (or already), false when name and number don't match.
     */
    static Object receive(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = course(store, req.required("courseId"));
        if (c.getIntValue("courseType") == 1) {
            throw ApiError.fail("该课程需购买学习");
        }
        String name = req.str("stuName", "").trim();
        String no = req.str("stuId", "").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请输入姓名");
        }
        if (no.isEmpty()) {
            throw ApiError.bad("请输入学号");
        }
        if (bought(store, user, c.get("courseId")) != null) {
            return true;
        }
        for (JSONObject r : store.findAll("courseRosters", "courseId", c.get("courseId"))) {
            if (name.equals(Ops.text(r, "stuName")) && no.equals(Ops.text(r, "stuId"))) {
                if (r.get("userId") != null && !Ops.same(r.get("userId"), user.get("userId"))) {
                    throw ApiError.fail("该学号已被其他账号领取");
                }
                r.put("userId", user.get("userId"));
                grantCourse(store, user.get("userId"), c.get("courseId"));
                return true;
            }
        }
        return false;
    }

    // ================================================================ certificates

    /**
     * The certificate of (user, key = "courseId" | "planId", id): the stored one, or a new one drawn when
     * eligible; null when not eligible.
     */
    static JSONObject cert(Req req, JSONObject user, String key, Object id, String title, boolean eligible) {
        Store store = req.store();
        for (JSONObject c : store.findAll("certs", key, id)) {
            if (Ops.same(c.get("userId"), user.get("userId"))) {
                return c;
            }
        }
        if (!eligible) {
            return null;
        }
        String name = Ops.text(user, "stuName").isEmpty() ? Ops.text(user, "nickName") : Ops.text(user, "stuName");
        byte[] png = CertImage.draw(name, title, LocalDate.now().toString(),
                "No. " + user.get("userId") + " - " + key.replace("Id", "") + " " + id);
        String file = store.saveFile(png, "cert.png", "image/png", user.get("userId"));
        JSONObject c = new JSONObject(true);
        c.put("userId", user.get("userId"));
        c.put(key, id);
        c.put("stuName", name);
        c.put("certUrl", "/files/" + file);
        c.put("certHash", "0x" + file.substring(0, 64));
        store.insert("certs", c);
        return c;
    }

    /** CertEntity with an absolute URL for this request's host. */
    static JSONObject certView(Req req, JSONObject c) {
        JSONObject v = new JSONObject(true);
        String url = Ops.text(c, "certUrl");
        v.put("certUrl", url.startsWith("/") ? req.baseUrl() + url : url);
        v.put("certHash", Ops.text(c, "certHash"));
        v.put("stuName", Ops.text(c, "stuName"));
        return v;
    }

    /** user/cert.do (courseId, id = the user): the course certificate, issued once every day is studied. */
    static Object courseCert(Req req) throws ApiError {
        JSONObject user = req.needUser();
        if (req.has("id") && !Ops.same(req.param("id"), user.get("userId"))) {
            throw ApiError.fail("只能查看自己的证书");
        }
        JSONObject c = course(req.store(), req.required("courseId"));
        if (bought(req.store(), user, c.get("courseId")) == null) {
            throw ApiError.fail("请先购买课程");
        }
        JSONObject cert = cert(req, user, "courseId", c.get("courseId"), Ops.text(c, "courseTitle"),
                courseDone(req.store(), user.get("userId"), c.get("courseId")));
        if (cert == null) {
            throw ApiError.fail("学完全部课时后才能获得证书");
        }
        return certView(req, cert);
    }

    /**
     * my/info/job/apply.do (courseId): may the caller apply to the course's partner jobs. status "1"
     * with the résumé's URL (user.cv), "2" when the course is done but no résumé is uploaded yet (url
     * ""), "3" not bought, "4" not finished; 3 and 4 carry the reason in the envelope's msg, which the
     * app shows.
     */
    static Object jobApplyStatus(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = course(store, req.required("courseId"));
        String status;
        String msg = "success";
        if (bought(store, user, c.get("courseId")) == null) {
            status = "3";
            msg = "购买课程后才能投递合作企业的岗位";
        } else if (!courseDone(store, user.get("userId"), c.get("courseId"))) {
            status = "4";
            msg = "学完全部课时后即可投递合作企业的岗位";
        } else {
            status = Ops.text(user, "cv").isEmpty() ? "2" : "1";
        }
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        data.put("url", Ops.text(user, "cv"));
        return new Raw(Router.envelope(200, msg, data));
    }

    /** Parses a JSON array field sent as text (e.g. answerJosnStr); code 400 when it is not one. */
    static JSONArray jsonArray(String text) throws ApiError {
        try {
            Object o = JSON.parse(text);
            if (o instanceof JSONArray) {
                return (JSONArray) o;
            }
        } catch (RuntimeException e) {
            // falls through
        }
        throw ApiError.bad("参数格式错误");
    }

    /** A certificate picture drawn on the server: PNG with the holder's name, the title and the date. */
    static final class CertImage {

        private CertImage() {
        }

        /** The lines in Chinese; where the machine has no font for them, in Latin letters (the ids in plain). */
        static byte[] draw(String name, String title, String day, String ids) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(800, 560,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                    java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(new java.awt.Color(0xFFFDF6E3));
            g.fillRect(0, 0, 800, 560);
            g.setColor(new java.awt.Color(0xFFB8860B));
            g.setStroke(new java.awt.BasicStroke(8));
            g.drawRect(20, 20, 760, 520);
            g.setColor(new java.awt.Color(0xFF2B2C2D));
            center(g, "结业证书", "CERTIFICATE OF COMPLETION", 40, 130);
            center(g, name, "Certificate holder", 32, 250);
            center(g, "完成了《" + title + "》的全部学习", ids, 24, 330);
            center(g, day, day, 20, 460);
            g.dispose();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }

        /** Draws a line centred, in a font that can show it, else its fallback. */
        private static void center(java.awt.Graphics2D g, String text, String fallback, int size, int y) {
            java.awt.Font font = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, size);
            if (font.canDisplayUpTo(text) >= 0) {
                java.awt.Font found = null;
                for (java.awt.Font f : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts()) {
                    if (f.canDisplayUpTo(text) < 0) {
                        found = f.deriveFont(java.awt.Font.BOLD, size);
                        break;
                    }
                }
                if (found == null) {
                    text = fallback;
                } else {
                    font = found;
                }
            }
            g.setFont(font);
            int w = g.getFontMetrics().stringWidth(text);
            g.drawString(text, (800 - w) / 2, y);
        }
    }
}
