package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import stubserver.Router.Auth;

/**
 * Stand-in backend: the user's profile and account, school info, messages.
 * Public profile tabs, avatar and nickname, birthday, hometown, GitHub gist, the V1 work/education
 * lists, the delivery address, the V2 résumé (base info, work, education, attached file), system
 * parameters, the school tree and student info, messages, collections, purchased wiki items.
 *
 * Collections: userWorks {id, userId, jobType, companyName, post, joinTime, quitTime, workDes};
 * userEdus {id, userId, education, schoolName, timePart, eduDes}; addresses {id, userId, recName,
 * recPhone, recLoc, recAddr, locLat, locLong}; cvs {id, userId, cvName, cvAvatar, cvSex, cvBirthday,
 * cvWorkday, cvLivecity, cvWebsite, cvFileUrl}; cvWorks {id, cvId, userId, workCompanyName, workDuring,
 * workPost, workNature, workContent}; cvEdus {id, cvId, userId, eduSchoolName, eduQualification,
 * eduMajor, eduDuring, eduContent}; schools {id, fid ("" for a school), title}; messages {id, userId,
 * kind (1 notice, 2 message), msgType, outId, msgTitle, msgContent, comment, imgUrl, fromUserId,
 * lecturerId, readStatus (0 unread; HomeRoutes counts them for user/msg/newlines.do)}; reports {id, userId,
 * type (3 group chat), outId, reason, status (0 to be handled)}. User fields: birthday, homeCity, githubGist, githubAccount, cv (résumé URL),
 * stuName, studentId, stuSchool, stuMajor, stuGrade, schoolObj, majorObj, pushId.
 * Read from other areas: relations buy.course, collect.course, collect.article, collect.news,
 * collect.content, buy.word, buy.content; courses (progress by CourseRoutes' day helpers), plans,
 * planGroupMembers, certs, userTasks, articles, news, wikiWords, wikiContents.
 * Config: sysParams {share_url_resume, share_url_company, …}.
 */
public final class ProfileRoutes {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern GIST = Pattern.compile("^https?://gist\\.github\\.com/[A-Za-z0-9-]+/[0-9a-fA-F]+/?$");
    private static final String[] DATE_FORMATS = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyy.MM.dd", "yyyy年MM月dd日",
            "yyyy-MM", "yyyy年MM月"};

    private ProfileRoutes() {
    }

    public static void register(Router r) {
        r.emd("user/home.do", Auth.OPTIONAL, ProfileRoutes::home);
        r.emd("user/modify.do", Auth.LOGIN, ProfileRoutes::modify);
        r.emd("my/info/modify/birthday.do", Auth.LOGIN, ProfileRoutes::birthday);
        r.emd("my/info/modify/hometown.do", Auth.LOGIN, req -> {
            String city = req.str("hometown", "").trim();
            if (city.isEmpty()) {
                throw ApiError.bad("请填写居住地");
            }
            touch(req.needUser()).put("homeCity", city);
            return "";
        });
        r.emd("user/github/apply.do", Auth.LOGIN, ProfileRoutes::githubApply);
        r.emd("user/github/get.do", Auth.LOGIN, req -> Ops.text(req.needUser(), "githubAccount"));
        r.emd("user/setPushId.do", Auth.LOGIN, req -> {
            touch(req.needUser()).put("pushId", req.required("pushId"));
            return "";
        });
        // V1 profile lists
        r.emd("my/info/work/add.do", Auth.LOGIN, req -> upsertOwn(req, "userWorks", "companyName", "请填写公司名称",
                "jobType", "companyName", "post", "joinTime", "quitTime", "workDes"));
        r.emd("my/info/edu/add.do", Auth.LOGIN, req -> upsertOwn(req, "userEdus", "schoolName", "请填写学校名称",
                "education", "schoolName", "timePart", "eduDes"));
        r.emd("my/info/work/delete.do", Auth.LOGIN, req -> deleteOwn(req, "userWorks", req.required("workId")));
        r.emd("my/info/edu/delete.do", Auth.LOGIN, req -> deleteOwn(req, "userEdus", req.required("eduId")));
        // Delivery address
        r.emd("user/recAddr/details.do", Auth.LOGIN, req -> {
            JSONObject a = req.store().find("addresses", "userId", req.needUser().get("userId"));
            return a == null ? null : Ops.pick(a, "id", "recName", "recPhone", "recLoc", "recAddr", "locLat", "locLong");
        });
        r.emd("user/recAddr/initOrModify.do", Auth.LOGIN, ProfileRoutes::saveAddress);
        // V2 résumé
        r.emd("user/cv/details.do", Auth.LOGIN, ProfileRoutes::cvDetails);
        r.emd("user/cv/info/initOrModify.do", Auth.LOGIN, ProfileRoutes::saveCvInfo);
        r.emd("user/cv/work/initOrModify.do", Auth.LOGIN, req -> saveCvItem(req, "cvWorks", "workCompanyName",
                "请填写公司名称", "workCompanyName", "workDuring", "workPost", "workNature", "workContent"));
        r.emd("user/cv/edu/initOrModify.do", Auth.LOGIN, req -> saveCvItem(req, "cvEdus", "eduSchoolName",
                "请填写学校名称", "eduSchoolName", "eduQualification", "eduMajor", "eduDuring", "eduContent"));
        r.emd("user/cv/work/details.do", Auth.LOGIN, req -> cvItem(req, "cvWorks", req.required("workId")));
        r.emd("user/cv/edu/details.do", Auth.LOGIN, req -> cvItem(req, "cvEdus", req.required("eduId")));
        r.emd("user/cv/work/delete.do", Auth.LOGIN, req -> deleteCvItem(req, "cvWorks", req.required("workId")));
        r.emd("user/cv/edu/delete.do", Auth.LOGIN, req -> deleteCvItem(req, "cvEdus", req.required("eduId")));
        r.emd("my/info/cv/get.do", Auth.LOGIN, req -> Ops.text(req.needUser(), "cv"));
        r.emd("my/info/cv/upload.do", Auth.LOGIN, ProfileRoutes::uploadResume);
        r.emd("sys/params.do", Auth.PUBLIC, req -> {
            JSONObject p = req.store().config().getJSONObject("sysParams");
            return p == null ? new JSONObject() : p;
        });
        // School
        r.emd("others/school/list.do", Auth.PUBLIC, ProfileRoutes::schools);
        r.emd("user/school/add.do", Auth.LOGIN, ProfileRoutes::saveSchool);
        // Messages
        r.emd("user/msg/list.do", Auth.LOGIN, ProfileRoutes::messages);
        r.emd("others/tipoff.do", Auth.LOGIN, ProfileRoutes::tipoff);
        // Collections and purchases
        r.emd("user/collect/list2.do", Auth.LOGIN, ProfileRoutes::collections);
        // Bought words as the wiki lists send them (follower and content counts).
        r.emd("user/order/word/list.do", Auth.LOGIN, req -> WikiRoutes.words(req.store(), Ops.page(targets(req.store(),
                "buy.word", req.needUser(), "wikiWords"), req), req.user()));
        r.emd("user/order/content/list.do", Auth.LOGIN, req -> WikiRoutes.contents(req.store(), Ops.page(
                targets(req.store(), "buy.content", req.needUser(), "wikiContents"), req), req.user()));
    }

    // ---------------------------------------------------------------- shared

    /** Stamps the user's changeTime (the app compares it when caching). */
    static JSONObject touch(JSONObject user) {
        user.put("changeTime", Ops.now());
        return user;
    }

    /**
     * A date as epoch ms: digits are taken as ms, else yyyy-MM-dd, yyyy/MM/dd, yyyy.MM.dd,
     * yyyy年MM月dd日, yyyy-MM or yyyy年MM月 (local time). Null for "", code 400 for anything else.
     */
    static Long parseDate(String text, String name) throws ApiError {
        String s = text == null ? "" : text.trim();
        if (s.isEmpty()) {
            return null;
        }
        if (s.matches("-?\\d{9,}")) {
            return Long.parseLong(s);
        }
        if (!s.matches("(19|20)\\d\\d\\D.*")) {
            throw ApiError.bad("日期格式错误 " + name);
        }
        for (String f : DATE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(f, Locale.CHINA);
            format.setLenient(false);
            try {
                ParsePosition pos = new ParsePosition(0);
                Date d = format.parse(s, pos);
                if (d != null && pos.getIndex() == s.length()) {
                    return d.getTime();
                }
            } catch (RuntimeException ignored) {
                // next format
            }
        }
        throw ApiError.bad("日期格式错误 " + name);
    }

    /** The user's résumé (one per user), or null. */
    static JSONObject cvOf(Store store, Object userId) {
        return store.find("cvs", "userId", userId);
    }

    /** The caller's résumé, created empty when missing. */
    private static JSONObject ownCv(Store store, JSONObject user) {
        JSONObject cv = cvOf(store, user.get("userId"));
        if (cv == null) {
            cv = new JSONObject(true);
            cv.put("userId", user.get("userId"));
            cv.put("cvName", "");
            cv.put("cvSex", 0);
            cv.put("cvBirthday", 0);
            cv.put("cvWorkday", 0);
            cv.put("cvFileUrl", Ops.text(user, "cv"));
            store.insert("cvs", cv);
        }
        return cv;
    }

    /** The targets (records of coll) of the user's relations of that kind, newest relation first. */
    static List<JSONObject> targets(Store store, String kind, JSONObject user, String coll) {
        List<JSONObject> rows = Ops.newestFirst(Ops.filter(store, "relations", r ->
                kind.equals(r.getString("kind")) && Ops.same(r.get("userId"), user.get("userId"))), "id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) {
            JSONObject t = store.byId(coll, r.get("targetId"));
            if (t != null) {
                out.add(t);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- profile

    /**
     * user/home.do (type, id; id "" = the caller): type 1 {user (UserEntity + weid, githubAccount,
     * githubGist; the phone only for oneself), edus, works}, 2 {studys [CourseLearnEntity] of the
     * bought courses}, 3 {followers [OtherEntity]}.
     */
    static Object home(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject user = req.has("id") ? Ops.get(store, "users", req.param("id")) : req.needUser();
        boolean self = caller != null && Ops.same(caller.get("userId"), user.get("userId"));
        int type = req.intParam("type", 1);
        JSONObject out = new JSONObject(true);
        if (type == 1) {
            JSONObject v = UserRoutes.userView(store, user, caller);
            if (!self) {
                v.put("phone", "");
            }
            v.put("weid", Ops.text(user, "weid"));
            v.put("githubAccount", Ops.text(user, "githubAccount"));
            v.put("githubGist", Ops.text(user, "githubGist"));
            out.put("user", v);
            out.put("edus", own(store, "userEdus", user, "id", "education", "schoolName", "timePart", "eduDes"));
            out.put("works", own(store, "userWorks", user, "id", "jobType", "companyName", "post", "joinTime",
                    "quitTime", "workDes"));
        } else if (type == 2) {
            JSONArray studys = new JSONArray();
            for (JSONObject course : targets(store, "buy.course", user, "courses")) {
                // As course/calendar.do counts them.
                Object courseId = course.get("courseId");
                List<JSONObject> days = CourseRoutes.days(store, courseId);
                int finished = CourseRoutes.finishedDays(store, user.get("userId"), courseId);
                int clocked = 0;
                for (JSONObject d : days) {
                    clocked += CourseRoutes.clock(store, user.get("userId"), d.get("hourId")) == null ? 0 : 1;
                }
                JSONObject v = new JSONObject(true);
                v.put("courseId", course.getLongValue("courseId"));
                v.put("courseInfo", CourseRoutes.courseBrief(store, course));
                v.put("clockDays", clocked);
                v.put("finishDays", finished);
                v.put("ratePercent", days.isEmpty() ? 0 : finished * 100 / days.size());
                v.put("hasCert", !days.isEmpty() && finished == days.size());
                studys.add(v);
            }
            out.put("studys", studys);
        } else if (type == 3) {
            out.put("followers", SocialRoutes.followersOf(store, user.get("userId"), caller));
        } else {
            throw ApiError.bad("参数错误 type");
        }
        return out;
    }

    /** The user's records of coll, oldest first, with just those keys ("" for missing texts). */
    private static JSONArray own(Store store, String coll, JSONObject user, String... keys) {
        List<JSONObject> list = Ops.newestFirst(store.findAll(coll, "userId", user.get("userId")), "id");
        Collections.reverse(list);
        JSONArray out = new JSONArray();
        for (JSONObject o : list) {
            out.add(Ops.defaults(Ops.pick(o, keys), "", keys));
        }
        return out;
    }

    /**
     * user/modify.do, multipart (file part headImg, text part nickName), each optional but not both
     * missing: stores the avatar and sets userHeadImg and/or nickName.
     */
    static Object modify(Req req) throws ApiError {
        JSONObject user = req.needUser();
        Req.Part head = req.file("headImg");
        String nick = req.param("nickName");
        if (head == null && nick == null) {
            throw ApiError.bad("请修改昵称或头像");
        }
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty()) {
                throw ApiError.bad("昵称不能为空");
            }
            if (nick.length() > 20) {
                throw ApiError.bad("昵称不能超过20个字");
            }
        }
        if (head != null && head.data.length == 0) {
            throw ApiError.bad("头像文件为空");
        }
        if (head != null) {
            user.put("userHeadImg", FileRoutes.save(req, head));
        }
        if (nick != null) {
            user.put("nickName", nick);
        }
        touch(user);
        return "";
    }

    /** my/info/modify/birthday.do (birthday yyyy-MM-dd): user.birthday in epoch ms, not in the future. */
    static Object birthday(Req req) throws ApiError {
        JSONObject user = req.needUser();
        Long ms = parseDate(req.required("birthday"), "birthday");
        if (ms > Ops.now()) {
            throw ApiError.bad("生日不能晚于今天");
        }
        touch(user).put("birthday", ms);
        return "";
    }

    /**
     * user/github/apply.do (githubGist): a gist link (https://gist.github.com/<account>/<id>) to bind
     * the GitHub account; the account itself is confirmed by review, so it is cleared until then.
     * "" unbinds.
     */
    static Object githubApply(Req req) throws ApiError {
        JSONObject user = req.needUser();
        String gist = req.str("githubGist", "").trim();
        if (!gist.isEmpty() && !GIST.matcher(gist).matches()) {
            throw ApiError.bad("Gist链接格式不正确");
        }
        if (!gist.equals(Ops.text(user, "githubGist"))) {
            user.put("githubGist", gist);
            user.put("githubAccount", "");
            touch(user);
        }
        return "";
    }

    /** Upsert of the caller's record (id given = update, owned), the fields as sent; required must be non-empty. */
    private static Object upsertOwn(Req req, String coll, String required, String requiredMsg, String... fields)
            throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        if (req.str(required, "").trim().isEmpty()) {
            throw ApiError.bad(requiredMsg);
        }
        JSONObject rec;
        if (req.has("id")) {
            rec = Ops.get(store, coll, req.param("id"));
            if (!Ops.same(rec.get("userId"), user.get("userId"))) {
                throw ApiError.fail("只能修改自己的记录");
            }
        } else {
            rec = new JSONObject(true);
            rec.put("userId", user.get("userId"));
        }
        for (String f : fields) {
            rec.put(f, req.str(f, "").trim());
        }
        rec.put("modifyTime", Ops.now());
        if (!req.has("id")) {
            store.insert(coll, rec);
        }
        return String.valueOf(rec.get("id"));
    }

    private static Object deleteOwn(Req req, String coll, String id) throws ApiError {
        Store store = req.store();
        JSONObject rec = Ops.get(store, coll, id);
        if (!Ops.same(rec.get("userId"), req.needUser().get("userId"))) {
            throw ApiError.fail("只能删除自己的记录");
        }
        store.remove(coll, rec);
        return "";
    }

    /** user/recAddr/initOrModify.do (id, recName, recPhone, recLoc, recAddr, locLat, locLong): the caller's one address. */
    static Object saveAddress(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        String name = req.str("recName", "").trim();
        String phone = req.str("recPhone", "").trim();
        String loc = req.str("recLoc", "").trim();
        String addr = req.str("recAddr", "").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请填写收货人");
        }
        if (!PHONE.matcher(phone).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        if (loc.isEmpty() || addr.isEmpty()) {
            throw ApiError.bad("请填写收货地址");
        }
        JSONObject a = store.find("addresses", "userId", user.get("userId"));
        if (req.has("id") && (a == null || !Ops.same(a.get("id"), req.param("id")))) {
            throw ApiError.notFound("地址不存在");
        }
        boolean create = a == null;
        if (create) {
            a = new JSONObject(true);
            a.put("userId", user.get("userId"));
        }
        a.put("recName", name);
        a.put("recPhone", phone);
        a.put("recLoc", loc);
        a.put("recAddr", addr);
        a.put("locLat", req.str("locLat", ""));
        a.put("locLong", req.str("locLong", ""));
        if (create) {
            store.insert("addresses", a);
        }
        return String.valueOf(a.get("id"));
    }

    // ---------------------------------------------------------------- résumé

    /**
     * user/cv/details.do (userId): {cv UserResumeBean with eduList and workList (null when the user
     * has none), planList [CourseProxyEntity] of the plans the user joined}.
     */
    static Object cvDetails(Req req) throws ApiError {
        Store store = req.store();
        req.needUser();
        JSONObject user = Ops.get(store, "users", req.required("userId"));
        JSONObject cv = cvOf(store, user.get("userId"));
        JSONObject out = new JSONObject(true);
        if (cv == null) {
            out.put("cv", null);
        } else {
            JSONObject v = Ops.pick(cv, "id", "userId", "cvName", "cvAvatar", "cvSex", "cvBirthday", "cvWorkday",
                    "cvLivecity", "cvWebsite", "cvFileUrl");
            Ops.defaults(v, "", "cvName", "cvAvatar", "cvLivecity", "cvWebsite", "cvFileUrl");
            Ops.defaults(v, 0, "cvSex", "cvBirthday", "cvWorkday");
            v.put("eduList", cvItems(store, "cvEdus", cv));
            v.put("workList", cvItems(store, "cvWorks", cv));
            out.put("cv", v);
        }
        JSONArray plans = new JSONArray();
        List<JSONObject> members = Ops.filter(store, "planGroupMembers", m -> Ops.same(m.get("userId"), user.get("userId"))
                && (m.getIntValue("memberType") == 1 || m.getIntValue("memberType") == 3));
        members.sort(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("joinTime")));
        for (JSONObject m : members) {
            JSONObject plan = store.byId("plans", m.get("planId"));
            if (plan == null) {
                continue;
            }
            JSONObject info = new JSONObject(true);
            info.put("id", plan.get("id"));
            info.put("planTitle", Ops.text(plan, "planTitle"));
            info.put("planCover", Ops.text(plan, "planCover"));
            info.put("price", Ops.text(plan, "price"));
            info.put("lecturer", CourseRoutes.lecturerView(store, plan.get("lecturerId"), null));
            // Graduated once the plan's certificate is issued; the score sums the marked tasks.
            boolean graduated = !Ops.filter(store, "certs", c -> Ops.same(c.get("planId"), plan.get("id"))
                    && Ops.same(c.get("userId"), user.get("userId"))).isEmpty();
            int score = 0;
            for (JSONObject t : store.findAll("userTasks", "userId", user.get("userId"))) {
                score += Ops.same(t.get("planId"), plan.get("id")) ? t.getIntValue("userScore") : 0;
            }
            JSONObject v = new JSONObject(true);
            v.put("id", m.get("id"));
            v.put("planInfo", info);
            v.put("userPlanStatus", graduated ? 2 : 1);
            v.put("score", score);
            v.put("comment", Ops.text(m, "comment"));
            v.put("createTime", m.get("joinTime"));
            plans.add(v);
        }
        out.put("planList", plans);
        return out;
    }

    private static JSONArray cvItems(Store store, String coll, JSONObject cv) {
        List<JSONObject> list = Ops.newestFirst(store.findAll(coll, "cvId", cv.get("id")), "id");
        JSONArray out = new JSONArray();
        for (JSONObject o : list) {
            JSONObject v = new JSONObject(true);
            v.putAll(o);
            v.remove("createTime");
            v.remove("modifyTime");
            out.add(v);
        }
        return out;
    }

    /**
     * user/cv/info/initOrModify.do (id, cvName, cvAvatar, cvSex, cvBirthday, cvWorkday, cvLivecity,
     * cvWebsite): the caller's résumé base info; dates as text or ms. The first save earns the VLE
     * reward of event 1 when configured.
     */
    static Object saveCvInfo(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject cv = cvOf(store, user.get("userId"));
        if (req.has("id") && (cv == null || !Ops.same(cv.get("id"), req.param("id")))) {
            throw ApiError.fail("只能修改自己的简历");
        }
        String name = req.str("cvName", "").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请填写姓名");
        }
        int sex = req.intParam("cvSex", 0);
        if (sex < 0 || sex > 2) {
            throw ApiError.bad("参数错误 cvSex");
        }
        Long birthday = parseDate(req.param("cvBirthday"), "cvBirthday");
        Long workday = parseDate(req.param("cvWorkday"), "cvWorkday");
        if ((birthday != null && birthday > Ops.now()) || (workday != null && workday > Ops.now())) {
            throw ApiError.bad("日期不能晚于今天");
        }
        boolean first = cv == null || Ops.text(cv, "cvName").isEmpty();
        cv = ownCv(store, user);
        cv.put("cvName", name);
        cv.put("cvAvatar", req.str("cvAvatar", Ops.text(cv, "cvAvatar")));
        cv.put("cvSex", sex);
        cv.put("cvBirthday", birthday == null ? 0 : birthday);
        cv.put("cvWorkday", workday == null ? 0 : workday);
        cv.put("cvLivecity", req.str("cvLivecity", "").trim());
        cv.put("cvWebsite", req.str("cvWebsite", "").trim());
        cv.put("modifyTime", Ops.now());
        if (first) {
            ChainRoutes.reward(store, user, 1, null);
        }
        return String.valueOf(cv.get("id"));
    }

    /** Upsert of a résumé item (id given = update); cvId, when sent, must be the caller's résumé. */
    private static Object saveCvItem(Req req, String coll, String required, String requiredMsg, String... fields)
            throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject cv = ownCv(store, user);
        if (req.has("cvId") && !Ops.same(cv.get("id"), req.param("cvId"))) {
            throw ApiError.fail("只能修改自己的简历");
        }
        if (req.str(required, "").trim().isEmpty()) {
            throw ApiError.bad(requiredMsg);
        }
        JSONObject rec;
        if (req.has("id")) {
            rec = Ops.get(store, coll, req.param("id"));
            if (!Ops.same(rec.get("cvId"), cv.get("id"))) {
                throw ApiError.fail("只能修改自己的简历");
            }
        } else {
            rec = new JSONObject(true);
            rec.put("cvId", cv.get("id"));
            rec.put("userId", user.get("userId"));
        }
        for (String f : fields) {
            rec.put(f, req.str(f, "").trim());
        }
        rec.put("modifyTime", Ops.now());
        if (!req.has("id")) {
            store.insert(coll, rec);
        }
        return String.valueOf(rec.get("id"));
    }

    private static Object cvItem(Req req, String coll, String id) throws ApiError {
        JSONObject rec = Ops.get(req.store(), coll, id);
        JSONObject v = new JSONObject(true);
        v.putAll(rec);
        return v;
    }

    private static Object deleteCvItem(Req req, String coll, String id) throws ApiError {
        Store store = req.store();
        JSONObject rec = Ops.get(store, coll, id);
        JSONObject cv = cvOf(store, req.needUser().get("userId"));
        if (cv == null || !Ops.same(rec.get("cvId"), cv.get("id"))
                || (req.has("cvId") && !Ops.same(req.param("cvId"), cv.get("id")))) {
            throw ApiError.fail("只能删除自己的简历内容");
        }
        store.remove(coll, rec);
        return "";
    }

    /** my/info/cv/upload.do, multipart part file (PDF or Word): stored; its URL becomes the user's résumé. */
    static Object uploadResume(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        Req.Part part = req.file("file");
        if (part == null || part.data.length == 0) {
            throw ApiError.bad("请选择文件");
        }
        String name = part.fileName == null ? "" : part.fileName.toLowerCase(Locale.ROOT);
        if (!(name.endsWith(".pdf") || name.endsWith(".doc") || name.endsWith(".docx"))) {
            throw ApiError.bad("请选择PDF或者Word文件");
        }
        String url = FileRoutes.save(req, part);
        touch(user).put("cv", url);
        JSONObject cv = cvOf(store, user.get("userId"));
        if (cv != null) {
            cv.put("cvFileUrl", url);
        }
        return url;
    }

    // ---------------------------------------------------------------- school

    /** others/school/list.do (fid): the schools (fid "") or the majors of school fid, [{id, title}]. */
    static Object schools(Req req) {
        String fid = req.str("fid", "");
        JSONArray out = new JSONArray();
        for (JSONObject s : req.store().all("schools")) {
            String own = Ops.text(s, "fid");
            if (fid.isEmpty() ? (own.isEmpty() || "0".equals(own)) : fid.equals(own)) {
                out.add(Ops.pick(s, "id", "title"));
            }
        }
        return out;
    }

    /**
     * user/school/add.do (stuName, stuNo, collegeId, majorId, grade, stuSchool, stuMajor): the
     * caller's student info; a chosen school (and major) must exist, typed names are kept as typed.
     */
    static Object saveSchool(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        String name = req.str("stuName", "").trim();
        String school = req.str("stuSchool", "").trim();
        String major = req.str("stuMajor", "").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请填写姓名");
        }
        if (school.isEmpty()) {
            throw ApiError.bad("请填写学校");
        }
        JSONObject schoolObj = new JSONObject(true);
        schoolObj.put("id", "");
        schoolObj.put("title", school);
        JSONObject majorObj = new JSONObject(true);
        majorObj.put("id", "");
        majorObj.put("title", major);
        if (req.has("collegeId")) {
            JSONObject s = store.byId("schools", req.param("collegeId"));
            if (s == null || !(Ops.text(s, "fid").isEmpty() || "0".equals(Ops.text(s, "fid")))) {
                throw ApiError.notFound("学校不存在");
            }
            schoolObj.put("id", s.get("id"));
            schoolObj.put("title", s.get("title"));
            school = Ops.text(s, "title");
            if (req.has("majorId")) {
                JSONObject m = store.byId("schools", req.param("majorId"));
                if (m == null || !Ops.same(m.get("fid"), s.get("id"))) {
                    throw ApiError.notFound("专业不存在");
                }
                majorObj.put("id", m.get("id"));
                majorObj.put("title", m.get("title"));
                major = Ops.text(m, "title");
            }
        } else if (req.has("majorId")) {
            throw ApiError.bad("请先选择学校");
        }
        user.put("stuName", name);
        user.put("studentId", req.str("stuNo", "").trim());
        user.put("stuGrade", req.str("grade", "").trim());
        user.put("stuSchool", school);
        user.put("stuMajor", major);
        user.put("schoolObj", schoolObj);
        user.put("majorObj", majorObj);
        touch(user);
        return "";
    }

    // ---------------------------------------------------------------- messages, collections

    /**
     * user/msg/list.do (type 1 notices / 2 messages): the caller's, newest first, with the sender
     * (replyUser) or the answering mentor; listing marks them read.
     */
    static Object messages(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        if (type != 1 && type != 2) {
            throw ApiError.bad("参数错误 type");
        }
        List<JSONObject> list = Ops.newestFirst(Ops.filter(store, "messages", m ->
                Ops.same(m.get("userId"), user.get("userId")) && m.getIntValue("kind") == type), "id");
        JSONArray out = new JSONArray();
        for (JSONObject m : list) {
            JSONObject v = Ops.pick(m, "id", "msgType", "outId", "msgTitle", "msgContent", "comment", "imgUrl",
                    "createTime");
            Ops.defaults(v, "", "outId", "msgTitle", "msgContent", "comment", "imgUrl");
            JSONObject from = m.get("fromUserId") == null ? null : store.byId("users", m.get("fromUserId"));
            v.put("replyUser", from == null ? null : SocialRoutes.otherView(store, from, user));
            JSONObject lec = m.get("lecturerId") == null ? null : store.byId("lecturers", m.get("lecturerId"));
            v.put("mentor", lec == null ? null : TeacherRoutes.lecturerView(store, lec, user));
            out.add(v);
            m.put("readStatus", 1);
        }
        return out;
    }

    /**
     * user/collect/list2.do: {courseList, articleList, news (infoType 1), policys (infoType 2),
     * contents} of the caller's collect.* relations, newest first.
     */
    static Object collections(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> news = new ArrayList<>();
        List<JSONObject> policys = new ArrayList<>();
        for (JSONObject n : targets(store, "collect.news", user, "news")) {
            JSONObject v = new JSONObject(true);
            v.putAll(n);
            v.put("youCollect", true);
            v.put("youLike", Ops.flag(store, "like.news", user.get("userId"), n.get(store.idKey("news"))));
            (n.getIntValue("infoType") == 2 ? policys : news).add(v);
        }
        JSONObject out = new JSONObject(true);
        out.put("courseList", targets(store, "collect.course", user, "courses"));
        out.put("articleList", targets(store, "collect.article", user, "articles"));
        out.put("news", news);
        out.put("policys", policys);
        out.put("contents", targets(store, "collect.content", user, "wikiContents"));
        return out;
    }

    /** others/tipoff.do (type 1–3, 3 = a group chat; outId; reason): a report for the operators, once per target. */
    static Object tipoff(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        if (type < 1 || type > 3) {
            throw ApiError.bad("参数错误 type");
        }
        String outId = req.required("outId");
        String reason = req.str("reason", "").trim();
        if (reason.isEmpty()) {
            throw ApiError.bad("请填写举报原因");
        }
        for (JSONObject r : store.findAll("reports", "outId", outId)) {
            if (Ops.same(r.get("userId"), user.get("userId")) && r.getIntValue("type") == type
                    && r.getIntValue("status") == 0) {
                throw ApiError.fail("您已举报过,请等待处理");
            }
        }
        JSONObject rec = new JSONObject(true);
        rec.put("userId", user.get("userId"));
        rec.put("type", type);
        rec.put("outId", outId);
        rec.put("reason", reason);
        rec.put("status", 0);
        store.insert("reports", rec);
        return "";
    }
}
