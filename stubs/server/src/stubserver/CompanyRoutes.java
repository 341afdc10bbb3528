package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.Router.Auth;

/**
 * Stand-in backend: companies and projects. Company pages, creating, editing and
 * joining a company, following it, its jobs (posting, editing, online/offline), the think tank
 * (cooperation between a company and a lecturer), projects (publishing, online/offline, joining by a
 * project card in a chat, inviting, quitting, removing members, awards of star energy) and the
 * company tags.
 *
 * Collections: companies {companyId, userId (owner), userPost (the owner's position), companyName,
 * companyNature (1 company, 2 group/team), companyUscc, companyLicense, companyLogo, companyIntro,
 * companyWebsite, companyCity, companyAddress, tags (comma names, at most 3), productContent,
 * productFileUrl, contactPhone, companyWorktime, companyWelfare, companyImgs [url], showStatus (0 under
 * review, 1 shown), followNum}; companyMembers {companyId, userId, userPost}; jobs (JobRoutes' keys);
 * projects {id, companyId, userId (owner), projectName, beginTime, endTime, projectTags, projectIntro,
 * projectDemand, projectBudget, demandNum, vleRatio, vle (budget × ratio), dataStatus (1 online, 0
 * offline), applyNum, successNum, pv, imGroupId}; projectApplies {id, projectId, userId, applyStatus
 * (0 in talks, 1 applying, 2 joined, 3 refused, 4 quit, 5 removed), roomId}; projectShares {id,
 * projectId, userId, shareTitle, shareType (1 contribution, 2 performance, 3 other), shareNum,
 * shareVle, remarks}; thinkTanks {id, companyId, lecturerId, coopStatus (1 cooperating, 2 the lecturer
 * applied, 3 the company invited, 4 the company refused, 5 the lecturer refused, 6 the company ended
 * it, 7 the lecturer ended it)}. Relation follow.company (companies.followNum). The project's group is
 * ChatRoutes' (imGroups).
 */
public final class CompanyRoutes {

    static final int IN_TALKS = 0;
    static final int APPLYING = 1;
    static final int JOINED = 2;
    static final int REFUSED = 3;
    static final int QUIT = 4;
    static final int REMOVED = 5;
    /** youStatus of a project the caller started ("发起的"). */
    static final int STARTED = 99;

    private CompanyRoutes() {
    }

    public static void register(Router r) {
        r.emd("company/details.do", Auth.OPTIONAL, CompanyRoutes::details);
        r.emd("company/get/uscc.do", Auth.LOGIN, CompanyRoutes::byUscc);
        r.emd("company/initOrModify.do", Auth.LOGIN, CompanyRoutes::initOrModify);
        r.emd("company/search.do", Auth.OPTIONAL, CompanyRoutes::search);
        r.emd("company/list.do", Auth.OPTIONAL, CompanyRoutes::planCompanies);
        r.emd("wiki/company/follow.do", Auth.LOGIN, CompanyRoutes::follow);
        r.emd("sys/getBasicTags.do", Auth.PUBLIC, CompanyRoutes::basicTags);
        r.emd("company/jobs.do", Auth.OPTIONAL, CompanyRoutes::jobs);
        r.emd("company/job/initOrModify.do", Auth.LOGIN, CompanyRoutes::saveJob);
        r.emd("company/job/online.do", Auth.LOGIN, CompanyRoutes::jobOnline);
        r.emd("company/thinktank/apply.do", Auth.LOGIN, CompanyRoutes::thinkTankApply);
        r.emd("company/thinktank/operation.do", Auth.LOGIN, CompanyRoutes::thinkTankOperation);
        r.emd("company/thinktank/list/lecturer.do", Auth.OPTIONAL, CompanyRoutes::thinkTankOfCompany);
        r.emd("company/thinktank/list/company.do", Auth.OPTIONAL, CompanyRoutes::thinkTankOfLecturer);
        r.emd("company/projects.do", Auth.OPTIONAL, CompanyRoutes::companyProjects);
        r.emd("company/project/list/index.do", Auth.OPTIONAL, CompanyRoutes::allProjects);
        r.emd("company/project/list/user2.do", Auth.LOGIN, CompanyRoutes::myProjects);
        r.emd("company/project/details.do", Auth.OPTIONAL, CompanyRoutes::projectDetails);
        r.emd("company/project/initOrModify.do", Auth.LOGIN, CompanyRoutes::saveProject);
        r.emd("company/project/online.do", Auth.LOGIN, CompanyRoutes::projectOnline);
        r.emd("company/project/quit.do", Auth.LOGIN, CompanyRoutes::quit);
        r.emd("company/project/delMember.do", Auth.LOGIN, CompanyRoutes::removeMember);
        r.emd("company/project/searchUser.do", Auth.LOGIN, CompanyRoutes::searchUser);
        r.emd("company/project/addMember.do", Auth.LOGIN, CompanyRoutes::addMember);
        r.emd("company/project/apply/coop.do", Auth.LOGIN, CompanyRoutes::applyCoop);
        r.emd("company/project/share/list.do", Auth.LOGIN, CompanyRoutes::shares);
        r.emd("company/project/share/add.do", Auth.LOGIN, CompanyRoutes::addShare);
    }

    // ================================================================ companies

    static JSONObject company(Store store, Object companyId) throws ApiError {
        JSONObject c = companyId == null ? null : store.byId("companies", companyId);
        if (c == null) {
            throw ApiError.notFound("企业不存在");
        }
        return c;
    }

    /** The caller's company (owned, else the one they belong to), or null. */
    static JSONObject companyOf(Store store, JSONObject user) {
        JSONObject c = store.find("companies", "userId", user.get("userId"));
        if (c == null) {
            JSONObject m = store.find("companyMembers", "userId", user.get("userId"));
            c = m == null ? null : store.byId("companies", m.get("companyId"));
        }
        return c;
    }

    /** The caller must own or belong to the company (code 500 otherwise). */
    static JSONObject ownCompany(Store store, JSONObject user, Object companyId) throws ApiError {
        JSONObject c = company(store, companyId);
        if (!JobRoutes.inCompany(store, user, c.get("companyId"))) {
            throw ApiError.fail("您不是该企业成员");
        }
        return c;
    }

    static boolean shown(JSONObject c) {
        return c.getIntValue("showStatus") == 1;
    }

    static JSONArray imgs(JSONObject c) {
        Object v = c.get("companyImgs");
        JSONArray out = new JSONArray();
        if (v instanceof JSONArray) {
            out.addAll((JSONArray) v);
        } else if (v != null) {
            out.addAll(Ops.splitList(String.valueOf(v)));
        }
        return out;
    }

    static String postOf(Store store, JSONObject c, Object userId) {
        if (Ops.same(c.get("userId"), userId)) {
            return Ops.text(c, "userPost");
        }
        for (JSONObject m : store.findAll("companyMembers", "companyId", c.get("companyId"))) {
            if (Ops.same(m.get("userId"), userId)) {
                return Ops.text(m, "userPost");
            }
        }
        return "";
    }

    /** CompanyDetailsEntity with the people, album, online job count, youFollow and you for the caller. */
    static JSONObject detailView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("companyId", String.valueOf(c.get("companyId")));
        for (String k : new String[]{"companyName", "companyIntro", "companyWebsite", "companyCity", "companyJob",
                "companyFinance", "companyWelfare", "companyIndustry", "companyAddress", "fullName", "setupTime",
                "registCapital", "legalPerson", "companyLogo", "companyUscc", "companyWorktime", "productContent",
                "productFileUrl", "tags", "contactPhone", "companyLicense"}) {
            v.put(k, Ops.text(c, k));
        }
        v.put("companySize", c.getIntValue("companySize"));
        v.put("companyNature", c.get("companyNature") == null ? 1 : c.getIntValue("companyNature"));
        v.put("commentNum", c.getIntValue("commentNum"));
        v.put("jobNum", JobRoutes.onlineJobs(store, c.get("companyId")).size());
        v.put("you", JobRoutes.inCompany(store, caller, c.get("companyId")));
        JSONArray people = new JSONArray();
        List<Object> ids = new ArrayList<>();
        ids.add(c.get("userId"));
        for (JSONObject m : store.findAll("companyMembers", "companyId", c.get("companyId"))) {
            ids.add(m.get("userId"));
        }
        for (Object id : ids) {
            JSONObject u = id == null ? null : store.byId("users", id);
            if (u != null) {
                JSONObject p = new JSONObject(true);
                p.put("userId", String.valueOf(u.get("userId")));
                p.put("userInfo", UserRoutes.userView(store, u, caller));
                p.put("userPost", postOf(store, c, id));
                people.add(p);
            }
        }
        v.put("userCompanies", people);
        JSONArray album = new JSONArray();
        for (Object url : imgs(c)) {
            JSONObject a = new JSONObject(true);
            a.put("imgUrl", String.valueOf(url));
            album.add(a);
        }
        v.put("companyImgs", album);
        v.put("createTime", c.getLongValue("createTime"));
        v.put("modifyTime", c.get("modifyTime") == null ? c.getLongValue("createTime") : c.getLongValue("modifyTime"));
        v.put("youFollow", caller != null && Ops.flag(store, "follow.company", caller.get("userId"), c.get("companyId")));
        v.put("followNum", c.getIntValue("followNum"));
        v.put("showStatus", c.getIntValue("showStatus"));
        return v;
    }

    /** Unread messages of the company's chats for its members. */
    static int companyUnread(Store store, JSONObject c) {
        int n = 0;
        for (JSONObject r : store.findAll("chatRooms", "outId", c.get("companyId"))) {
            if (r.getIntValue("imType") == ChatRoutes.COMPANY_ROOM) {
                n += r.getIntValue("outUnreadNum");
            }
        }
        return n;
    }

    /** company/details.do (companyId): company, unreadMsg (the company's unread chat messages, for its members). */
    static Object details(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject c = company(store, req.required("companyId"));
        boolean member = JobRoutes.inCompany(store, caller, c.get("companyId"));
        JSONObject out = new JSONObject(true);
        out.put("company", detailView(store, c, caller));
        out.put("unreadMsg", member ? companyUnread(store, c) : 0);
        return out;
    }

    /** company/get/uscc.do (uscc): the company registered with that credit code, null when none. */
    static Object byUscc(Req req) throws ApiError {
        String uscc = req.str("uscc", "").trim();
        if (uscc.isEmpty()) {
            throw ApiError.bad("请输入统一社会信用代码");
        }
        JSONObject c = req.store().find("companies", "companyUscc", uscc);
        return c == null ? null : detailView(req.store(), c, req.user());
    }

    /**
     * company/initOrModify.do: without companyId a new company (under review) owned by the caller; with
     * it, an edit by a member of the company, or else the caller joins it (companyId, companyName,
     * userPost). data = the companyId.
     */
    static Object initOrModify(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        String userPost = req.str("userPost", "").trim();
        if (req.has("companyId")) {
            JSONObject c = company(store, req.param("companyId"));
            if (!JobRoutes.inCompany(store, user, c.get("companyId"))) {
                return join(store, user, c, userPost);
            }
            fill(req, store, c, false);
            if (!userPost.isEmpty()) {
                if (Ops.same(c.get("userId"), user.get("userId"))) {
                    c.put("userPost", userPost);
                } else {
                    for (JSONObject m : store.findAll("companyMembers", "companyId", c.get("companyId"))) {
                        if (Ops.same(m.get("userId"), user.get("userId"))) {
                            m.put("userPost", userPost);
                        }
                    }
                }
            }
            c.put("modifyTime", Ops.now());
            return String.valueOf(c.get("companyId"));
        }
        if (companyOf(store, user) != null) {
            throw ApiError.fail("您已加入企业，不能重复创建");
        }
        if (userPost.isEmpty()) {
            throw ApiError.bad("请输入担任职务");
        }
        JSONObject c = new JSONObject(true);
        c.put("userId", user.get("userId"));
        c.put("userPost", userPost);
        c.put("showStatus", 0);
        c.put("followNum", 0);
        fill(req, store, c, true);
        c.put("modifyTime", Ops.now());
        store.insert("companies", c);
        return String.valueOf(c.get("companyId"));
    }

    static Object join(Store store, JSONObject user, JSONObject c, String userPost) throws ApiError {
        if (companyOf(store, user) != null) {
            throw ApiError.fail("您已加入其他企业");
        }
        if (userPost.isEmpty()) {
            throw ApiError.bad("请输入担任职务");
        }
        JSONObject m = new JSONObject(true);
        m.put("companyId", c.get("companyId"));
        m.put("userId", user.get("userId"));
        m.put("userPost", userPost);
        store.insert("companyMembers", m);
        return String.valueOf(c.get("companyId"));
    }

    /** Checks and copies the company form; fields not sent keep their values (all are required on create). */
    static void fill(Req req, Store store, JSONObject c, boolean create) throws ApiError {
        String name = req.str("companyName", Ops.text(c, "companyName")).trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请输入公司名称");
        }
        int nature = req.intParam("companyNature", c.get("companyNature") == null ? 1 : c.getIntValue("companyNature"));
        if (nature != 1 && nature != 2) {
            throw ApiError.bad("参数错误 companyNature");
        }
        String license = req.str("companyLicense", Ops.text(c, "companyLicense")).trim();
        if (nature == 1 && license.isEmpty()) {
            throw ApiError.bad("请上传营业执照");
        }
        String tags = req.str("tags", Ops.text(c, "tags")).trim();
        List<String> tagList = Ops.splitList(tags);
        if (tagList.isEmpty()) {
            throw ApiError.bad("请选择企业标签");
        }
        if (tagList.size() > 3) {
            throw ApiError.bad("公司标签最多只能选择三个");
        }
        for (String k : new String[]{"companyIntro", "companyCity", "companyAddress"}) {
            if (req.str(k, Ops.text(c, k)).trim().isEmpty()) {
                throw ApiError.bad("companyIntro".equals(k) ? "请填写公司简介"
                        : "companyCity".equals(k) ? "请填写公司所在城市" : "请填写公司详细地址");
            }
        }
        String file = req.str("productFileUrl", Ops.text(c, "productFileUrl")).trim();
        if (!file.isEmpty() && !file.toLowerCase(Locale.ROOT).matches(".*\\.pdf(\\?.*)?")) {
            throw ApiError.bad("请选择PDF文件");
        }
        String uscc = req.str("companyUscc", Ops.text(c, "companyUscc")).trim();
        if (!uscc.isEmpty()) {
            JSONObject other = store.find("companies", "companyUscc", uscc);
            if (other != null && other != c) {
                throw ApiError.fail("该统一社会信用代码已被注册");
            }
        }
        for (JSONObject other : store.all("companies")) {
            if (other != c && name.equals(Ops.text(other, "companyName"))) {
                throw ApiError.fail("企业名称已存在");
            }
        }
        c.put("companyName", name);
        c.put("companyNature", nature);
        c.put("companyLicense", license);
        c.put("tags", String.join(",", tagList));
        c.put("companyUscc", uscc);
        c.put("productFileUrl", file);
        for (String k : new String[]{"companyLogo", "companyIntro", "companyWebsite", "companyCity", "companyAddress",
                "productContent", "contactPhone", "companyWorktime", "companyWelfare"}) {
            if (req.param(k) != null) {
                c.put(k, req.param(k).trim());
            } else if (create) {
                c.put(k, "");
            }
        }
        if (req.param("companyImgs") != null) {
            c.put("companyImgs", new JSONArray(new ArrayList<>(Ops.splitList(req.param("companyImgs")))));
        } else if (create) {
            c.put("companyImgs", new JSONArray());
        }
    }

    /** company/search.do (keyword): shown companies whose name holds it [CreateCompanyEntity]. */
    static Object search(Req req) throws ApiError {
        Store store = req.store();
        String keyword = req.str("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            throw ApiError.bad("请输入公司名称");
        }
        JSONArray out = new JSONArray();
        for (JSONObject c : store.all("companies")) {
            if (shown(c) && Ops.text(c, "companyName").toLowerCase(Locale.ROOT).contains(keyword)) {
                JSONObject v = new JSONObject(true);
                v.put("companyId", String.valueOf(c.get("companyId")));
                for (String k : new String[]{"companyName", "companyLogo", "companyIntro", "companyWebsite",
                        "companyCity", "companyAddress", "tags", "productContent", "productFileUrl", "contactPhone",
                        "companyUscc", "companyWorktime", "companyWelfare", "companyLicense"}) {
                    v.put(k, Ops.text(c, k));
                }
                v.put("companyNature", c.get("companyNature") == null ? 1 : c.getIntValue("companyNature"));
                v.put("companyImgs", String.join(",", imgs(c).toJavaList(String.class)));
                out.add(v);
            }
        }
        return out;
    }

    /** Shown companies as the lists read them (HomeCompanyEntity / CompanyDetailsEntity keys). */
    static JSONArray listViews(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            JSONObject v = CourseRoutes.companyView(store, c, caller);
            v.put("showStatus", c.getIntValue("showStatus"));
            out.add(v);
        }
        return out;
    }

    /** The shown companies, most followed first (wiki/list.do type 3). */
    static JSONArray shownPage(Req req) throws ApiError {
        List<JSONObject> list = Ops.filter(req.store(), "companies", CompanyRoutes::shown);
        list.sort(Comparator.comparingInt((JSONObject c) -> -c.getIntValue("followNum"))
                .thenComparingLong(c -> c.getLongValue("companyId")));
        return listViews(req.store(), Ops.page(list, req), req.user());
    }

    /** company/list.do (planId, page): the plan's partner companies (plans.companyIds). */
    static Object planCompanies(Req req) throws ApiError {
        Store store = req.store();
        JSONObject plan = PlanRoutes.plan(store, req.required("planId"));
        List<JSONObject> list = new ArrayList<>();
        for (Object id : CourseRoutes.list(plan, "companyIds")) {
            JSONObject c = store.byId("companies", id);
            if (c != null && shown(c)) {
                list.add(c);
            }
        }
        return listViews(store, Ops.page(list, req), req.user());
    }

    /** wiki/company/follow.do (companyId, type 1 follow / 2 unfollow). */
    static Object follow(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject c = company(req.store(), req.required("companyId"));
        boolean on = Ops.onOff(req.intParam("type", -1), 1, 2);
        Ops.toggle(req.store(), "follow.company", user.get("userId"), c.get("companyId"), on, c, "followNum");
        return "";
    }

    /** sys/getBasicTags.do: the company tags [PoiEntity]. */
    static Object basicTags(Req req) {
        List<JSONObject> tags = new ArrayList<>(req.store().findAll("tags", "tagType", "basic"));
        tags.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("sort")).thenComparingLong(t -> t.getLongValue("tagId")));
        JSONArray out = new JSONArray();
        for (JSONObject t : tags) {
            JSONObject v = Ops.pick(t, "tagId", "tagName", "tagImg");
            Ops.defaults(v, "", "tagImg");
            v.put("check", false);
            out.add(v);
        }
        return out;
    }

    // ================================================================ jobs

    /** company/jobs.do (companyId, page): its jobs, newest first; its members also see the offline ones. */
    static Object jobs(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject c = company(store, req.required("companyId"));
        boolean member = JobRoutes.inCompany(store, caller, c.get("companyId"));
        List<JSONObject> list = Ops.newestFirst(Ops.filter(store, "jobs", j -> Ops.same(j.get("companyId"), c.get("companyId"))
                && (member || JobRoutes.online(j))), "jobId");
        JSONArray out = new JSONArray();
        for (JSONObject j : Ops.page(list, req)) {
            JSONObject v = JobRoutes.jobView(store, j, caller);
            v.put("dataStatus", JobRoutes.online(j) ? 1 : 0);
            v.put("youApply", caller != null && JobRoutes.applyOf(store, j.get("jobId"), caller.get("userId")) != null);
            out.add(v);
        }
        return out;
    }

    /**
     * company/job/initOrModify.do (jobId, companyId, jobName, jobSalaryBegin, jobSalaryEnd, tags,
     * jobIntro, workAddr): a job of the caller's company (created online, the caller its recruiter).
     */
    static Object saveJob(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = ownCompany(store, user, req.required("companyId"));
        JSONObject job = null;
        if (req.has("jobId")) {
            job = Ops.get(store, "jobs", req.param("jobId"));
            if (!Ops.same(job.get("companyId"), c.get("companyId"))) {
                throw ApiError.notFound("岗位不存在");
            }
        }
        String name = req.str("jobName", "").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请输入岗位名称");
        }
        List<String> tags = Ops.splitList(req.param("tags"));
        if (tags.isEmpty()) {
            throw ApiError.bad("请选择职位标签");
        }
        if (tags.size() > 5) {
            throw ApiError.bad("职位标签最多只能选择五个");
        }
        List<String> known = new ArrayList<>();
        for (JSONObject t : store.findAll("tags", "tagType", "job")) {
            known.add(Ops.text(t, "tagName"));
        }
        for (String t : tags) {
            if (!known.contains(t)) {
                throw ApiError.bad("职位标签不存在: " + t);
            }
        }
        String addr = req.str("workAddr", "").trim();
        if (addr.isEmpty()) {
            throw ApiError.bad("请输入工作地点");
        }
        String intro = req.str("jobIntro", "").trim();
        if (intro.isEmpty()) {
            throw ApiError.bad("请输入岗位工作内容");
        }
        int begin = req.intParam("jobSalaryBegin", 0);
        int end = req.intParam("jobSalaryEnd", 0);
        if (begin <= 0 || end < begin) {
            throw ApiError.bad("请选择薪酬范围");
        }
        boolean create = job == null;
        if (create) {
            job = new JSONObject(true);
            job.put("companyId", c.get("companyId"));
            job.put("userId", user.get("userId"));
            job.put("pv", 0);
            job.put("applyNum", 0);
            job.put("dataStatus", 1);
        }
        job.put("jobName", name);
        job.put("jobSalaryBegin", begin);
        job.put("jobSalaryEnd", end);
        job.remove("jobSalary");
        job.put("tags", String.join(",", tags));
        job.put("jobIntro", intro);
        job.put("workAddr", addr);
        job.put("modifyTime", Ops.now());
        if (create) {
            store.insert("jobs", job);
            // 企业中新增岗位奖励 (event 2), as config vleRewards sets it.
            ChainRoutes.reward(store, user, 2, null);
        }
        return String.valueOf(job.get("jobId"));
    }

    /** company/job/online.do (companyId, jobId, type 1 online / 0 offline). */
    static Object jobOnline(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = ownCompany(store, user, req.required("companyId"));
        JSONObject job = Ops.get(store, "jobs", req.required("jobId"));
        if (!Ops.same(job.get("companyId"), c.get("companyId"))) {
            throw ApiError.notFound("岗位不存在");
        }
        job.put("dataStatus", Ops.onOff(req.intParam("type", -1), 1, 0) ? 1 : 0);
        job.put("modifyTime", Ops.now());
        return "";
    }

    // ================================================================ think tank

    static final int COOPERATING = 1;
    static final int LECTURER_APPLIED = 2;
    static final int COMPANY_INVITED = 3;
    static final int COMPANY_REFUSED = 4;
    static final int LECTURER_REFUSED = 5;
    static final int COMPANY_ENDED = 6;
    static final int LECTURER_ENDED = 7;

    static JSONObject link(Store store, Object companyId, Object lecturerId) {
        for (JSONObject t : store.findAll("thinkTanks", "companyId", companyId)) {
            if (Ops.same(t.get("lecturerId"), lecturerId)) {
                return t;
            }
        }
        return null;
    }

    /** The caller's lecturer record, or null. */
    static JSONObject myLecturer(Store store, JSONObject user) {
        return store.find("lecturers", "userId", user.get("userId"));
    }

    /**
     * company/thinktank/apply.do (companyId, lecturerId, type): 1 the caller, as that lecturer, asks
     * the company; 2 the caller's company invites the lecturer. A finished link may be asked again.
     */
    static Object thinkTankApply(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int type = req.intParam("type", 0);
        JSONObject c = company(store, req.required("companyId"));
        Object lecturerId = req.param("lecturerId");
        JSONObject lec = null;
        if (type == 1) {
            lec = myLecturer(store, user);
            if (lec == null || (lecturerId != null && !lecturerId.toString().isEmpty() && !Ops.same(lecturerId, lec.get("lecturerId")))) {
                throw ApiError.fail("请先认证成为导师");
            }
            if (lec.getIntValue("auditStatus") != 2) {
                throw ApiError.fail("导师认证审核通过后才能申请合作");
            }
        } else if (type == 2) {
            if (!JobRoutes.inCompany(store, user, c.get("companyId"))) {
                throw ApiError.fail("您不是该企业成员");
            }
            lec = CourseRoutes.lecturer(store, lecturerId);
            if (lec == null) {
                throw ApiError.notFound("导师不存在");
            }
        } else {
            throw ApiError.bad("参数错误 type");
        }
        if (Ops.same(lec.get("userId"), c.get("userId"))) {
            throw ApiError.fail("不能与自己的企业合作");
        }
        JSONObject t = link(store, c.get("companyId"), lec.get("lecturerId"));
        if (t != null) {
            int s = t.getIntValue("coopStatus");
            if (s == COOPERATING) {
                throw ApiError.fail("已在合作中");
            }
            if (s == LECTURER_APPLIED || s == COMPANY_INVITED) {
                throw ApiError.fail("已申请合作，等待对方审核中");
            }
        } else {
            t = new JSONObject(true);
            t.put("companyId", c.get("companyId"));
            t.put("lecturerId", lec.get("lecturerId"));
            store.insert("thinkTanks", t);
        }
        t.put("coopStatus", type == 1 ? LECTURER_APPLIED : COMPANY_INVITED);
        t.put("modifyTime", Ops.now());
        return String.valueOf(t.get("id"));
    }

    /**
     * company/thinktank/operation.do (thinktankId, type): the first digit says who acts (1 the company,
     * 2 the lecturer), the second what: 1 accept, 2 refuse, 3 end the cooperation, 4 withdraw one's
     * own request (the link is removed).
     */
    static Object thinkTankOperation(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject t = Ops.get(store, "thinkTanks", req.required("thinktankId"));
        int type = req.intParam("type", 0);
        int actor = type / 10;
        int action = type % 10;
        if (actor == 1) {
            if (!JobRoutes.inCompany(store, user, t.get("companyId"))) {
                throw ApiError.fail("您不是该企业成员");
            }
        } else if (actor == 2) {
            JSONObject lec = myLecturer(store, user);
            if (lec == null || !Ops.same(lec.get("lecturerId"), t.get("lecturerId"))) {
                throw ApiError.fail("您不是该导师");
            }
        } else {
            throw ApiError.bad("参数错误 type");
        }
        int s = t.getIntValue("coopStatus");
        // Who waits on whom: a lecturer's request is decided by the company, an invitation by the lecturer.
        int waiting = actor == 1 ? LECTURER_APPLIED : COMPANY_INVITED;
        int mine = actor == 1 ? COMPANY_INVITED : LECTURER_APPLIED;
        switch (action) {
            case 1:
            case 2:
                if (s != waiting) {
                    throw ApiError.fail("该申请已处理");
                }
                t.put("coopStatus", action == 1 ? COOPERATING : actor == 1 ? COMPANY_REFUSED : LECTURER_REFUSED);
                break;
            case 3:
                if (s != COOPERATING) {
                    throw ApiError.fail("当前未在合作中");
                }
                t.put("coopStatus", actor == 1 ? COMPANY_ENDED : LECTURER_ENDED);
                break;
            case 4:
                if (s != mine) {
                    throw ApiError.fail("该申请已处理");
                }
                store.remove("thinkTanks", t);
                return "";
            default:
                throw ApiError.bad("参数错误 type");
        }
        t.put("modifyTime", Ops.now());
        return "";
    }

    /** Others see cooperating links only; the company's members and the lecturer see all of theirs. */
    static boolean visible(Store store, JSONObject t, JSONObject caller) {
        if (t.getIntValue("coopStatus") == COOPERATING) {
            return true;
        }
        if (caller == null) {
            return false;
        }
        JSONObject lec = myLecturer(store, caller);
        return JobRoutes.inCompany(store, caller, t.get("companyId"))
                || (lec != null && Ops.same(lec.get("lecturerId"), t.get("lecturerId")));
    }

    static List<JSONObject> links(Req req, String key, Object id) {
        JSONObject caller = req.user();
        List<JSONObject> list = Ops.filter(req.store(), "thinkTanks", t -> Ops.same(t.get(key), id)
                && visible(req.store(), t, caller));
        list.sort(Comparator.comparingLong((JSONObject t) -> t.get("modifyTime") == null ? t.getLongValue("createTime")
                : t.getLongValue("modifyTime")).reversed());
        return list;
    }

    /** company/thinktank/list/lecturer.do (companyId, page): the company's mentors [ZhiKuEntity]. */
    static Object thinkTankOfCompany(Req req) throws ApiError {
        Store store = req.store();
        JSONObject c = company(store, req.required("companyId"));
        JSONArray out = new JSONArray();
        for (JSONObject t : Ops.page(links(req, "companyId", c.get("companyId")), req)) {
            JSONObject lec = CourseRoutes.lecturer(store, t.get("lecturerId"));
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(t.get("id")));
            v.put("companyId", String.valueOf(t.get("companyId")));
            v.put("lecturerId", String.valueOf(t.get("lecturerId")));
            v.put("coopStatus", t.getIntValue("coopStatus"));
            v.put("lecturerInfo", lec == null ? null : TeacherRoutes.lecturerView(store, lec, req.user()));
            out.add(v);
        }
        return out;
    }

    /** company/thinktank/list/company.do (lecturerId, page): the lecturer's companies [TeacherCompanyBean]. */
    static Object thinkTankOfLecturer(Req req) throws ApiError {
        Store store = req.store();
        String lecturerId = req.required("lecturerId");
        JSONArray out = new JSONArray();
        for (JSONObject t : Ops.page(links(req, "lecturerId", lecturerId), req)) {
            JSONObject c = store.byId("companies", t.get("companyId"));
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(t.get("id")));
            v.put("companyId", String.valueOf(t.get("companyId")));
            v.put("lecturerId", String.valueOf(t.get("lecturerId")));
            v.put("coopStatus", t.getIntValue("coopStatus"));
            v.put("company", c == null ? null : detailView(store, c, req.user()));
            out.add(v);
        }
        return out;
    }

    // ================================================================ projects

    static JSONObject project(Store store, Object projectId) throws ApiError {
        JSONObject p = projectId == null ? null : store.byId("projects", projectId);
        if (p == null) {
            throw ApiError.notFound("项目不存在");
        }
        return p;
    }

    static JSONObject applyOf(Store store, Object projectId, Object userId) {
        for (JSONObject a : store.findAll("projectApplies", "projectId", projectId)) {
            if (Ops.same(a.get("userId"), userId)) {
                return a;
            }
        }
        return null;
    }

    /** The owner or a member of the owning company may manage the project. */
    static boolean manages(Store store, JSONObject user, JSONObject p) {
        return user != null && (Ops.same(p.get("userId"), user.get("userId"))
                || JobRoutes.inCompany(store, user, p.get("companyId")));
    }

    /** The caller manages the project or has joined it. */
    static boolean inProject(Store store, JSONObject user, JSONObject p) {
        if (manages(store, user, p)) {
            return true;
        }
        JSONObject a = user == null ? null : applyOf(store, p.get("id"), user.get("userId"));
        return a != null && a.getIntValue("applyStatus") == JOINED;
    }

    static JSONObject applyView(JSONObject a) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(a.get("id")));
        v.put("projectId", String.valueOf(a.get("projectId")));
        v.put("applyStatus", a.getIntValue("applyStatus"));
        return v;
    }

    /** The user's request to join (in talks); a refused, quit or removed one starts over. */
    static JSONObject requestJoin(Store store, JSONObject p, Object userId) {
        JSONObject a = applyOf(store, p.get("id"), userId);
        if (a == null) {
            a = new JSONObject(true);
            a.put("projectId", p.get("id"));
            a.put("userId", userId);
            a.put("applyStatus", IN_TALKS);
            store.insert("projectApplies", a);
            Ops.inc(p, "applyNum", 1);
        } else if (a.getIntValue("applyStatus") >= REFUSED) {
            a.put("applyStatus", IN_TALKS);
        }
        return a;
    }

    static List<JSONObject> joined(Store store, JSONObject p) {
        return Ops.filter(store, "projectApplies", a -> Ops.same(a.get("projectId"), p.get("id"))
                && a.getIntValue("applyStatus") == JOINED);
    }

    /** Puts the user in the project and its group. */
    static void admit(Store store, JSONObject p, JSONObject a) throws ApiError {
        if (a.getIntValue("applyStatus") == JOINED) {
            return;
        }
        if (joined(store, p).size() >= p.getIntValue("demandNum") && p.getIntValue("demandNum") > 0) {
            throw ApiError.fail("项目人数已满");
        }
        a.put("applyStatus", JOINED);
        a.put("joinTime", Ops.now());
        p.put("successNum", joined(store, p).size());
        if (p.get("imGroupId") != null) {
            ChatRoutes.addMember(store, p.get("imGroupId"), a.get("userId"), ChatRoutes.MEMBER);
        }
    }

    /** Takes a joined user out of the project and its group, with the apply's new status. */
    static void dismiss(Store store, JSONObject p, JSONObject a, int status) {
        a.put("applyStatus", status);
        p.put("successNum", joined(store, p).size());
        if (p.get("imGroupId") != null) {
            ChatRoutes.removeMember(store, p.get("imGroupId"), a.get("userId"));
        }
    }

    static long awarded(Store store, JSONObject p) {
        long n = 0;
        for (JSONObject s : store.findAll("projectShares", "projectId", p.get("id"))) {
            n += s.getLongValue("shareVle");
        }
        return n;
    }

    /**
     * ProjectEntity: the company, the owner (userInfo, userPost), you, the caller's unread group
     * messages; full adds the members, and the group id for those in its group.
     */
    static JSONObject projectView(Store store, JSONObject p, JSONObject caller, boolean full) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(p.get("id")));
        v.put("userId", String.valueOf(p.get("userId")));
        v.put("companyId", String.valueOf(p.get("companyId")));
        for (String k : new String[]{"projectName", "projectTags", "projectIntro", "projectDemand"}) {
            v.put(k, Ops.text(p, k));
        }
        v.put("beginTime", p.getLongValue("beginTime"));
        v.put("endTime", p.getLongValue("endTime"));
        v.put("projectBudget", p.getIntValue("projectBudget"));
        v.put("demandNum", p.getIntValue("demandNum"));
        v.put("applyNum", p.getIntValue("applyNum"));
        v.put("successNum", joined(store, p).size());
        long vle = p.getLongValue("vle");
        long balance = Math.max(0, vle - awarded(store, p));
        v.put("vle", String.valueOf(vle));
        v.put("vleRatio", p.getIntValue("vleRatio"));
        v.put("vleBalance", balance);
        v.put("vleFrozen", p.getIntValue("dataStatus") == 1 ? balance : 0);
        v.put("dataStatus", p.getIntValue("dataStatus"));
        v.put("pv", p.getIntValue("pv"));
        v.put("createTime", p.getLongValue("createTime"));
        v.put("you", manages(store, caller, p));
        JSONObject c = store.byId("companies", p.get("companyId"));
        v.put("company", c == null ? null : JobRoutes.companyView(store, c, caller));
        JSONObject owner = store.byId("users", p.get("userId"));
        v.put("userInfo", owner == null ? null : UserRoutes.userView(store, owner, caller));
        v.put("userPost", c == null ? "" : postOf(store, c, p.get("userId")));
        v.put("unreadMsg", caller == null ? 0 : ChatRoutes.unreadFor(store, p.get("imGroupId"), caller.get("userId")));
        if (full) {
            JSONArray members = new JSONArray();
            for (JSONObject a : joined(store, p)) {
                JSONObject u = store.byId("users", a.get("userId"));
                if (u != null) {
                    members.add(UserRoutes.userView(store, u, caller));
                }
            }
            v.put("members", members);
            // The group chat opens for those in the group (the owner and the members who joined).
            boolean in = caller != null && p.get("imGroupId") != null
                    && ChatRoutes.memberOf(store, p.get("imGroupId"), caller.get("userId")) != null;
            v.put("imGroupId", in ? String.valueOf(p.get("imGroupId")) : "");
        }
        return v;
    }

    static JSONArray projectPage(Req req, List<JSONObject> list) throws ApiError {
        JSONArray out = new JSONArray();
        for (JSONObject p : Ops.page(Ops.newestFirst(list, "id"), req)) {
            out.add(projectView(req.store(), p, req.user(), false));
        }
        return out;
    }

    /** company/projects.do (companyId, page): the company's projects; its members also see the offline ones. */
    static Object companyProjects(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject c = company(store, req.required("companyId"));
        boolean member = JobRoutes.inCompany(store, caller, c.get("companyId"));
        return projectPage(req, Ops.filter(store, "projects", p -> Ops.same(p.get("companyId"), c.get("companyId"))
                && (member || p.getIntValue("dataStatus") == 1)));
    }

    /** company/project/list/index.do (page): every online project, newest first. */
    static Object allProjects(Req req) throws ApiError {
        return projectPage(req, Ops.filter(req.store(), "projects", p -> p.getIntValue("dataStatus") == 1));
    }

    /** company/project/list/user2.do (page): projects the caller started or asked to join [UserProjectEntity]. */
    static Object myProjects(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> list = Ops.newestFirst(Ops.filter(store, "projects", p -> Ops.same(p.get("userId"), user.get("userId"))
                || applyOf(store, p.get("id"), user.get("userId")) != null), "id");
        JSONArray out = new JSONArray();
        for (JSONObject p : Ops.page(list, req)) {
            JSONObject v = projectView(store, p, user, false);
            JSONObject a = applyOf(store, p.get("id"), user.get("userId"));
            v.put("youStatus", Ops.same(p.get("userId"), user.get("userId")) || a == null ? STARTED : a.getIntValue("applyStatus"));
            out.add(v);
        }
        return out;
    }

    /** company/project/details.do (projectId): ProjectEntity with members; a visitor's view counts in pv. */
    static Object projectDetails(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject p = project(store, req.required("projectId"));
        if (p.getIntValue("dataStatus") != 1 && !inProject(store, caller, p)) {
            throw ApiError.fail("该项目已下架");
        }
        if (!manages(store, caller, p)) {
            Ops.inc(p, "pv", 1);
        }
        return projectView(store, p, caller, true);
    }

    /**
     * company/project/initOrModify.do (id, companyId, projectName, beginTime, endTime (yyyy-MM-dd),
     * projectTags, projectIntro, projectDemand, projectBudget, demandNum, vleRatio): a project of the
     * caller's company, published online with its group; data = the project id.
     */
    static Object saveProject(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = ownCompany(store, user, req.required("companyId"));
        JSONObject p = null;
        if (req.has("id")) {
            p = project(store, req.param("id"));
            if (!Ops.same(p.get("companyId"), c.get("companyId"))) {
                throw ApiError.notFound("项目不存在");
            }
        }
        String name = req.str("projectName", "").trim();
        if (name.isEmpty()) {
            throw ApiError.bad("请输入项目名称");
        }
        Long begin = ProfileRoutes.parseDate(req.param("beginTime"), "beginTime");
        if (begin == null) {
            throw ApiError.bad("请选择项目开始时间");
        }
        Long end = ProfileRoutes.parseDate(req.param("endTime"), "endTime");
        if (end == null) {
            throw ApiError.bad("请选择项目结束时间");
        }
        if (end < begin) {
            throw ApiError.bad("结束时间不能早于开始时间");
        }
        List<String> tags = Ops.splitList(req.str("projectTags", "").replace("，", ","));
        if (tags.isEmpty()) {
            throw ApiError.bad("请输入项目关键字");
        }
        for (String t : tags) {
            if (t.length() > 8) {
                throw ApiError.bad("请输入简短的关键字,不能超过八个字符");
            }
        }
        String intro = req.str("projectIntro", "").trim();
        if (intro.isEmpty()) {
            throw ApiError.bad("请输入项目简介");
        }
        String demand = req.str("projectDemand", "").trim();
        if (demand.isEmpty()) {
            throw ApiError.bad("请输入人员需求");
        }
        int demandNum = req.intParam("demandNum", 0);
        if (demandNum < 1 || (p != null && demandNum < joined(store, p).size())) {
            throw ApiError.bad("请设置正确的需求人员");
        }
        int ratio = req.intParam("vleRatio", 0);
        if (ratio < 1) {
            throw ApiError.bad("请设置正确的兑换比例");
        }
        int budget = req.intParam("projectBudget", -1);
        if (budget < 0) {
            throw ApiError.bad("请设置正确的项目预算金额");
        }
        if (p != null && (long) budget * ratio < awarded(store, p)) {
            throw ApiError.bad("项目星能量少于已发放的奖励");
        }
        boolean create = p == null;
        if (create) {
            p = new JSONObject(true);
            p.put("companyId", c.get("companyId"));
            p.put("userId", user.get("userId"));
            p.put("dataStatus", 1);
            p.put("applyNum", 0);
            p.put("successNum", 0);
            p.put("pv", 0);
        }
        p.put("projectName", name);
        p.put("beginTime", begin);
        p.put("endTime", end);
        p.put("projectTags", String.join(",", tags));
        p.put("projectIntro", intro);
        p.put("projectDemand", demand);
        p.put("projectBudget", budget);
        p.put("demandNum", demandNum);
        p.put("vleRatio", ratio);
        p.put("vle", (long) budget * ratio);
        p.put("modifyTime", Ops.now());
        if (create) {
            store.insert("projects", p);
            JSONObject g = new JSONObject(true);
            g.put("projectId", p.get("id"));
            g.put("groupType", 2);
            g.put("outUserId", user.get("userId"));
            g.put("lastMsg", "");
            g.put("modifyTime", Ops.now());
            store.insert("imGroups", g);
            p.put("imGroupId", g.get("id"));
            ChatRoutes.addMember(store, g.get("id"), user.get("userId"), ChatRoutes.OWNER);
        }
        JSONObject g = p.get("imGroupId") == null ? null : store.byId("imGroups", p.get("imGroupId"));
        if (g != null) {
            g.put("groupName", name + "项目群");
            g.put("groupImg", Ops.text(c, "companyLogo"));
        }
        return String.valueOf(p.get("id"));
    }

    /** company/project/online.do (companyId, projectId, type 1 online / 0 offline). */
    static Object projectOnline(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject c = ownCompany(store, user, req.required("companyId"));
        JSONObject p = project(store, req.required("projectId"));
        if (!Ops.same(p.get("companyId"), c.get("companyId"))) {
            throw ApiError.notFound("项目不存在");
        }
        p.put("dataStatus", Ops.onOff(req.intParam("type", -1), 1, 0) ? 1 : 0);
        p.put("modifyTime", Ops.now());
        return "";
    }

    /** company/project/quit.do (projectId): the caller leaves a project they joined. */
    static Object quit(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = project(store, req.required("projectId"));
        if (Ops.same(p.get("userId"), user.get("userId"))) {
            throw ApiError.fail("发起人不能退出项目");
        }
        JSONObject a = applyOf(store, p.get("id"), user.get("userId"));
        if (a == null || a.getIntValue("applyStatus") != JOINED) {
            throw ApiError.fail("您未加入该项目");
        }
        dismiss(store, p, a, QUIT);
        return "";
    }

    /** company/project/delMember.do (projectId, userId): the owner's side removes a member. */
    static Object removeMember(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = project(store, req.required("projectId"));
        if (!manages(store, user, p)) {
            throw ApiError.fail("只有项目发起人可以移除成员");
        }
        String userId = req.required("userId");
        if (Ops.same(p.get("userId"), userId)) {
            throw ApiError.fail("不能移除项目发起人");
        }
        JSONObject a = applyOf(store, p.get("id"), userId);
        if (a == null || a.getIntValue("applyStatus") != JOINED) {
            throw ApiError.fail("该用户不是项目成员");
        }
        dismiss(store, p, a, REMOVED);
        return "";
    }

    /** company/project/searchUser.do (keyword, projectId): users by phone or nickname ("*": all) not yet in it [UserEntity]. */
    static Object searchUser(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = project(store, req.required("projectId"));
        if (!manages(store, user, p)) {
            throw ApiError.fail("只有项目发起人可以邀请成员");
        }
        String key = req.str("keyword", "").trim().toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            throw ApiError.bad("请输入手机号或昵称");
        }
        JSONArray out = new JSONArray();
        for (JSONObject u : store.all("users")) {
            JSONObject a = applyOf(store, p.get("id"), u.get("userId"));
            boolean in = Ops.same(u.get("userId"), p.get("userId")) || (a != null && a.getIntValue("applyStatus") == JOINED);
            if (!in && ("*".equals(key) || Ops.text(u, "phone").contains(key)
                    || Ops.text(u, "nickName").toLowerCase(Locale.ROOT).contains(key))) {
                out.add(UserRoutes.userView(store, u, user));
            }
        }
        return out;
    }

    /** company/project/addMember.do (projectId, userId): the owner's side takes a user into the project. */
    static Object addMember(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = project(store, req.required("projectId"));
        if (!manages(store, user, p)) {
            throw ApiError.fail("只有项目发起人可以邀请成员");
        }
        JSONObject u = store.byId("users", req.required("userId"));
        if (u == null) {
            throw ApiError.notFound("用户不存在");
        }
        if (Ops.same(u.get("userId"), p.get("userId"))) {
            throw ApiError.fail("该用户是项目发起人");
        }
        JSONObject a = requestJoin(store, p, u.get("userId"));
        if (a.getIntValue("applyStatus") == JOINED) {
            throw ApiError.fail("该用户已是项目成员");
        }
        admit(store, p, a);
        return "";
    }

    /**
     * company/project/apply/coop.do (applyId, type): 1 the applicant confirms the request (in talks →
     * applying, a request message in the chat), 2 the owner's side accepts, 3 refuses (a system
     * message {data: {projectApplyId, projectId, projectName, result}}). data = that message.
     */
    static Object applyCoop(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject a = Ops.get(store, "projectApplies", req.required("applyId"));
        JSONObject p = project(store, a.get("projectId"));
        int type = req.intParam("type", 0);
        int s = a.getIntValue("applyStatus");
        JSONObject room = a.get("roomId") == null ? null : store.byId("chatRooms", a.get("roomId"));
        JSONObject m;
        if (type == 1) {
            if (!Ops.same(a.get("userId"), user.get("userId"))) {
                throw ApiError.fail("只有申请人可以确认申请");
            }
            if (s != IN_TALKS) {
                throw ApiError.fail("该申请已处理");
            }
            a.put("applyStatus", APPLYING);
            if (room == null) {
                return "";
            }
            m = ChatRoutes.post(store, room, ChatRoutes.needSide(store, room, user), user.get("userId"),
                    ChatRoutes.REQUEST, "申请加入项目「" + Ops.text(p, "projectName") + "」");
        } else if (type == 2 || type == 3) {
            if (!manages(store, user, p)) {
                throw ApiError.fail("只有项目发起人可以处理申请");
            }
            if (s != IN_TALKS && s != APPLYING) {
                throw ApiError.fail("该申请已处理");
            }
            if (type == 2) {
                admit(store, p, a);
            } else {
                a.put("applyStatus", REFUSED);
            }
            if (room == null) {
                return "";
            }
            JSONObject data = new JSONObject(true);
            data.put("projectApplyId", String.valueOf(a.get("id")));
            data.put("projectId", String.valueOf(p.get("id")));
            data.put("projectName", Ops.text(p, "projectName"));
            data.put("result", type == 2 ? 1 : 0);
            JSONObject body = new JSONObject(true);
            body.put("data", data);
            m = ChatRoutes.post(store, room, ChatRoutes.needSide(store, room, user), user.get("userId"),
                    ChatRoutes.SYSTEM, body.toJSONString());
        } else {
            throw ApiError.bad("参数错误 type");
        }
        m.put("projectId", p.get("id"));
        m.put("projectApplyId", a.get("id"));
        return ChatRoutes.msgView(store, m, user);
    }

    /** company/project/share/list.do (projectId, page): the project's awards, newest first [AwardEntity]. */
    static Object shares(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = project(store, req.required("projectId"));
        if (!inProject(store, user, p)) {
            throw ApiError.fail("您未加入该项目");
        }
        JSONArray out = new JSONArray();
        for (JSONObject s : Ops.page(Ops.newestFirst(store.findAll("projectShares", "projectId", p.get("id")), "id"), req)) {
            JSONObject v = Ops.pick(s, "shareTitle", "shareType", "shareNum", "shareVle", "remarks", "createTime");
            v.put("id", String.valueOf(s.get("id")));
            v.put("userId", String.valueOf(s.get("userId")));
            v.put("projectId", String.valueOf(s.get("projectId")));
            Ops.defaults(v, "", "remarks");
            out.add(v);
        }
        return out;
    }

    /**
     * company/project/share/add.do (userId, projectId, shareTitle, shareType, shareNum, shareVle,
     * remarks): the owner's side awards a member star energy from the project's balance (the member's
     * VLE grows, event 3 项目合作获得).
     */
    static Object addShare(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject p = project(store, req.required("projectId"));
        if (!manages(store, user, p)) {
            throw ApiError.fail("只有项目发起人可以发放奖励");
        }
        JSONObject member = store.byId("users", req.required("userId"));
        JSONObject a = member == null ? null : applyOf(store, p.get("id"), member.get("userId"));
        if (a == null || a.getIntValue("applyStatus") != JOINED) {
            throw ApiError.fail("该用户不是项目成员");
        }
        String title = req.str("shareTitle", "").trim();
        if (title.isEmpty()) {
            throw ApiError.bad("请输入奖励名称");
        }
        int type = req.intParam("shareType", 0);
        if (type < 1 || type > 3) {
            throw ApiError.bad("请选择奖励类型");
        }
        int num = req.intParam("shareNum", 0);
        if (num < 1) {
            throw ApiError.bad("请输入正确的奖励份数");
        }
        int vle = req.intParam("shareVle", 0);
        if (vle < 1) {
            throw ApiError.bad("请输入奖励的星能量");
        }
        if (vle > p.getLongValue("vle") - awarded(store, p)) {
            throw ApiError.fail("项目星能量余额不足");
        }
        JSONObject s = new JSONObject(true);
        s.put("projectId", p.get("id"));
        s.put("userId", member.get("userId"));
        s.put("shareTitle", title);
        s.put("shareType", type);
        s.put("shareNum", num);
        s.put("shareVle", vle);
        s.put("remarks", req.str("remarks", "").trim());
        s.put("fromUserId", user.get("userId"));
        store.insert("projectShares", s);
        ChainRoutes.vle(store, member, 3, vle, p.get("id"));
        return String.valueOf(s.get("id"));
    }
}
