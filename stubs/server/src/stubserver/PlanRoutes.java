package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubserver.Router.Auth;

/**
 * Stand-in backend: study plans. The catalogue lists (free trial,
 * major basics, certified classes), plan lists and pages, syllabus, tasks, exams and their scoring,
 * plan certificates, the study-time heartbeat. Joining a plan puts the user in one of its groups
 * (joinPlan, which the order routes call when a plan is granted).
 *
 * Collections: plans {id, lecturerId, planTitle, planCover, planIntro, tags, price, oriPrice,
 * schoolOnly, schoolIds[] (campus plans: the schools they are for, none = every school),
 * typeMajorBase, certifiedClass, endTime (a certified class ends), companyIds[], introList [{type 256
 * video / 16 image / 1 text, title, content, vid}], joinNum}; planSyllabus {id, planId, fid (0 for a
 * chapter, else the chapter's id), title, sort, and for tasks: taskType (1 study + quiz, 2 practice),
 * contentVid, contentUrl, refVid, examId, testType, taskRequisition}; exams {id, planId, lecturerId,
 * title}; examQuestions {id, examId, sort, questionType (1 text, 2 single choice, 3 multiple choice),
 * questionTitle, options [{optionNo, optionContent}], refAnswer (right options), answerKey
 * (explanation or model answer), scoreDefault}; examAnswers {userId, examId, questionId, answer,
 * score ("" until a text answer is marked), rightStatus (1 right, 0 wrong, -1 to be marked)};
 * userTasks {userId, planId, taskId, taskStatus (1 doing, 2 submitted and to be marked, 3 done),
 * userScore, comment}; studyStats {userId, day (yyyy-MM-dd), sec}; certs (see CourseRoutes). Group
 * membership is PlanGroupRoutes'. Coupons are read from couponTemplates {id, outId (plan ids, comma
 * list; empty = every plan of lecturerId, or every plan), lecturerId, useEndTime} and userCoupons
 * {couponId, receiveUserId}.
 */
public final class PlanRoutes {

    private PlanRoutes() {
    }

    public static void register(Router r) {
        r.emd("plan/freeList.do", Auth.OPTIONAL, PlanRoutes::freeList);
        r.emd("plan/majorBaseList.do", Auth.OPTIONAL, PlanRoutes::majorBaseList);
        r.emd("plan/certifiedList.do", Auth.OPTIONAL, PlanRoutes::certifiedList);
        r.emd("plan/certifiedHisList.do", Auth.OPTIONAL, PlanRoutes::certifiedHisList);
        r.emd("plan/list.do", Auth.OPTIONAL, PlanRoutes::planList);
        r.emd("plan/list/coupon.do", Auth.OPTIONAL, PlanRoutes::couponPlanList);
        r.emd("plan/details.do", Auth.OPTIONAL, PlanRoutes::details);
        r.emd("plan/syllabus.do", Auth.OPTIONAL, PlanRoutes::syllabus);
        r.emd("plan/cert/details.do", Auth.LOGIN, PlanRoutes::cert);
        r.emd("plan/task/index.do", Auth.LOGIN, PlanRoutes::taskIndex);
        r.emd("plan/task/details.do", Auth.LOGIN, PlanRoutes::taskDetails);
        r.emd("plan/task/refAnswer.do", Auth.LOGIN, PlanRoutes::refAnswer);
        r.emd("plan/task/exam/details.do", Auth.LOGIN, PlanRoutes::examDetails);
        r.emd("plan/task/exam/answer.do", Auth.LOGIN, PlanRoutes::examAnswer);
        r.emd("user/study/stat/update.do", Auth.LOGIN, PlanRoutes::studyStat);
    }

    // ================================================================ model

    static JSONObject plan(Store store, Object planId) throws ApiError {
        JSONObject p = planId == null ? null : store.byId("plans", planId);
        if (p == null) {
            throw ApiError.notFound("学习计划不存在");
        }
        return p;
    }

    static BigDecimal money(Object o) {
        try {
            return o == null || "".equals(o) ? BigDecimal.ZERO : new BigDecimal(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String moneyText(Object o) {
        return money(o).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean free(JSONObject p) {
        return money(p.get("price")).signum() == 0;
    }

    /** The plan's tasks (syllabus entries under a chapter), chapter by chapter. */
    static List<JSONObject> tasks(Store store, Object planId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject chapter : chapters(store, planId)) {
            out.addAll(children(store, chapter));
        }
        return out;
    }

    static List<JSONObject> chapters(Store store, Object planId) {
        List<JSONObject> list = Ops.filter(store, "planSyllabus",
                s -> Ops.same(s.get("planId"), planId) && (s.get("fid") == null || Ops.same(s.get("fid"), 0)));
        list.sort(Comparator.comparingInt((JSONObject s) -> s.getIntValue("sort")).thenComparingLong(s -> s.getLongValue("id")));
        return list;
    }

    static List<JSONObject> children(Store store, JSONObject chapter) {
        List<JSONObject> list = store.findAll("planSyllabus", "fid", chapter.get("id"));
        list.sort(Comparator.comparingInt((JSONObject s) -> s.getIntValue("sort")).thenComparingLong(s -> s.getLongValue("id")));
        return list;
    }

    static JSONObject userTask(Store store, Object userId, Object taskId) {
        for (JSONObject t : store.findAll("userTasks", "taskId", taskId)) {
            if (Ops.same(t.get("userId"), userId)) {
                return t;
            }
        }
        return null;
    }

    /** Tasks of the plan the user finished (status 2 or 3). */
    static int finishedTasks(Store store, Object userId, Object planId) {
        int n = 0;
        for (JSONObject t : tasks(store, planId)) {
            JSONObject ut = userTask(store, userId, t.get("id"));
            if (ut != null && ut.getIntValue("taskStatus") != 1) {
                n++;
            }
        }
        return n;
    }

    /** Percent of the plan's tasks finished. */
    static int progress(Store store, Object userId, Object planId) {
        int total = tasks(store, planId).size();
        return total == 0 ? 0 : finishedTasks(store, userId, planId) * 100 / total;
    }

    static boolean planDone(Store store, Object userId, Object planId) {
        int total = tasks(store, planId).size();
        return total > 0 && finishedTasks(store, userId, planId) == total;
    }

    /** PlanEntity (no "type"/"title": those are the list's own row keys). */
    static JSONObject planView(Store store, JSONObject p, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(p.get("id")));
        v.put("lecturerId", p.get("lecturerId") == null ? "" : String.valueOf(p.get("lecturerId")));
        v.put("planTitle", Ops.text(p, "planTitle"));
        v.put("planCover", Ops.text(p, "planCover"));
        v.put("joinNum", p.getIntValue("joinNum"));
        v.put("lecturer", CourseRoutes.lecturerView(store, p.get("lecturerId"), caller));
        v.put("tags", Ops.text(p, "tags"));
        v.put("planIntro", Ops.text(p, "planIntro"));
        v.put("taskNum", tasks(store, p.get("id")).size());
        v.put("price", moneyText(p.get("price")));
        v.put("oriPrice", p.get("oriPrice") == null ? moneyText(p.get("price")) : moneyText(p.get("oriPrice")));
        v.put("schoolOnly", p.getIntValue("schoolOnly"));
        v.put("youJoin", caller != null && PlanGroupRoutes.member(store, caller.get("userId"), p.get("id")) != null);
        return v;
    }

    /** SystemCourseEntity of a plan (classType 1). */
    static JSONObject systemView(Store store, JSONObject p, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(p.get("id")));
        v.put("title", Ops.text(p, "planTitle"));
        v.put("coverImg", Ops.text(p, "planCover"));
        v.put("price", moneyText(p.get("price")));
        v.put("classType", 1);
        v.put("courseType", 0);
        v.put("stuNum", p.getIntValue("joinNum"));
        v.put("teacher", CourseRoutes.lecturerView(store, p.get("lecturerId"), caller));
        return v;
    }

    /** SystemCourseEntity of a course (classType 2). */
    static JSONObject systemCourseView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(c.get("courseId")));
        v.put("title", Ops.text(c, "courseTitle"));
        v.put("coverImg", Ops.text(c, "courseCoverImg"));
        v.put("price", moneyText(c.get("courseFee")));
        v.put("classType", 2);
        v.put("courseType", c.get("courseType") == null ? 1 : c.getIntValue("courseType"));
        v.put("stuNum", c.getIntValue("orderNum"));
        v.put("teacher", CourseRoutes.lecturerView(store, c.get("lecturerId"), caller));
        return v;
    }

    static JSONArray planPage(Req req, List<JSONObject> plans) throws ApiError {
        JSONArray out = new JSONArray();
        for (JSONObject p : Ops.page(Ops.newestFirst(plans, "id"), req)) {
            out.add(planView(req.store(), p, req.user()));
        }
        return out;
    }

    /** A certified class still running (no endTime, or one to come). */
    static boolean running(JSONObject p) {
        long end = p.getLongValue("endTime");
        return end <= 0 || end > Ops.now();
    }

    // ================================================================ routes: catalogue

    /** plan/freeList.do (page): free plans open to everyone. */
    static Object freeList(Req req) throws ApiError {
        return planPage(req, Ops.filter(req.store(), "plans", p -> free(p) && p.getIntValue("schoolOnly") == 0));
    }

    /** plan/majorBaseList.do (page): the major-basics plans and courses together, newest first. */
    static Object majorBaseList(Req req) throws ApiError {
        Store store = req.store();
        List<JSONObject> both = new ArrayList<>();
        both.addAll(Ops.filter(store, "plans", p -> p.getIntValue("typeMajorBase") == 1));
        both.addAll(Ops.filter(store, "courses", c -> c.getIntValue("typeMajorBase") == 1));
        both.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("createTime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject o : Ops.page(both, req)) {
            out.add(o.containsKey("courseId") ? systemCourseView(store, o, req.user()) : systemView(store, o, req.user()));
        }
        return out;
    }

    /** plan/certifiedList.do: certified classes still running. */
    static Object certifiedList(Req req) {
        List<JSONObject> list = Ops.newestFirst(Ops.filter(req.store(), "plans",
                p -> p.getIntValue("certifiedClass") == 1 && running(p)), "id");
        JSONArray out = new JSONArray();
        for (JSONObject p : list) {
            out.add(planView(req.store(), p, req.user()));
        }
        return out;
    }

    /** plan/certifiedHisList.do (page): certified classes that ended, latest end first. */
    static Object certifiedHisList(Req req) throws ApiError {
        List<JSONObject> list = Ops.filter(req.store(), "plans",
                p -> p.getIntValue("certifiedClass") == 1 && !running(p));
        list.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("endTime")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject p : Ops.page(list, req)) {
            out.add(systemView(req.store(), p, req.user()));
        }
        return out;
    }

    /** The ids naming the user's school (school, faculty, college). */
    static Set<String> schoolKeys(JSONObject user) {
        Set<String> keys = new HashSet<>();
        for (String k : new String[]{"schoolObj", "facultyObj"}) {
            JSONObject o = user.getJSONObject(k);
            if (o != null && o.get("id") != null) {
                keys.add(String.valueOf(o.get("id")));
            }
        }
        if (user.get("collegeId") != null) {
            keys.add(String.valueOf(user.get("collegeId")));
        }
        return keys;
    }

    static boolean forSchool(JSONObject p, Set<String> keys) {
        JSONArray ids = CourseRoutes.list(p, "schoolIds");
        if (ids.isEmpty()) {
            return true;
        }
        for (Object id : ids) {
            if (keys.contains(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * plan/list.do (schoolOnly, getAll, page). schoolOnly 1, getAll 0: the caller's school's campus
     * plans in two parts, plansBook (paid) and plansGive (free), with schoolPlanNum (schools using plans)
     * and mostPlanNum (their classes); schoolOnly 1, getAll 1: every campus plan, paged, as plans;
     * schoolOnly 0: the company plans, paged, as plans.
     */
    static Object planList(Req req) throws ApiError {
        Store store = req.store();
        boolean school = "1".equals(req.param("schoolOnly"));
        boolean all = "1".equals(req.param("getAll"));
        JSONObject out = new JSONObject(true);
        if (school && !all) {
            JSONObject user = req.needUser();
            Set<String> keys = schoolKeys(user);
            JSONArray book = new JSONArray();
            JSONArray give = new JSONArray();
            Set<String> schools = new HashSet<>();
            int classes = 0;
            for (JSONObject p : Ops.newestFirst(Ops.filter(store, "plans", p -> p.getIntValue("schoolOnly") == 1), "id")) {
                for (Object id : CourseRoutes.list(p, "schoolIds")) {
                    schools.add(String.valueOf(id));
                }
                classes += store.findAll("planGroups", "planId", p.get("id")).size();
                if (forSchool(p, keys)) {
                    (free(p) ? give : book).add(planView(store, p, user));
                }
            }
            out.put("plansBook", book);
            out.put("plansGive", give);
            out.put("schoolPlanNum", schools.size());
            out.put("mostPlanNum", classes);
            return out;
        }
        out.put("plans", planPage(req, Ops.filter(store, "plans", p -> p.getIntValue("schoolOnly") == (school ? 1 : 0))));
        return out;
    }

    /** A coupon template applies to the plan: its outId lists it, or names none and the lecturer matches (or none). */
    static boolean couponFor(JSONObject template, JSONObject p) {
        List<String> ids = Ops.splitList(Ops.text(template, "outId"));
        if (!ids.isEmpty()) {
            return ids.contains(String.valueOf(p.get("id")));
        }
        String lecturer = Ops.text(template, "lecturerId");
        return lecturer.isEmpty() || Ops.same(lecturer, p.get("lecturerId"));
    }

    /** plan/list/coupon.do (couponId = a coupon template, page): the paid plans it can be used on. */
    static Object couponPlanList(Req req) throws ApiError {
        JSONObject template = Ops.get(req.store(), "couponTemplates", req.required("couponId"));
        return planPage(req, Ops.filter(req.store(), "plans", p -> !free(p) && couponFor(template, p)));
    }

    /**
     * plan/details.do (planId): planObj, joinStatus, planGroupId (the caller's group), couponNum (coupons
     * the caller can still claim for it), companyList, planIntroList.
     */
    static Object details(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject p = plan(store, req.required("planId"));
        JSONObject member = caller == null ? null : PlanGroupRoutes.member(store, caller.get("userId"), p.get("id"));
        JSONObject out = new JSONObject(true);
        out.put("planObj", planView(store, p, caller));
        out.put("joinStatus", member != null);
        out.put("planGroupId", member == null ? "" : String.valueOf(member.get("planGroupId")));
        int coupons = 0;
        if (!free(p)) {
            for (JSONObject t : store.all("couponTemplates")) {
                long end = t.getLongValue("useEndTime");
                boolean claimed = false;
                if (caller != null) {
                    for (JSONObject c : store.findAll("userCoupons", "couponId", t.get("id"))) {
                        claimed |= Ops.same(c.get("receiveUserId"), caller.get("userId"));
                    }
                }
                if (couponFor(t, p) && (end <= 0 || end > Ops.now()) && !claimed) {
                    coupons++;
                }
            }
        }
        out.put("couponNum", coupons);
        out.put("companyList", CourseRoutes.companies(store, p, caller));
        JSONArray intro = new JSONArray();
        int i = 0;
        for (Object o : CourseRoutes.list(p, "introList")) {
            JSONObject b = (JSONObject) o;
            JSONObject v = new JSONObject(true);
            v.put("id", p.get("id") + "-" + (++i));
            v.put("type", b.getIntValue("type"));
            v.put("title", Ops.text(b, "title"));
            v.put("content", Ops.text(b, "content"));
            v.put("authEntity", b.getIntValue("type") == 256 ? CourseRoutes.playAuth(store, b.get("vid"), caller) : null);
            intro.add(v);
        }
        out.put("planIntroList", intro);
        return out;
    }

    /** plan/syllabus.do (planId): chapters with their points [{id, title, points:[{id, title}]}]. */
    static Object syllabus(Req req) throws ApiError {
        Store store = req.store();
        JSONObject p = plan(store, req.required("planId"));
        JSONArray out = new JSONArray();
        for (JSONObject chapter : chapters(store, p.get("id"))) {
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(chapter.get("id")));
            v.put("title", Ops.text(chapter, "title"));
            JSONArray points = new JSONArray();
            for (JSONObject t : children(store, chapter)) {
                JSONObject pv = new JSONObject(true);
                pv.put("id", String.valueOf(t.get("id")));
                pv.put("title", Ops.text(t, "title"));
                points.add(pv);
            }
            v.put("points", points);
            out.add(v);
        }
        return out;
    }

    // ================================================================ joining

    /**
     * Puts the user in the plan (the order routes call this when a plan is paid, free or granted): a
     * member of the plan's group with the fewest students, a new group when the plan has none; joinNum
     * counts the member. Joining twice changes nothing.
     * @return the member row
     */
    public static JSONObject joinPlan(Store store, Object userId, Object planId) throws ApiError {
        JSONObject p = plan(store, planId);
        JSONObject member = PlanGroupRoutes.member(store, userId, p.get("id"));
        if (member != null) {
            return member;
        }
        JSONObject group = null;
        int fewest = Integer.MAX_VALUE;
        for (JSONObject g : store.findAll("planGroups", "planId", p.get("id"))) {
            int n = store.findAll("planGroupMembers", "planGroupId", g.get("id")).size();
            if (n < fewest) {
                fewest = n;
                group = g;
            }
        }
        if (group == null) {
            group = new JSONObject(true);
            group.put("planId", p.get("id"));
            group.put("groupName", Ops.text(p, "planTitle") + "学习群");
            group.put("lecturerId", p.get("lecturerId"));
            JSONObject t = CourseRoutes.lecturer(store, p.get("lecturerId"));
            group.put("lecturerUserId", t == null ? null : t.get("userId"));
            group.put("lastMsg", "");
            group.put("modifyTime", Ops.now());
            store.insert("planGroups", group);
            if (t != null && t.get("userId") != null) {
                PlanGroupRoutes.addMember(store, group, t.get("userId"), PlanGroupRoutes.LECTURER);
            }
        }
        member = PlanGroupRoutes.addMember(store, group, userId, PlanGroupRoutes.STUDENT);
        Ops.toggle(store, "join.plan", userId, p.get("id"), true, p, "joinNum");
        return member;
    }

    // ================================================================ tasks and exams

    /** The caller's membership of the plan, or code 500. */
    static JSONObject joined(Store store, JSONObject user, Object planId) throws ApiError {
        JSONObject member = PlanGroupRoutes.member(store, user.get("userId"), planId);
        if (member == null) {
            throw ApiError.fail("请先加入学习计划");
        }
        return member;
    }

    static JSONObject task(Store store, Object taskId) throws ApiError {
        JSONObject t = taskId == null ? null : store.byId("planSyllabus", taskId);
        if (t == null || t.get("fid") == null || Ops.same(t.get("fid"), 0)) {
            throw ApiError.notFound("任务不存在");
        }
        return t;
    }

    static JSONObject taskStatusView(JSONObject ut) {
        if (ut == null) {
            return null;
        }
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(ut.get("id")));
        v.put("taskStatus", ut.getIntValue("taskStatus"));
        return v;
    }

    /** plan/task/index.do (planId): taskList, the chapters (PlanTaskEntity) with their tasks and the caller's status of each. */
    static Object taskIndex(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = plan(store, req.required("planId"));
        JSONObject member = joined(store, user, p.get("id"));
        JSONArray chapters = new JSONArray();
        for (JSONObject chapter : chapters(store, p.get("id"))) {
            JSONObject v = taskEntity(chapter);
            JSONArray children = new JSONArray();
            for (JSONObject t : children(store, chapter)) {
                JSONObject tv = taskEntity(t);
                tv.put("userPlanTask", taskStatusView(userTask(store, user.get("userId"), t.get("id"))));
                children.add(tv);
            }
            v.put("childrenSyllabus", children);
            chapters.add(v);
        }
        JSONObject out = new JSONObject(true);
        out.put("planObj", planView(store, p, user));
        out.put("planGroupId", String.valueOf(member.get("planGroupId")));
        out.put("planProgress", progress(store, user.get("userId"), p.get("id")));
        out.put("taskList", chapters);
        return out;
    }

    static JSONObject taskEntity(JSONObject s) {
        JSONObject v = new JSONObject(true);
        v.put("outId", String.valueOf(s.get("id")));
        v.put("planId", String.valueOf(s.get("planId")));
        v.put("title", Ops.text(s, "title"));
        v.put("taskType", s.getIntValue("taskType"));
        return v;
    }

    static JSONObject exam(Store store, Object examId) throws ApiError {
        JSONObject e = examId == null || "".equals(examId) ? null : store.byId("exams", examId);
        if (e == null) {
            throw ApiError.notFound("作业不存在");
        }
        return e;
    }

    static List<JSONObject> questions(Store store, Object examId) {
        List<JSONObject> list = store.findAll("examQuestions", "examId", examId);
        list.sort(Comparator.comparingInt((JSONObject q) -> q.getIntValue("sort")).thenComparingLong(q -> q.getLongValue("id")));
        return list;
    }

    static int totalScore(Store store, Object examId) {
        int n = 0;
        for (JSONObject q : questions(store, examId)) {
            n += q.getIntValue("scoreDefault");
        }
        return n;
    }

    /**
     * plan/task/details.do (planId, taskId): taskObj (PlanTaskLearnEntity with play auths) and userTask
     * {id, taskStatus, userScore, comment, totalScore, totalQuestion}. Opening a task starts it; a task
     * without an exam is done once opened.
     */
    static Object taskDetails(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = plan(store, req.required("planId"));
        joined(store, user, p.get("id"));
        JSONObject t = task(store, req.required("taskId"));
        if (!Ops.same(t.get("planId"), p.get("id"))) {
            throw ApiError.notFound("任务不属于该计划");
        }
        JSONObject ut = userTask(store, user.get("userId"), t.get("id"));
        boolean hasExam = t.get("examId") != null && !"".equals(t.get("examId"));
        if (ut == null) {
            ut = new JSONObject(true);
            ut.put("userId", user.get("userId"));
            ut.put("planId", p.get("id"));
            ut.put("taskId", t.get("id"));
            ut.put("taskStatus", hasExam ? 1 : 3);
            ut.put("userScore", 0);
            ut.put("comment", "");
            store.insert("userTasks", ut);
        }
        JSONObject learn = new JSONObject(true);
        learn.put("id", String.valueOf(t.get("id")));
        learn.put("taskTitle", Ops.text(t, "title"));
        learn.put("contentVodId", Ops.text(t, "contentVid"));
        learn.put("contentUrl", Ops.text(t, "contentUrl"));
        learn.put("taskType", t.getIntValue("taskType"));
        learn.put("refVodId", Ops.text(t, "refVid"));
        learn.put("testType", t.getIntValue("testType"));
        learn.put("examId", hasExam ? String.valueOf(t.get("examId")) : "");
        learn.put("contentVodPlayAuth", CourseRoutes.playAuth(store, t.get("contentVid"), user));
        learn.put("refVodPlayAuth", CourseRoutes.playAuth(store, t.get("refVid"), user));
        learn.put("taskRequisition", Ops.text(t, "taskRequisition"));
        JSONObject status = new JSONObject(true);
        status.put("id", String.valueOf(ut.get("id")));
        status.put("taskStatus", ut.getIntValue("taskStatus"));
        status.put("userScore", ut.getIntValue("userScore"));
        status.put("comment", Ops.text(ut, "comment"));
        status.put("totalScore", hasExam ? String.valueOf(totalScore(store, t.get("examId"))) : "0");
        status.put("totalQuestion", hasExam ? String.valueOf(questions(store, t.get("examId")).size()) : "0");
        JSONObject out = new JSONObject(true);
        out.put("taskObj", learn);
        out.put("userTask", status);
        return out;
    }

    /** plan/task/refAnswer.do (taskId): the play auth of the task's reference-answer video. */
    static Object refAnswer(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject t = task(store, req.required("taskId"));
        joined(store, user, t.get("planId"));
        JSONObject auth = CourseRoutes.playAuth(store, t.get("refVid"), user);
        if (auth == null) {
            throw ApiError.fail("该任务暂无参考答案");
        }
        return auth;
    }

    static JSONObject answer(Store store, Object userId, Object questionId) {
        for (JSONObject a : store.findAll("examAnswers", "questionId", questionId)) {
            if (Ops.same(a.get("userId"), userId)) {
                return a;
            }
        }
        return null;
    }

    /** The task of the plan whose exam this is. */
    static JSONObject taskOfExam(Store store, Object planId, Object examId) {
        for (JSONObject t : tasks(store, planId)) {
            if (Ops.same(t.get("examId"), examId)) {
                return t;
            }
        }
        return null;
    }

    /**
     * plan/task/exam/details.do (examId, taskId): questions [PlanWorkEntity], totalQuestionNum, totalScore.
     * The right answers and explanations come only with the caller's own answers, once submitted.
     */
    static Object examDetails(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject e = exam(store, req.required("examId"));
        joined(store, user, e.get("planId"));
        JSONArray list = new JSONArray();
        List<JSONObject> qs = questions(store, e.get("id"));
        for (JSONObject q : qs) {
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(q.get("id")));
            v.put("questionType", q.getIntValue("questionType"));
            v.put("questionTitle", Ops.text(q, "questionTitle"));
            JSONArray options = new JSONArray();
            for (Object o : CourseRoutes.list(q, "options")) {
                options.add(Ops.pick((JSONObject) o, "optionNo", "optionContent"));
            }
            v.put("options", options);
            v.put("scoreDefault", q.getIntValue("scoreDefault"));
            JSONObject a = answer(store, user.get("userId"), q.get("id"));
            if (a != null) {
                v.put("answerKey", Ops.text(q, "answerKey"));
                v.put("refAnswer", Ops.text(q, "refAnswer"));
                JSONObject av = new JSONObject(true);
                av.put("examId", String.valueOf(e.get("id")));
                av.put("questionId", String.valueOf(q.get("id")));
                av.put("answer", Ops.text(a, "answer"));
                av.put("score", Ops.text(a, "score"));
                av.put("rightStatus", a.getIntValue("rightStatus"));
                v.put("userAnswer", av);
            }
            list.add(v);
        }
        JSONObject out = new JSONObject(true);
        out.put("questions", list);
        out.put("totalQuestionNum", qs.size());
        out.put("totalScore", totalScore(store, e.get("id")));
        return out;
    }

    /** Letters of a choice answer in order, so "CA" equals "AC". */
    static String letters(String s) {
        char[] c = s.replaceAll("[\\s,]", "").toUpperCase().toCharArray();
        java.util.Arrays.sort(c);
        return new String(c);
    }

    /**
     * plan/task/exam/answer.do (planId, examId, answerJosnStr = [{examId, questionId, answer}]): stores
     * the answers once. Choice questions are scored at once (all of scoreDefault when right); text
     * answers wait for the lecturer. The task becomes 3 (done) or 2 (to be marked) with the score so far.
     */
    static Object examAnswer(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = plan(store, req.required("planId"));
        joined(store, user, p.get("id"));
        JSONObject e = exam(store, req.required("examId"));
        JSONObject t = taskOfExam(store, p.get("id"), e.get("id"));
        if (t == null) {
            throw ApiError.notFound("作业不属于该计划");
        }
        JSONObject ut = userTask(store, user.get("userId"), t.get("id"));
        if (ut != null && ut.getIntValue("taskStatus") != 1) {
            throw ApiError.fail("作业已提交，不可修改");
        }
        List<JSONObject> qs = questions(store, e.get("id"));
        JSONArray sent = CourseRoutes.jsonArray(req.required("answerJosnStr"));
        List<JSONObject> given = new ArrayList<>();
        for (JSONObject q : qs) {
            JSONObject mine = null;
            for (Object o : sent) {
                if (o instanceof JSONObject && Ops.same(((JSONObject) o).get("questionId"), q.get("id"))) {
                    mine = (JSONObject) o;
                }
            }
            int type = q.getIntValue("questionType");
            String text = mine == null ? "" : Ops.text(mine, "answer").trim();
            if (text.isEmpty() && (type == 2 || type == 3)) {
                throw ApiError.bad("请完成所有选择题");
            }
            if (type == 2 && text.length() != 1 || type == 3 && !text.matches("[A-Za-z]+")) {
                throw ApiError.bad("选项格式错误");
            }
            JSONObject a = new JSONObject(true);
            a.put("questionId", q.get("id"));
            a.put("answer", text);
            given.add(a);
        }
        for (Object o : sent) {
            boolean known = false;
            for (JSONObject q : qs) {
                known |= o instanceof JSONObject && Ops.same(((JSONObject) o).get("questionId"), q.get("id"));
            }
            if (!known) {
                throw ApiError.bad("题目不存在");
            }
        }
        int score = 0;
        boolean toMark = false;
        for (int i = 0; i < qs.size(); i++) {
            JSONObject q = qs.get(i);
            JSONObject a = given.get(i);
            int type = q.getIntValue("questionType");
            a.put("userId", user.get("userId"));
            a.put("examId", e.get("id"));
            if (type == 2 || type == 3) {
                boolean right = letters(a.getString("answer")).equals(letters(Ops.text(q, "refAnswer")));
                int s = right ? q.getIntValue("scoreDefault") : 0;
                a.put("score", String.valueOf(s));
                a.put("rightStatus", right ? 1 : 0);
                score += s;
            } else if (a.getString("answer").isEmpty()) {
                a.put("score", "0");
                a.put("rightStatus", 0);
            } else {
                a.put("score", "");
                a.put("rightStatus", -1);
                toMark = true;
            }
            store.insert("examAnswers", a);
        }
        if (ut == null) {
            ut = new JSONObject(true);
            ut.put("userId", user.get("userId"));
            ut.put("planId", p.get("id"));
            ut.put("taskId", t.get("id"));
            ut.put("comment", "");
            store.insert("userTasks", ut);
        }
        ut.put("taskStatus", toMark ? 2 : 3);
        ut.put("userScore", score);
        ut.put("finishTime", Ops.now());
        return "";
    }

    /** plan/cert/details.do (planId): the plan certificate, issued once every task is finished. */
    static Object cert(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = plan(store, req.required("planId"));
        joined(store, user, p.get("id"));
        JSONObject cert = CourseRoutes.cert(req, user, "planId", p.get("id"), Ops.text(p, "planTitle"),
                planDone(store, user.get("userId"), p.get("id")));
        if (cert == null) {
            throw ApiError.fail("完成全部学习任务后才能获得证书");
        }
        return CourseRoutes.certView(req, cert);
    }

    // ================================================================ study time

    /** user/study/stat/update.do (studySec): adds the seconds to the caller's time of today. */
    static Object studyStat(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int sec = req.intParam("studySec", 0);
        if (sec <= 0 || sec > 3600) {
            throw ApiError.bad("学习时长无效");
        }
        String day = LocalDate.now().toString();
        JSONObject row = null;
        for (JSONObject s : store.findAll("studyStats", "userId", user.get("userId"))) {
            if (day.equals(s.getString("day"))) {
                row = s;
            }
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("userId", user.get("userId"));
            row.put("day", day);
            row.put("sec", 0);
            store.insert("studyStats", row);
        }
        Ops.inc(row, "sec", sec);
        return "";
    }

    /** LearningEntity of a user: todayTotalSec, totalSec, totalFinishTask. */
    static JSONObject studyStatView(Store store, Object userId) {
        long today = 0;
        long total = 0;
        String day = LocalDate.now().toString();
        for (JSONObject s : store.findAll("studyStats", "userId", userId)) {
            total += s.getLongValue("sec");
            if (day.equals(s.getString("day"))) {
                today += s.getLongValue("sec");
            }
        }
        int finished = 0;
        for (JSONObject ut : store.findAll("userTasks", "userId", userId)) {
            if (ut.getIntValue("taskStatus") != 1) {
                finished++;
            }
        }
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(userId));
        v.put("userId", String.valueOf(userId));
        v.put("todayTotalSec", today);
        v.put("totalSec", total);
        v.put("totalFinishTask", finished);
        return v;
    }
}
