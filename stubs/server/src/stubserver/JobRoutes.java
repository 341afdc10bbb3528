package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import stubserver.Router.Auth;

/**
 * Stand-in backend: recruiting. The job home, search and filter, details with
 * the caller's résumé state, applying with the résumé, the caller's application history, job tags.
 *
 * Collections: jobs {jobId, companyId, userId (recruiter), jobName, jobSalary or jobSalaryBegin/End
 * (thousands a month), tags (comma names), jobIntro, workAddr, pv, applyNum, dataStatus (0 offline),
 * planIds}; relation apply.job (userId, targetId jobId; the job's applyNum counts them); read:
 * companies, companyMembers, banners, plans, quizResults, tags (tagType "job"). Config:
 * jobBannerPositionNo (banners shown on the job home), vleRewards.
 */
public final class JobRoutes {

    /** Sort types of job/list.do: 1 most applied / viewed, 2 newest, 3 highest salary. */
    private static final int SORT_HOT = 1;
    private static final int SORT_NEW = 2;
    private static final int SORT_SALARY = 3;

    private JobRoutes() {
    }

    static void setIdKeys(Store store) {
        store.setIdKey("jobs", "jobId");
    }

    public static void register(Router r) {
        r.emd("job/index.do", Auth.OPTIONAL, JobRoutes::index);
        r.emd("job/list.do", Auth.OPTIONAL, JobRoutes::list);
        r.emd("job/details.do", Auth.OPTIONAL, JobRoutes::details);
        r.emd("job/apply.do", Auth.LOGIN, JobRoutes::apply);
        r.emd("my/info/cv/record.do", Auth.LOGIN, JobRoutes::record);
        r.emd("sys/getJobTags.do", Auth.PUBLIC, JobRoutes::jobTags);
    }

    // ---------------------------------------------------------------- views

    /** The company keys job cards and follow lists read (CompanyDetailsEntity / HomeCompanyEntity). */
    static JSONObject companyView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = Ops.pick(c, "companyId", "companyName", "companyLogo", "companyIntro", "companyCity",
                "companyAddress", "companyIndustry", "companyWebsite", "tags");
        Ops.defaults(v, "", "companyName", "companyLogo", "companyIntro", "companyCity", "companyAddress", "tags");
        v.put("followNum", c.get("followNum") == null ? 0 : c.get("followNum"));
        v.put("youFollow", caller != null && Ops.flag(store, "follow.company", caller.get("userId"), c.get("companyId")));
        return v;
    }

    static boolean online(JSONObject job) {
        return !Ops.same(job.get("dataStatus"), 0);
    }

    static List<JSONObject> onlineJobs(Store store, Object companyId) {
        return Ops.filter(store, "jobs", j -> Ops.same(j.get("companyId"), companyId) && online(j));
    }

    /** "8K-15K" from jobSalaryBegin/End when the job has no salary text. */
    static String salaryText(JSONObject job) {
        String text = Ops.text(job, "jobSalary");
        if (!text.isEmpty() || job.get("jobSalaryBegin") == null) {
            return text;
        }
        return job.get("jobSalaryBegin") + "K-" + job.get("jobSalaryEnd") + "K";
    }

    /** Upper salary bound in thousands (jobSalaryEnd, else the last number of the text). */
    private static long salaryTop(JSONObject job) {
        Long end = Ops.toLong(job.get("jobSalaryEnd"));
        if (end != null) {
            return end;
        }
        String[] nums = salaryText(job).replaceAll("[^0-9]+", " ").trim().split(" ");
        Long last = nums.length == 0 ? null : Ops.toLong(nums[nums.length - 1]);
        return last == null ? 0 : last;
    }

    /** True when the user owns or belongs to the company. */
    static boolean inCompany(Store store, JSONObject user, Object companyId) {
        if (user == null || companyId == null) {
            return false;
        }
        JSONObject c = store.byId("companies", companyId);
        if (c != null && Ops.same(c.get("userId"), user.get("userId"))) {
            return true;
        }
        for (JSONObject m : store.findAll("companyMembers", "companyId", companyId)) {
            if (Ops.same(m.get("userId"), user.get("userId"))) {
                return true;
            }
        }
        return false;
    }

    static JSONObject applyOf(Store store, Object jobId, Object userId) {
        return Ops.relation(store, "apply.job", userId, jobId);
    }

    /**
     * GrowingJobEntity keys: the company, youApply, and the caller's résumé state
     * (youCVInfoStatus / youCvEduStatus / youCvWorkStatus, 1 = filled in).
     */
    static JSONObject jobView(Store store, JSONObject job, JSONObject caller) {
        JSONObject v = Ops.pick(job, "jobId", "companyId", "userId", "jobName", "tags", "workAddr", "jobIntro",
                "jobSalaryBegin", "jobSalaryEnd", "createTime", "modifyTime", "dataStatus");
        Ops.defaults(v, "", "jobName", "tags", "workAddr", "jobIntro");
        v.put("jobSalary", salaryText(job));
        v.put("modifyTime", job.get("modifyTime") == null ? job.get("createTime") : job.get("modifyTime"));
        v.put("pv", job.get("pv") == null ? 0 : job.get("pv"));
        v.put("applyNum", job.get("applyNum") == null ? 0 : job.get("applyNum"));
        JSONObject c = store.byId("companies", job.get("companyId"));
        v.put("company", c == null ? null : companyView(store, c, caller));
        boolean info = false;
        boolean edu = false;
        boolean work = false;
        if (caller != null) {
            JSONObject cv = ProfileRoutes.cvOf(store, caller.get("userId"));
            info = cv != null && !Ops.text(cv, "cvName").isEmpty();
            edu = cv != null && !store.findAll("cvEdus", "cvId", cv.get("id")).isEmpty();
            work = cv != null && !store.findAll("cvWorks", "cvId", cv.get("id")).isEmpty();
        }
        v.put("youCVInfoStatus", info ? 1 : 0);
        v.put("youCvEduStatus", edu ? 1 : 0);
        v.put("youCvWorkStatus", work ? 1 : 0);
        v.put("youApply", caller != null && applyOf(store, job.get("jobId"), caller.get("userId")) != null);
        return v;
    }

    static JSONArray jobs(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject j : list) {
            out.add(jobView(store, j, caller));
        }
        return out;
    }

    // ---------------------------------------------------------------- routes

    /**
     * job/index.do: banner (banners at config jobBannerPositionNo), promotePlans (the three plans
     * most joined), promoteJobs (first page of the newest online jobs), quizResult (the caller's
     * assessment score from quizResults, "" until taken).
     */
    static Object index(Req req) throws ApiError {
        Store store = req.store();
        Integer position = store.config().getInteger("jobBannerPositionNo");
        List<JSONObject> banners = position == null ? new ArrayList<>() : HomeRoutes.banners(store, position);
        List<JSONObject> plans = Ops.filter(store, "plans", null);
        plans.sort(Comparator.comparingLong((JSONObject p) -> -p.getLongValue("joinNum")));
        List<JSONObject> newest = Ops.newestFirst(Ops.filter(store, "jobs", JobRoutes::online), "jobId");
        JSONObject out = new JSONObject(true);
        out.put("banner", banners);
        List<JSONObject> promote = new ArrayList<>();
        for (JSONObject p : plans.subList(0, Math.min(3, plans.size()))) {
            promote.add(PlanRoutes.planView(store, p, req.user()));
        }
        out.put("promotePlans", promote);
        out.put("promoteJobs", jobs(store, Ops.page(newest, 1, store.pageSize()), req.user()));
        JSONObject quiz = req.user() == null ? null : store.find("quizResults", "userId", req.user().get("userId"));
        out.put("quizResult", quiz == null || quiz.getIntValue("status") != 1 ? ""
                : "测评得分 " + quiz.getIntValue("score"));
        return out;
    }

    /**
     * job/list.do (keywords, tags, sortType, companyId, planId, page): online jobs whose name,
     * company, tags or address contain the keywords, carrying any of the tag names, of the company,
     * or linked to the plan (job.planIds, or a partner company in plan.companyIds); sorted per sortType.
     */
    static Object list(Req req) throws ApiError {
        Store store = req.store();
        String key = req.str("keywords", "").trim().toLowerCase(Locale.ROOT);
        List<String> tags = Ops.splitList(req.param("tags"));
        String companyId = req.str("companyId", "");
        JSONObject plan = req.has("planId") ? Ops.get(store, "plans", req.param("planId")) : null;
        int sort = req.intParam("sortType", SORT_HOT);
        List<JSONObject> list = Ops.filter(store, "jobs", j -> {
            if (!online(j)) {
                return false;
            }
            if (!companyId.isEmpty() && !Ops.same(j.get("companyId"), companyId)) {
                return false;
            }
            if (plan != null && !Ops.splitList(j.getString("planIds")).contains(Ops.text(plan, store.idKey("plans")))
                    && !Ops.splitList(plan.getString("companyIds")).contains(Ops.text(j, "companyId"))) {
                return false;
            }
            if (!tags.isEmpty()) {
                List<String> own = Ops.splitList(j.getString("tags"));
                if (tags.stream().noneMatch(own::contains)) {
                    return false;
                }
            }
            if (!key.isEmpty()) {
                JSONObject c = store.byId("companies", j.get("companyId"));
                String hay = (Ops.text(j, "jobName") + " " + Ops.text(j, "tags") + " " + Ops.text(j, "workAddr")
                        + " " + Ops.text(c, "companyName")).toLowerCase(Locale.ROOT);
                return hay.contains(key);
            }
            return true;
        });
        Ops.newestFirst(list, "jobId");
        if (sort == SORT_HOT) {
            list.sort(Comparator.comparingLong(j -> -(j.getLongValue("applyNum") * 10 + j.getLongValue("pv"))));
        } else if (sort == SORT_SALARY) {
            list.sort(Comparator.comparingLong(j -> -salaryTop(j)));
        } else if (sort != SORT_NEW) {
            throw ApiError.bad("参数错误 sortType");
        }
        return jobs(store, Ops.page(list, req), req.user());
    }

    /** job/details.do (jobId): one job (pv + 1). */
    static Object details(Req req) throws ApiError {
        Store store = req.store();
        JSONObject job = Ops.get(store, "jobs", req.required("jobId"));
        Ops.inc(job, "pv", 1);
        return jobView(store, job, req.user());
    }

    /**
     * job/apply.do (jobId): applies to an online job of another company with the caller's résumé
     * (the online résumé's base info or an attached file); once per job. applyNum + 1, the VLE
     * reward of event 5 when configured.
     */
    static Object apply(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject job = Ops.get(store, "jobs", req.required("jobId"));
        if (!online(job)) {
            throw ApiError.fail("该职位已下线");
        }
        if (inCompany(store, user, job.get("companyId"))) {
            throw ApiError.fail("不能申请本公司的职位");
        }
        if (applyOf(store, job.get("jobId"), user.get("userId")) != null) {
            throw ApiError.fail("您已申请过该职位");
        }
        JSONObject cv = ProfileRoutes.cvOf(store, user.get("userId"));
        boolean hasCv = cv != null && !Ops.text(cv, "cvName").isEmpty();
        if (!hasCv && Ops.text(user, "cv").isEmpty()) {
            throw ApiError.fail("请先完善简历");
        }
        Ops.toggle(store, "apply.job", user.get("userId"), job.get("jobId"), true, job, "applyNum");
        applyOf(store, job.get("jobId"), user.get("userId")).put("cvFileUrl", Ops.text(user, "cv"));
        ChainRoutes.reward(store, user, 5, null);
        return "";
    }

    /** my/info/cv/record.do (page): {applyRecords [ResumeInfoEntity {id, jobId, companyJob, applySeq, createTime}]}. */
    static Object record(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONArray records = new JSONArray();
        List<JSONObject> rows = Ops.newestFirst(Ops.filter(store, "relations", r -> "apply.job".equals(r.getString("kind"))
                && Ops.same(r.get("userId"), user.get("userId"))), "id");
        for (JSONObject a : Ops.page(rows, req)) {
            JSONObject job = store.byId("jobs", a.get("targetId"));
            JSONObject v = Ops.pick(a, "id", "createTime");
            v.put("jobId", a.get("targetId"));
            v.put("companyJob", job == null ? null : jobView(store, job, user));
            v.put("applySeq", job == null ? 0 : job.getIntValue("applyNum"));
            records.add(v);
        }
        JSONObject out = new JSONObject(true);
        out.put("applyRecords", records);
        return out;
    }

    /** sys/getJobTags.do: [PoiEntity] of the tags with tagType "job", in their order. */
    static Object jobTags(Req req) {
        List<JSONObject> tags = new ArrayList<>(req.store().findAll("tags", "tagType", "job"));
        tags.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("sort"))
                .thenComparingLong(t -> t.getLongValue("tagId")));
        JSONArray out = new JSONArray();
        for (JSONObject t : tags) {
            JSONObject v = Ops.pick(t, "tagId", "tagName", "tagImg");
            Ops.defaults(v, "", "tagImg");
            v.put("check", false);
            out.add(v);
        }
        return out;
    }
}
