package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.Router.Auth;

/**
 * Stand-in backend: lecturers (mentors) and digital tokens. The mentor list
 * and home page, follow, apprenticeship (apply, check, audit), the lecturer certification form, the
 * open-class application, the NFT types, list and application, the owner's to-do counts.
 *
 * Collections: lecturers {lecturerId, userId, lecturerName, lecturerDes, lecturerHeadImg, socialDuty,
 * tags, auditStatus (2 passed, 1 under review, 0 failed), auditDes, thinkTank, followNum,
 * youApplyOpenCourse}; lecturerStudents {id, lecturerId, userId, applyReason, userGoal, coopStatus
 * (1 pending, 2 accepted, 3 refused)}; openCourseApplies {id, lecturerId, userId, hisOpen, hisUrl,
 * shareTitle, status}; nftTypes {code, name, needGithubAcc} (seed); nfts {id, userId, nftName, nftIntro,
 * nftType, nftResourceUrl}; nftApplies {id, userId, nftIntro, nftTypeCode, prUrl, status (0 pending)}.
 * Read from other areas: courses, articles, plans, openCourses (by lecturerId), thinkTanks.
 * Config: lecturerAvatars [url], serviceQrcode {qrcodeUrl, title}, openCourseBannerImg/Url.
 */
public final class TeacherRoutes {

    /** Lecturer audit states (TeacherActivity). */
    static final int AUDIT_FAILED = 0;
    static final int AUDIT_PENDING = 1;
    static final int AUDIT_PASSED = 2;

    /** Apprenticeship states (TeacherLearnerAdapter). */
    private static final int STUDENT_PENDING = 1;
    private static final int STUDENT_ACCEPTED = 2;
    private static final int STUDENT_REFUSED = 3;

    private TeacherRoutes() {
    }

    static void setIdKeys(Store store) {
        store.setIdKey("lecturers", "lecturerId");
    }

    public static void register(Router r) {
        r.emd("lecturer/list2.do", Auth.OPTIONAL, TeacherRoutes::list);
        r.emd("lecturer/follow.do", Auth.LOGIN, TeacherRoutes::follow);
        r.emd("lecturer/home3.do", Auth.OPTIONAL, TeacherRoutes::home);
        r.emd("lecturer/plan/list.do", Auth.OPTIONAL, req -> ofLecturer(req, "plans", PlanRoutes::planView));
        r.emd("lecturer/article/list2.do", Auth.OPTIONAL, req -> ofLecturer(req, "articles",
                CourseRoutes::articleView));
        r.emd("lecturer/course/list.do", Auth.OPTIONAL, req -> ofLecturer(req, "courses",
                (store, c, caller) -> CourseRoutes.courseBrief(store, c)));
        r.emd("lecturer/student/list.do", Auth.OPTIONAL, TeacherRoutes::students);
        r.emd("lecturer/student/check.do", Auth.OPTIONAL, TeacherRoutes::studentCheck);
        r.emd("lecturer/student/apply.do", Auth.LOGIN, TeacherRoutes::studentApply);
        r.emd("lecturer/student/operation.do", Auth.LOGIN, TeacherRoutes::studentOperation);
        r.emd("lecturer/getDetails.do", Auth.LOGIN, req -> {
            JSONObject lec = mine(req.store(), req.needUser());
            return lec == null ? null : lecturerView(req.store(), lec, req.user());
        });
        r.emd("lecturer/getMine.do", Auth.LOGIN, req -> {
            JSONObject lec = mine(req.store(), req.needUser());
            return lec == null ? "" : Ops.text(lec, "lecturerId");
        });
        r.emd("lecturer/addOrModify.do", Auth.LOGIN, TeacherRoutes::addOrModify);
        r.emd("lecturer/apply/openCourse.do", Auth.LOGIN, TeacherRoutes::applyOpenCourse);
        r.emd("others/lecturer/defaultAvatarList.do", Auth.PUBLIC, TeacherRoutes::avatars);
        r.emd("others/waiterQrcode.do", Auth.PUBLIC, TeacherRoutes::serviceQrcode);
        r.emd("user/todo/list.do", Auth.LOGIN, TeacherRoutes::todo);
        r.emd("nft/type/list.do", Auth.PUBLIC, req -> {
            JSONArray out = new JSONArray();
            for (JSONObject t : req.store().all("nftTypes")) {
                JSONObject v = Ops.pick(t, "code", "name", "needGithubAcc");
                Ops.defaults(v, false, "needGithubAcc");
                out.add(v);
            }
            return out;
        });
        r.emd("nft/canApply.do", Auth.LOGIN, req -> pendingNft(req.store(), req.needUser()) == null);
        r.emd("nft/apply.do", Auth.LOGIN, TeacherRoutes::nftApply);
        r.emd("nft/list.do", Auth.OPTIONAL, TeacherRoutes::nftList);
    }

    // ---------------------------------------------------------------- shared

    /** The caller's lecturer record (users.lecturerId, else lecturers.userId), or null. */
    static JSONObject mine(Store store, JSONObject user) {
        if (user == null) {
            return null;
        }
        JSONObject lec = user.get("lecturerId") == null ? null : store.byId("lecturers", user.get("lecturerId"));
        return lec != null ? lec : store.find("lecturers", "userId", user.get("userId"));
    }

    /** A lecturer anyone may see (passed audit), or its owner's own record; else 404. */
    static JSONObject visible(Req req, String lecturerId) throws ApiError {
        JSONObject lec = req.store().byId("lecturers", lecturerId);
        if (lec == null || (lec.getIntValue("auditStatus") != AUDIT_PASSED && !isOwner(lec, req.user()))) {
            throw ApiError.notFound("导师不存在");
        }
        return lec;
    }

    static boolean isOwner(JSONObject lec, JSONObject user) {
        return user != null && Ops.same(lec.get("userId"), user.get("userId"));
    }

    /** TeacherEntity keys: counts from the store, youFollow/you for the caller. */
    static JSONObject lecturerView(Store store, JSONObject lec, JSONObject caller) {
        Object id = lec.get("lecturerId");
        JSONObject v = Ops.pick(lec, "lecturerId", "userId", "lecturerName", "lecturerDes", "lecturerHeadImg",
                "socialDuty", "tags", "auditDes");
        Ops.defaults(v, "", "lecturerName", "lecturerDes", "lecturerHeadImg", "socialDuty", "tags", "auditDes");
        v.put("auditStatus", lec.get("auditStatus") == null ? AUDIT_PENDING : lec.get("auditStatus"));
        v.put("followNum", lec.get("followNum") == null ? 0 : lec.get("followNum"));
        v.put("courseNum", store.findAll("courses", "lecturerId", id).size());
        v.put("youFollow", caller != null && Ops.flag(store, "follow.lecturer", caller.get("userId"), id));
        v.put("you", isOwner(lec, caller));
        v.put("youApplyOpenCourse", lec.getBooleanValue("youApplyOpenCourse"));
        // A think-tank mentor: marked so, or cooperating with a company (coopStatus 1, 31, 32).
        boolean thinkTank = lec.getIntValue("thinkTank") == 1;
        for (JSONObject t : store.findAll("thinkTanks", "lecturerId", id)) {
            int s = t.getIntValue("coopStatus");
            thinkTank |= s == 1 || s == 31 || s == 32;
        }
        v.put("thinkTank", thinkTank ? 1 : 0);
        return v;
    }

    // ---------------------------------------------------------------- mentor list, home

    /** lecturer/list2.do (page): approved lecturers, most followed first, as a JSON array. */
    static Object list(Req req) throws ApiError {
        Store store = req.store();
        List<JSONObject> all = Ops.filter(store, "lecturers", l -> l.getIntValue("auditStatus") == AUDIT_PASSED);
        all.sort(Comparator.comparingLong((JSONObject l) -> -l.getLongValue("followNum"))
                .thenComparingLong(l -> l.getLongValue("lecturerId")));
        JSONArray out = new JSONArray();
        for (JSONObject l : Ops.page(all, req)) {
            out.add(lecturerView(store, l, req.user()));
        }
        return out;
    }

    /** lecturer/follow.do (lecturerId, isFollow 1 follow / 0 unfollow): relation follow.lecturer + followNum. */
    static Object follow(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject lec = visible(req, req.required("lecturerId"));
        boolean on = Ops.onOff(req.intParam("isFollow", -1), 1, 0);
        if (on && isOwner(lec, user)) {
            throw ApiError.fail("不能关注自己");
        }
        Ops.toggle(req.store(), "follow.lecturer", user.get("userId"), lec.get("lecturerId"), on, lec, "followNum");
        return "";
    }

    /**
     * lecturer/home3.do (lecturerId): lecturerObj, isFollow, courseList, articleList, planList,
     * openCourseList (each the lecturer's records, newest first), openCourseBannerImg/Url (config).
     */
    static Object home(Req req) throws ApiError {
        Store store = req.store();
        JSONObject lec = visible(req, req.required("lecturerId"));
        JSONObject view = lecturerView(store, lec, req.user());
        Object id = lec.get("lecturerId");
        JSONObject out = new JSONObject(true);
        out.put("lecturerObj", view);
        out.put("isFollow", view.getBooleanValue("youFollow"));
        JSONObject caller = req.user();
        out.put("courseList", views(store, "courses", id, caller, (st, c, u) -> CourseRoutes.courseBrief(st, c)));
        out.put("articleList", views(store, "articles", id, caller, CourseRoutes::articleView));
        out.put("planList", views(store, "plans", id, caller, PlanRoutes::planView));
        out.put("openCourseList", views(store, "openCourses", id, caller, HomeRoutes::openCourseView));
        out.put("openCourseBannerImg", Ops.text(store.config(), "openCourseBannerImg"));
        out.put("openCourseBannerUrl", Ops.text(store.config(), "openCourseBannerUrl"));
        return out;
    }

    /** How another area shows one of its records to a caller (PlanRoutes.planView, ...). */
    interface RecordView {
        JSONObject of(Store store, JSONObject rec, JSONObject caller);
    }

    /** The lecturer's records of coll, newest first, each as the area's view. */
    private static JSONArray views(Store store, String coll, Object lecturerId, JSONObject caller, RecordView view) {
        JSONArray out = new JSONArray();
        for (JSONObject o : records(store, coll, lecturerId)) {
            out.add(view.of(store, o, caller));
        }
        return out;
    }

    /** The lecturer's records of coll, newest first; private articles stay out, as in home/article/list.do. */
    private static List<JSONObject> records(Store store, String coll, Object lecturerId) {
        List<JSONObject> all = store.findAll(coll, "lecturerId", lecturerId);
        all.removeIf(o -> "articles".equals(coll) && !CourseRoutes.isPublic(o));
        return Ops.newestFirst(all, store.idKey(coll));
    }

    /** lecturer/{plan,article,course}/list.do (lecturerId, page): the lecturer's records of coll, newest first. */
    static Object ofLecturer(Req req, String coll, RecordView view) throws ApiError {
        Store store = req.store();
        JSONObject lec = visible(req, req.required("lecturerId"));
        JSONArray out = new JSONArray();
        for (JSONObject o : Ops.page(records(store, coll, lec.get("lecturerId")), req)) {
            out.add(view.of(store, o, req.user()));
        }
        return out;
    }

    // ---------------------------------------------------------------- apprenticeship

    /** The caller's open (pending or accepted) apprenticeship with the lecturer, or null. */
    private static JSONObject openLink(Store store, Object lecturerId, Object userId) {
        for (JSONObject s : store.findAll("lecturerStudents", "lecturerId", lecturerId)) {
            int st = s.getIntValue("coopStatus");
            if (Ops.same(s.get("userId"), userId) && (st == STUDENT_PENDING || st == STUDENT_ACCEPTED)) {
                return s;
            }
        }
        return null;
    }

    /**
     * lecturer/student/list.do (lecturerId, page): [TeacherLearnerEntity]. The lecturer sees every
     * application; others see the accepted students and their own application.
     */
    static Object students(Req req) throws ApiError {
        Store store = req.store();
        JSONObject lec = visible(req, req.required("lecturerId"));
        JSONObject caller = req.user();
        boolean owner = isOwner(lec, caller);
        List<JSONObject> links = Ops.newestFirst(Ops.filter(store, "lecturerStudents", s ->
                Ops.same(s.get("lecturerId"), lec.get("lecturerId"))
                        && (owner || s.getIntValue("coopStatus") == STUDENT_ACCEPTED
                        || (caller != null && Ops.same(s.get("userId"), caller.get("userId"))))), "id");
        JSONArray out = new JSONArray();
        for (JSONObject s : Ops.page(links, req)) {
            JSONObject v = Ops.pick(s, "id", "lecturerId", "userId", "userGoal", "coopStatus", "createTime");
            Ops.defaults(v, "", "userGoal");
            JSONObject u = store.byId("users", s.get("userId"));
            v.put("userInfo", u == null ? null : SocialRoutes.otherView(store, u, caller));
            out.add(v);
        }
        return out;
    }

    /** lecturer/student/check.do (lecturerId): true when the caller has a pending or accepted application. */
    static Object studentCheck(Req req) throws ApiError {
        JSONObject user = req.user();
        String id = req.required("lecturerId");
        return user != null && openLink(req.store(), id, user.get("userId")) != null;
    }

    /** lecturer/student/apply.do (lecturerId, applyReason, userGoal): a pending apprenticeship. */
    static Object studentApply(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject lec = visible(req, req.required("lecturerId"));
        if (isOwner(lec, user)) {
            throw ApiError.fail("不能申请成为自己的学员");
        }
        String reason = req.str("applyReason", "").trim();
        String goal = req.str("userGoal", "").trim();
        if (reason.isEmpty() && goal.isEmpty()) {
            throw ApiError.bad("请填写申请理由");
        }
        JSONObject open = openLink(store, lec.get("lecturerId"), user.get("userId"));
        if (open != null) {
            throw ApiError.fail(open.getIntValue("coopStatus") == STUDENT_ACCEPTED
                    ? "您已是该导师的学员" : "您已申请过该导师,请等待审核");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("lecturerId", lec.get("lecturerId"));
        rec.put("userId", user.get("userId"));
        rec.put("applyReason", reason);
        rec.put("userGoal", goal);
        rec.put("coopStatus", STUDENT_PENDING);
        store.insert("lecturerStudents", rec);
        return String.valueOf(rec.get("id"));
    }

    /**
     * lecturer/student/operation.do (lecturerStudentId, type): the lecturer accepts (1 -> 2) or
     * refuses (2 -> 3) a pending application or ends an accepted one (3, removed); the applicant
     * withdraws a pending one (4, removed).
     */
    static Object studentOperation(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject link = Ops.get(store, "lecturerStudents", req.required("lecturerStudentId"));
        JSONObject lec = store.byId("lecturers", link.get("lecturerId"));
        boolean lecturer = lec != null && isOwner(lec, user);
        boolean applicant = Ops.same(link.get("userId"), user.get("userId"));
        int status = link.getIntValue("coopStatus");
        int type = req.intParam("type", 0);
        switch (type) {
            case 1:
            case 2:
                if (!lecturer) {
                    throw ApiError.fail("只有导师可以审核学员申请");
                }
                if (status != STUDENT_PENDING) {
                    throw ApiError.fail("该申请已处理");
                }
                link.put("coopStatus", type == 1 ? STUDENT_ACCEPTED : STUDENT_REFUSED);
                link.put("modifyTime", Ops.now());
                break;
            case 3:
                if (!lecturer) {
                    throw ApiError.fail("只有导师可以解除学员关系");
                }
                if (status != STUDENT_ACCEPTED) {
                    throw ApiError.fail("该学员关系未生效");
                }
                store.remove("lecturerStudents", link);
                break;
            case 4:
                if (!applicant) {
                    throw ApiError.fail("只能撤回自己的申请");
                }
                if (status != STUDENT_PENDING) {
                    throw ApiError.fail("该申请已处理");
                }
                store.remove("lecturerStudents", link);
                break;
            default:
                throw ApiError.bad("参数错误 type");
        }
        return "";
    }

    // ---------------------------------------------------------------- certification

    /**
     * lecturer/addOrModify.do (lecturerId, lecturerName, lecturerHeadImg, lecturerDes, socialDuty,
     * tags): creates the caller's lecturer profile (under review) or updates it; a passed profile
     * stays passed, a failed or pending one goes back to review. Answers the lecturerId.
     */
    static Object addOrModify(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject lec = mine(store, user);
        if (req.has("lecturerId") && (lec == null || !Ops.same(lec.get("lecturerId"), req.param("lecturerId")))) {
            throw ApiError.fail("只能修改自己的导师资料");
        }
        String name = req.str("lecturerName", "").trim();
        String head = req.str("lecturerHeadImg", lec == null ? "" : Ops.text(lec, "lecturerHeadImg")).trim();
        String des = req.str("lecturerDes", "").trim();
        List<String> tags = Ops.splitList(req.param("tags"));
        List<String> duty = Ops.splitList(req.param("socialDuty"));
        if (head.isEmpty()) {
            throw ApiError.bad("请上传头像");
        }
        if (name.isEmpty()) {
            throw ApiError.bad("请填写姓名");
        }
        if (tags.isEmpty()) {
            throw ApiError.bad("请选择标签");
        }
        if (tags.size() > 2) {
            throw ApiError.bad("最多选择两个标签");
        }
        if (des.isEmpty()) {
            throw ApiError.bad("请填写个人简介");
        }
        if (duty.isEmpty()) {
            throw ApiError.bad("请填写担任职务");
        }
        boolean create = lec == null;
        if (create) {
            lec = new JSONObject(true);
            lec.put("userId", user.get("userId"));
            lec.put("followNum", 0);
            lec.put("thinkTank", 0);
        }
        lec.put("lecturerName", name);
        lec.put("lecturerHeadImg", head);
        lec.put("lecturerDes", des);
        lec.put("tags", String.join(",", tags));
        lec.put("socialDuty", String.join(",", duty));
        if (create || lec.getIntValue("auditStatus") != AUDIT_PASSED) {
            lec.put("auditStatus", AUDIT_PENDING);
            lec.put("auditDes", "");
        }
        lec.put("modifyTime", Ops.now());
        if (create) {
            store.insert("lecturers", lec);
        }
        user.put("lecturerId", String.valueOf(lec.get("lecturerId")));
        return String.valueOf(lec.get("lecturerId"));
    }

    /** lecturer/apply/openCourse.do (hisOpen 1/0, hisUrl, shareTitle): an approved lecturer applies to hold open classes. */
    static Object applyOpenCourse(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject lec = mine(store, user);
        if (lec == null || lec.getIntValue("auditStatus") != AUDIT_PASSED) {
            throw ApiError.fail("请先通过导师认证");
        }
        boolean hisOpen = Ops.onOff(req.intParam("hisOpen", 0), 1, 0);
        String url = req.str("hisUrl", "").trim();
        if (hisOpen && url.isEmpty()) {
            throw ApiError.bad("请填写可观看的公开课视频链接");
        }
        for (JSONObject a : store.findAll("openCourseApplies", "lecturerId", lec.get("lecturerId"))) {
            if (a.getIntValue("status") == 0) {
                throw ApiError.fail("公开课申请审核中,请勿重复提交");
            }
        }
        JSONObject rec = new JSONObject(true);
        rec.put("lecturerId", lec.get("lecturerId"));
        rec.put("userId", user.get("userId"));
        rec.put("hisOpen", hisOpen ? 1 : 0);
        rec.put("hisUrl", hisOpen ? url : "");
        rec.put("shareTitle", req.str("shareTitle", "").trim());
        rec.put("status", 0);
        store.insert("openCourseApplies", rec);
        lec.put("youApplyOpenCourse", true);
        return "";
    }

    /** others/lecturer/defaultAvatarList.do: [TeacherHeadEntity {head}] from config lecturerAvatars. */
    static Object avatars(Req req) {
        JSONArray out = new JSONArray();
        JSONArray urls = req.store().config().getJSONArray("lecturerAvatars");
        if (urls != null) {
            for (Object u : urls) {
                JSONObject v = new JSONObject(true);
                v.put("head", u);
                out.add(v);
            }
        }
        return out;
    }

    /** others/waiterQrcode.do: {qrcodeUrl, title} of the customer service, from config serviceQrcode. */
    static Object serviceQrcode(Req req) {
        JSONObject qr = req.store().config().getJSONObject("serviceQrcode");
        JSONObject out = new JSONObject(true);
        out.put("qrcodeUrl", qr == null ? "" : Ops.text(qr, "qrcodeUrl"));
        out.put("title", qr == null ? "" : Ops.text(qr, "title"));
        return out;
    }

    /**
     * user/todo/list.do: pending counts: toduLecstuNum (apprenticeship applications to the caller's
     * lecturer), toduLecComNum (think-tank invitations waiting for that lecturer, coopStatus 3),
     * todoComThiNum (lecturers' applications waiting for the caller's company, coopStatus 2).
     */
    static Object todo(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject lec = mine(store, user);
        int students = 0;
        int lecCompany = 0;
        if (lec != null) {
            for (JSONObject s : store.findAll("lecturerStudents", "lecturerId", lec.get("lecturerId"))) {
                students += s.getIntValue("coopStatus") == STUDENT_PENDING ? 1 : 0;
            }
            for (JSONObject t : store.findAll("thinkTanks", "lecturerId", lec.get("lecturerId"))) {
                lecCompany += t.getIntValue("coopStatus") == 3 ? 1 : 0;
            }
        }
        int company = 0;
        JSONObject own = store.find("companies", "userId", user.get("userId"));
        if (own != null) {
            for (JSONObject t : store.findAll("thinkTanks", "companyId", own.get("companyId"))) {
                company += t.getIntValue("coopStatus") == 2 ? 1 : 0;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("todoComThiNum", company);
        out.put("toduLecComNum", lecCompany);
        out.put("toduLecstuNum", students);
        return out;
    }

    // ---------------------------------------------------------------- digital tokens

    private static JSONObject pendingNft(Store store, JSONObject user) {
        for (JSONObject a : store.findAll("nftApplies", "userId", user.get("userId"))) {
            if (a.getIntValue("status") == 0) {
                return a;
            }
        }
        return null;
    }

    /**
     * nft/apply.do (nftIntro, nftTypeCode, prUrl): a pending token application; a type that needs a
     * GitHub account needs the PR link. One pending application at a time.
     */
    static Object nftApply(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        String intro = req.str("nftIntro", "").trim();
        if (intro.isEmpty()) {
            throw ApiError.bad("请填写数字令牌描述");
        }
        JSONObject type = store.find("nftTypes", "code", req.required("nftTypeCode"));
        if (type == null) {
            throw ApiError.bad("数字令牌类型不存在");
        }
        String pr = req.str("prUrl", "").trim();
        if (type.getBooleanValue("needGithubAcc") && pr.isEmpty()) {
            throw ApiError.bad("请添加Pr链接用确认贡献");
        }
        if (pendingNft(store, user) != null) {
            throw ApiError.fail("已有数字令牌申请正在审核中");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("userId", user.get("userId"));
        rec.put("nftIntro", intro);
        rec.put("nftTypeCode", type.get("code"));
        rec.put("prUrl", pr);
        rec.put("status", 0);
        store.insert("nftApplies", rec);
        return "";
    }

    /** nft/list.do (lecturerId, page): tokens of the lecturer's user, or the caller's own when lecturerId is "". */
    static Object nftList(Req req) throws ApiError {
        Store store = req.store();
        Object owner;
        if (req.has("lecturerId")) {
            owner = visible(req, req.param("lecturerId")).get("userId");
        } else {
            owner = req.needUser().get("userId");
        }
        List<JSONObject> items = Ops.newestFirst(store.findAll("nfts", "userId", owner), "id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject n : Ops.page(items, req)) {
            JSONObject v = Ops.pick(n, "id", "nftName", "nftIntro", "nftType", "nftResourceUrl", "createTime");
            Ops.defaults(v, "", "nftName", "nftIntro", "nftType", "nftResourceUrl");
            out.add(v);
        }
        return out;
    }
}
