/*
 * Serves the order, payment, coupon and plan-agent endpoints over shared Store collections. A
 * course or plan order is created or reused while it is unpaid. chosenCoupons checks the chosen
 * coupons, and addPlanOrder subtracts them from the price. settle checks those coupons again
 * before it marks the order paid, grants the course or plan, and spends the coupons. settle is
 * reached only through order/pay/free.do and the tuition-offset and course-code paths. paySign
 * records a paySigns row and fills the pay request, but it never marks the order paid.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.Router.Auth;

/**
 * Stand-in backend: orders, payment, coupons and plan agents. Orders for a course or
 * a plan (a pending order is reused while it stays unpaid), a zero total settled by the server's own
 * rule, pay signs for WeChat Pay and Alipay (the order stays unpaid: the payment itself happens in
 * apps this machine doesn't have), coupon claiming, listing and choosing, and invite codes.
 *
 * Collections: orders {orderId, userId, outType ("course" | "plan"), outId, title, buyType, price,
 * couponIds, discount, totalFee, agentCode, planAgentId, payStatus (0 unpaid, 1 paid), payWay
 * ("free", "tuition", "code", "tenpay", "alipay"), payTime}; paySigns {id, orderId, payWay, outTradeNo,
 * totalFee}; couponTemplates {id, lecturerId, outId (plan ids, comma list; empty = every plan of the
 * lecturer), overPrice, discount, superpose (1 = stacks with other stackable coupons), useBeginTime,
 * useEndTime, totalNum (0 = unlimited), receiveNum}; userCoupons {id, couponId, receiveUserId,
 * couponStatus (1 unused, 2 used), useTime, useEndTime, orderId}; planAgents {id, planId, userId,
 * agentCode, score, comment}; tuitionOffsets {stuId, stuName, outType, outId, used} and courseCodes
 * {code, outType, outId, used}: the checks of the two free paths (the sample seed holds none).
 * Granting calls CourseRoutes.grantCourse / PlanRoutes.joinPlan. Config: wxPayAppId, wxPayMchId,
 * alipayAppId, paySignKey (pay signs), couponShare {shareTitle, shareText, shareUrl, shareImgUrl}.
 */
public final class OrderRoutes {

    static final String COURSE = "course";
    static final String PLAN = "plan";
    static final int UNPAID = 0;
    static final int PAID = 1;
    static final int COUPON_UNUSED = 1;
    static final int COUPON_USED = 2;
    static final int COUPON_EXPIRED = 3;

    private OrderRoutes() {
    }

    static void setIdKeys(Store store) {
        store.setIdKey("orders", "orderId");
    }

    public static void register(Router r) {
        r.emd("order/add2.do", Auth.LOGIN, OrderRoutes::addCourseOrder);
        r.emd("order/addPlan.do", Auth.LOGIN, OrderRoutes::addPlanOrder);
        r.emd("order/pay/free.do", Auth.LOGIN, OrderRoutes::payFree);
        r.emd("order/pay/tenpay/getPaySign.do", Auth.LOGIN, req -> paySign(req, "tenpay"));
        r.emd("order/pay/alipay/getPaySign.do", Auth.LOGIN, req -> paySign(req, "alipay"));
        r.emd("coupon/canrec/list.do", Auth.OPTIONAL, OrderRoutes::claimable);
        r.emd("coupon/get.do", Auth.LOGIN, OrderRoutes::claim);
        r.emd("coupon/list.do", Auth.LOGIN, OrderRoutes::myCoupons);
        r.emd("coupon/canuse/list.do", Auth.LOGIN, OrderRoutes::usable);
        r.emd("coupon/canuse/best.do", Auth.LOGIN, OrderRoutes::best);
        r.emd("planAgent/getNum.do", Auth.OPTIONAL, req -> agentsOf(req.store(), req.required("planId")).size());
        r.emd("planAgent/plan/list.do", Auth.LOGIN, OrderRoutes::agentPlans);
        r.emd("planAgent/plan/sale/list.do", Auth.LOGIN, OrderRoutes::agentSales);
    }

    // ================================================================ money

    static BigDecimal money(Object o) {
        return PlanRoutes.money(o);
    }

    static String moneyText(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ================================================================ coupons

    /** CouponInfoBean: the template with its lecturer (the cards print the lecturer's name). */
    static JSONObject templateView(Store store, JSONObject t, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(t.get("id")));
        v.put("lecturerId", Ops.text(t, "lecturerId"));
        v.put("outId", Ops.text(t, "outId"));
        v.put("overPrice", moneyText(money(t.get("overPrice"))));
        v.put("discount", moneyText(money(t.get("discount"))));
        v.put("useBeginTime", t.getLongValue("useBeginTime"));
        v.put("useEndTime", t.getLongValue("useEndTime"));
        JSONObject lec = CourseRoutes.lecturerView(store, t.get("lecturerId"), caller);
        if (lec == null) {
            lec = new JSONObject(true);
            lec.put("lecturerName", "");
        }
        v.put("lecturerInfo", lec);
        return v;
    }

    static boolean expired(JSONObject template, long now) {
        long end = template.getLongValue("useEndTime");
        return end > 0 && end <= now;
    }

    /** The caller's coupon status: used, expired (unused past its end) or unused. */
    static int status(Store store, JSONObject uc) {
        if (uc.getIntValue("couponStatus") == COUPON_USED) {
            return COUPON_USED;
        }
        JSONObject t = store.byId("couponTemplates", uc.get("couponId"));
        long end = uc.getLongValue("useEndTime");
        if ((end > 0 && end <= Ops.now()) || t == null || expired(t, Ops.now())) {
            return COUPON_EXPIRED;
        }
        return COUPON_UNUSED;
    }

    static JSONObject claimed(Store store, Object userId, Object templateId) {
        for (JSONObject c : store.findAll("userCoupons", "couponId", templateId)) {
            if (Ops.same(c.get("receiveUserId"), userId)) {
                return c;
            }
        }
        return null;
    }

    /** The template may pay for this plan now: it names it (or its lecturer), it has begun and the price reaches it. */
    static boolean appliesTo(JSONObject t, JSONObject plan) {
        long begin = t.getLongValue("useBeginTime");
        return PlanRoutes.couponFor(t, plan) && (begin <= 0 || begin <= Ops.now())
                && money(plan.get("price")).compareTo(money(t.get("overPrice"))) >= 0;
    }

    /** The caller's unused coupons (templates) for the plan, split into stackable and single ones. */
    static void usableFor(Store store, Object userId, JSONObject plan, List<JSONObject> stack, List<JSONObject> single,
                          List<JSONObject> unusable) {
        for (JSONObject uc : Ops.newestFirst(store.findAll("userCoupons", "receiveUserId", userId), "id")) {
            if (status(store, uc) != COUPON_UNUSED) {
                continue;
            }
            JSONObject t = store.byId("couponTemplates", uc.get("couponId"));
            if (plan != null && appliesTo(t, plan)) {
                (t.getIntValue("superpose") == 1 ? stack : single).add(t);
            } else if (unusable != null) {
                unusable.add(t);
            }
        }
    }

    /** coupon/canrec/list.do (page, planId "" = any): templates the caller can still claim, with the share texts. */
    static Object claimable(Req req) throws ApiError {
        Store store = req.store();
        JSONObject caller = req.user();
        JSONObject plan = req.has("planId") ? PlanRoutes.plan(store, req.param("planId")) : null;
        long now = Ops.now();
        List<JSONObject> list = Ops.newestFirst(Ops.filter(store, "couponTemplates", t ->
                !expired(t, now)
                        && (t.getIntValue("totalNum") <= 0 || t.getIntValue("receiveNum") < t.getIntValue("totalNum"))
                        && (caller == null || claimed(store, caller.get("userId"), t.get("id")) == null)
                        && (plan == null || PlanRoutes.couponFor(t, plan))), "id");
        JSONArray items = new JSONArray();
        for (JSONObject t : Ops.page(list, req)) {
            items.add(templateView(store, t, caller));
        }
        JSONObject share = store.config().getJSONObject("couponShare");
        JSONObject out = new JSONObject(true);
        out.put("list", items);
        for (String k : new String[]{"shareTitle", "shareText", "shareUrl", "shareImgUrl"}) {
            out.put(k, Ops.text(share, k));
        }
        return out;
    }

    /** coupon/get.do (couponId = a template): the caller claims it once. */
    static Object claim(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject t = Ops.get(store, "couponTemplates", req.required("couponId"));
        if (expired(t, Ops.now())) {
            throw ApiError.fail("优惠券已过期");
        }
        if (claimed(store, user.get("userId"), t.get("id")) != null) {
            throw ApiError.fail("您已领取过该优惠券");
        }
        if (t.getIntValue("totalNum") > 0 && t.getIntValue("receiveNum") >= t.getIntValue("totalNum")) {
            throw ApiError.fail("优惠券已领完");
        }
        JSONObject uc = new JSONObject(true);
        uc.put("couponId", t.get("id"));
        uc.put("receiveUserId", user.get("userId"));
        uc.put("couponStatus", COUPON_UNUSED);
        uc.put("useTime", 0);
        uc.put("useEndTime", t.getLongValue("useEndTime"));
        store.insert("userCoupons", uc);
        Ops.inc(t, "receiveNum", 1);
        return String.valueOf(uc.get("id"));
    }

    /** coupon/list.do (useStatus 1 unused / 2 used / 3 expired, page): the caller's coupons [CouponBean]. */
    static Object myCoupons(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int want = req.intParam("useStatus", COUPON_UNUSED);
        if (want < COUPON_UNUSED || want > COUPON_EXPIRED) {
            throw ApiError.bad("参数错误 useStatus");
        }
        List<JSONObject> list = Ops.newestFirst(Ops.filter(store, "userCoupons", c ->
                Ops.same(c.get("receiveUserId"), user.get("userId")) && status(store, c) == want), "id");
        JSONArray out = new JSONArray();
        for (JSONObject uc : Ops.page(list, req)) {
            JSONObject t = store.byId("couponTemplates", uc.get("couponId"));
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(uc.get("id")));
            v.put("couponId", String.valueOf(uc.get("couponId")));
            v.put("receiveUserId", String.valueOf(uc.get("receiveUserId")));
            v.put("couponStatus", String.valueOf(want));
            v.put("useTime", uc.getLongValue("useTime"));
            v.put("useEndTime", uc.getLongValue("useEndTime"));
            v.put("dataStatus", 1);
            v.put("couponInfo", templateView(store, t, user));
            out.add(v);
        }
        return out;
    }

    static JSONArray views(Store store, List<JSONObject> templates, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject t : templates) {
            out.add(templateView(store, t, caller));
        }
        return out;
    }

    /** coupon/canuse/list.do (outId = planId): superposeList, unsuperpostList (sic), cantuseList. */
    static Object usable(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject plan = PlanRoutes.plan(store, req.required("outId"));
        List<JSONObject> stack = new ArrayList<>();
        List<JSONObject> single = new ArrayList<>();
        List<JSONObject> unusable = new ArrayList<>();
        usableFor(store, user.get("userId"), plan, stack, single, unusable);
        JSONObject out = new JSONObject(true);
        out.put("superposeList", views(store, stack, user));
        out.put("unsuperpostList", views(store, single, user));
        out.put("cantuseList", views(store, unusable, user));
        return out;
    }

    /**
     * coupon/canuse/best.do (outId = planId): the larger of all stackable coupons together and the
     * best single coupon; bestAmount as money text, bestIds a JSON array (always sent).
     */
    static Object best(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject plan = PlanRoutes.plan(store, req.required("outId"));
        List<JSONObject> stack = new ArrayList<>();
        List<JSONObject> single = new ArrayList<>();
        usableFor(store, user.get("userId"), plan, stack, single, null);
        BigDecimal stackSum = BigDecimal.ZERO;
        for (JSONObject t : stack) {
            stackSum = stackSum.add(money(t.get("discount")));
        }
        JSONObject bestSingle = null;
        for (JSONObject t : single) {
            if (bestSingle == null || money(t.get("discount")).compareTo(money(bestSingle.get("discount"))) > 0) {
                bestSingle = t;
            }
        }
        JSONArray ids = new JSONArray();
        BigDecimal amount = BigDecimal.ZERO;
        if (bestSingle != null && money(bestSingle.get("discount")).compareTo(stackSum) > 0) {
            ids.add(String.valueOf(bestSingle.get("id")));
            amount = money(bestSingle.get("discount"));
        } else if (stackSum.signum() > 0) {
            for (JSONObject t : stack) {
                ids.add(String.valueOf(t.get("id")));
            }
            amount = stackSum;
        }
        JSONObject out = new JSONObject(true);
        out.put("bestAmount", moneyText(amount));
        out.put("bestIds", ids);
        return out;
    }

    /**
     * The caller's unused coupons named by couponIds (template ids) for the plan: each must apply, and
     * a single-use coupon goes alone.
     */
    static List<JSONObject> chosenCoupons(Store store, JSONObject user, JSONObject plan, String couponIds) throws ApiError {
        List<JSONObject> out = new ArrayList<>();
        List<String> ids = Ops.splitList(couponIds);
        boolean single = false;
        for (String id : ids) {
            JSONObject t = store.byId("couponTemplates", id);
            JSONObject uc = t == null ? null : claimed(store, user.get("userId"), t.get("id"));
            if (uc == null || status(store, uc) != COUPON_UNUSED || !appliesTo(t, plan)) {
                throw ApiError.fail("优惠券不可用");
            }
            if (out.contains(uc)) {
                continue;
            }
            single |= t.getIntValue("superpose") != 1;
            out.add(uc);
        }
        if (single && out.size() > 1) {
            throw ApiError.fail("该优惠券不可与其他优惠券叠加使用");
        }
        return out;
    }

    // ================================================================ orders

    static JSONObject orderObj(JSONObject order) {
        JSONObject o = new JSONObject(true);
        o.put("orderId", order.getLongValue("orderId"));
        o.put("totalFee", moneyText(money(order.get("totalFee"))));
        JSONObject out = new JSONObject(true);
        out.put("orderObj", o);
        return out;
    }

    static JSONObject pending(Store store, Object userId, String outType, Object outId) {
        for (JSONObject o : store.findAll("orders", "userId", userId)) {
            if (outType.equals(o.getString("outType")) && Ops.same(o.get("outId"), outId)
                    && o.getIntValue("payStatus") == UNPAID) {
                return o;
            }
        }
        return null;
    }

    static JSONObject newOrder(Store store, Object userId, String outType, Object outId, String title, int buyType,
                               BigDecimal price) {
        JSONObject o = new JSONObject(true);
        o.put("userId", userId);
        o.put("outType", outType);
        o.put("outId", outId);
        o.put("title", title);
        o.put("buyType", buyType);
        o.put("price", moneyText(price));
        o.put("couponIds", "");
        o.put("discount", "0.00");
        o.put("totalFee", moneyText(price));
        o.put("payStatus", UNPAID);
        return store.insert("orders", o);
    }

    /**
     * The free paths: buyType 2 a tuition offset (stuName + stuId on a record of tuitionOffsets for
     * the course or plan), 3 a course code (courseCodes); either is spent and the item granted.
     */
    static JSONObject freePath(Req req, JSONObject user, String outType, Object outId, String title, int buyType)
            throws ApiError {
        Store store = req.store();
        JSONObject voucher = null;
        if (buyType == 2) {
            String name = req.str("stuName", "").trim();
            String no = req.str("stuId", "").trim();
            if (name.isEmpty() || no.isEmpty()) {
                throw ApiError.bad("请保证学号和姓名的完整填写");
            }
            for (JSONObject t : store.findAll("tuitionOffsets", "stuId", no)) {
                if (name.equals(Ops.text(t, "stuName")) && outType.equals(Ops.text(t, "outType"))
                        && Ops.same(t.get("outId"), outId)) {
                    voucher = t;
                }
            }
            if (voucher == null) {
                throw ApiError.fail("学号与姓名不匹配，无法抵扣学费");
            }
        } else {
            String code = req.str("courseCode", "").trim();
            if (code.isEmpty()) {
                throw ApiError.bad("请输入领课码");
            }
            JSONObject c = store.find("courseCodes", "code", code);
            if (c != null && outType.equals(Ops.text(c, "outType")) && Ops.same(c.get("outId"), outId)) {
                voucher = c;
            }
            if (voucher == null) {
                throw ApiError.fail("领课码无效");
            }
        }
        if (voucher.getBooleanValue("used") && !Ops.same(voucher.get("userId"), user.get("userId"))) {
            throw ApiError.fail(buyType == 2 ? "该学号已抵扣过学费" : "领课码已被使用");
        }
        voucher.put("used", true);
        voucher.put("userId", user.get("userId"));
        JSONObject o = newOrder(store, user.get("userId"), outType, outId, title, buyType, BigDecimal.ZERO);
        o.put("totalFee", "0.00");
        settle(store, o, buyType == 2 ? "tuition" : "code");
        return o;
    }

    /** Marks the order paid and grants what it bought (course or plan, coupons spent, agent sale kept). */
    static void settle(Store store, JSONObject order, String payWay) throws ApiError {
        Object userId = order.get("userId");
        // A coupon pays one order only: another order may have spent it since this one was made.
        for (String id : Ops.splitList(order.getString("couponIds"))) {
            JSONObject uc = claimed(store, userId, id);
            if (uc == null || status(store, uc) != COUPON_UNUSED) {
                throw ApiError.fail("优惠券不可用");
            }
        }
        order.put("payStatus", PAID);
        order.put("payWay", payWay);
        order.put("payTime", Ops.now());
        if (COURSE.equals(order.getString("outType"))) {
            CourseRoutes.grantCourse(store, userId, order.get("outId"));
            JSONObject user = store.byId("users", userId);
            if (user != null) {
                Ops.inc(user, "courseOrderNum", 1);
            }
        } else {
            PlanRoutes.joinPlan(store, userId, order.get("outId"));
        }
        for (String id : Ops.splitList(order.getString("couponIds"))) {
            JSONObject uc = claimed(store, userId, id);
            if (uc != null) {
                uc.put("couponStatus", COUPON_USED);
                uc.put("useTime", Ops.now());
                uc.put("orderId", order.get("orderId"));
            }
        }
    }

    /**
     * order/add2.do (courseId, buyType 1 normal / 2 tuition offset / 3 course code, stuName, stuId,
     * courseCode): {orderObj {orderId, totalFee}}; the pay screen calls it on every open, so the
     * caller's unpaid order of the course is reused.
     */
    static Object addCourseOrder(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject course = CourseRoutes.course(store, req.required("courseId"));
        Object courseId = course.get("courseId");
        if (CourseRoutes.bought(store, user, courseId) != null) {
            throw ApiError.fail("您已购买过该课程");
        }
        int buyType = req.intParam("buyType", 1);
        String title = Ops.text(course, "courseTitle");
        if (buyType == 2 || buyType == 3) {
            return orderObj(freePath(req, user, COURSE, courseId, title, buyType));
        }
        if (buyType != 1) {
            throw ApiError.bad("参数错误 buyType");
        }
        BigDecimal price = money(course.get("courseFee"));
        JSONObject o = pending(store, user.get("userId"), COURSE, courseId);
        if (o == null) {
            o = newOrder(store, user.get("userId"), COURSE, courseId, title, 1, price);
        } else {
            o.put("price", moneyText(price));
            o.put("totalFee", moneyText(price));
        }
        return orderObj(o);
    }

    /**
     * order/addPlan.do (planId, buyType, stuName, stuId, courseCode, couponIds, agentCode): a plan
     * order, the chosen coupons off the price (floored at 0.00), the invite code's agent recorded;
     * the caller's unpaid order of the plan is reused and updated.
     */
    static Object addPlanOrder(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject plan = PlanRoutes.plan(store, req.required("planId"));
        Object planId = plan.get("id");
        if (PlanGroupRoutes.member(store, user.get("userId"), planId) != null) {
            throw ApiError.fail("您已加入该学习计划");
        }
        int buyType = req.intParam("buyType", 1);
        String title = Ops.text(plan, "planTitle");
        String agentCode = req.str("agentCode", "").trim();
        JSONObject agent = null;
        if (!agentCode.isEmpty()) {
            for (JSONObject a : agentsOf(store, planId)) {
                if (agentCode.equalsIgnoreCase(Ops.text(a, "agentCode"))) {
                    agent = a;
                }
            }
            if (agent == null) {
                throw ApiError.fail("邀请码无效");
            }
            if (Ops.same(agent.get("userId"), user.get("userId"))) {
                throw ApiError.fail("不能使用自己的邀请码");
            }
        }
        JSONObject o;
        if (buyType == 2 || buyType == 3) {
            o = freePath(req, user, PLAN, planId, title, buyType);
        } else if (buyType == 1) {
            List<JSONObject> coupons = chosenCoupons(store, user, plan, req.str("couponIds", ""));
            BigDecimal price = money(plan.get("price"));
            BigDecimal discount = BigDecimal.ZERO;
            List<String> ids = new ArrayList<>();
            for (JSONObject uc : coupons) {
                discount = discount.add(money(store.byId("couponTemplates", uc.get("couponId")).get("discount")));
                ids.add(String.valueOf(uc.get("couponId")));
            }
            BigDecimal total = price.subtract(discount).max(BigDecimal.ZERO);
            o = pending(store, user.get("userId"), PLAN, planId);
            if (o == null) {
                o = newOrder(store, user.get("userId"), PLAN, planId, title, 1, price);
            }
            o.put("price", moneyText(price));
            o.put("couponIds", String.join(",", ids));
            o.put("discount", moneyText(discount));
            o.put("totalFee", moneyText(total));
        } else {
            throw ApiError.bad("参数错误 buyType");
        }
        o.put("agentCode", agent == null ? "" : Ops.text(agent, "agentCode"));
        o.put("planAgentId", agent == null ? null : agent.get("id"));
        return orderObj(o);
    }

    static JSONObject ownOrder(Req req, JSONObject user, String orderId) throws ApiError {
        JSONObject o = Ops.get(req.store(), "orders", orderId);
        if (!Ops.same(o.get("userId"), user.get("userId"))) {
            throw ApiError.notFound("订单不存在");
        }
        if (o.getIntValue("payStatus") == PAID) {
            throw ApiError.fail("订单已支付");
        }
        return o;
    }

    /** order/pay/free.do (orderId): settles an order whose total is zero; any other total is refused. */
    static Object payFree(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject o = ownOrder(req, user, req.required("orderId"));
        if (money(o.get("totalFee")).signum() != 0) {
            throw ApiError.fail("订单金额不为0，请选择支付方式");
        }
        settle(req.store(), o, "free");
        return "";
    }

    /**
     * order/pay/{tenpay|alipay}/getPaySign.do (orderId): PayEntity for the app's payment SDK, signed
     * with the config paySignKey; tenpay fills the WeChat Pay request (appid set), alipay the order
     * string (appid empty). The order stays unpaid.
     */
    static Object paySign(Req req, String way) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject o = ownOrder(req, user, req.required("orderId"));
        if (money(o.get("totalFee")).signum() == 0) {
            throw ApiError.fail("订单金额为0，无需支付");
        }
        JSONObject config = store.config();
        String key = config.getString("paySignKey");
        String appId = config.getString("tenpay".equals(way) ? "wxPayAppId" : "alipayAppId");
        if (key == null || key.isEmpty() || appId == null || appId.isEmpty()) {
            throw ApiError.fail("tenpay".equals(way) ? "暂不支持微信支付" : "暂不支持支付宝支付");
        }
        String outTradeNo = "EMD" + o.get("orderId") + "-" + Ops.now();
        String nonce = Long.toHexString(UserRoutes.RANDOM.nextLong()) + Long.toHexString(UserRoutes.RANDOM.nextLong());
        String timestamp = String.valueOf(Ops.now() / 1000);
        JSONObject pay = new JSONObject(true);
        if ("tenpay".equals(way)) {
            Map<String, String> fields = new TreeMap<>();
            fields.put("appid", appId);
            fields.put("partnerid", config.getString("wxPayMchId") == null ? "" : config.getString("wxPayMchId"));
            // WeChat Pay issues a real prepayid from its unified-order call; this stub builds one
            // locally from the clock and the nonce, so the WeChat client would not accept it.
            fields.put("prepayid", "wx" + Long.toHexString(Ops.now()) + nonce.substring(0, 16));
            fields.put("package", "Sign=WXPay");
            fields.put("noncestr", nonce);
            fields.put("timestamp", timestamp);
            pay.putAll(fields);
            // WeChat Pay signs the key-sorted fields with "&key=" plus the API key appended before
            // hashing. This stub runs HMAC-SHA256 over the joined fields alone, with paySignKey as
            // the HMAC key, so the sign differs from the one WeChat Pay expects.
            pay.put("sign", hmacHex(key, join(fields)).toUpperCase());
            pay.put("orderInfo", "");
        } else {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", outTradeNo);
            biz.put("total_amount", moneyText(money(o.get("totalFee"))));
            biz.put("subject", Ops.text(o, "title"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> fields = new TreeMap<>();
            fields.put("app_id", appId);
            fields.put("method", "alipay.trade.app.pay");
            fields.put("charset", "utf-8");
            // The stub labels the request RSA2, which Alipay defines as SHA256withRSA with the
            // app's private key. The sign below is instead HMAC-SHA256 keyed by paySignKey and
            // Base64-encoded.
            fields.put("sign_type", "RSA2");
            fields.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            fields.put("version", "1.0");
            fields.put("biz_content", JSON.toJSONString(biz));
            String sign = Base64.getEncoder().encodeToString(hmac(key, join(fields)));
            pay.put("appid", "");
            // Alipay's order string carries URL-encoded values; here the values are joined raw,
            // including the JSON biz_content and the timestamp's space.
            pay.put("orderInfo", join(fields) + "&sign=" + sign);
        }
        o.put("payWay", way);
        JSONObject rec = new JSONObject(true);
        rec.put("orderId", o.get("orderId"));
        rec.put("payWay", way);
        rec.put("outTradeNo", outTradeNo);
        rec.put("totalFee", o.get("totalFee"));
        store.insert("paySigns", rec);
        return pay;
    }

    static String join(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    static byte[] hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmacHex(String key, String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : hmac(key, text)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // ================================================================ agents

    static List<JSONObject> agentsOf(Store store, Object planId) {
        return store.findAll("planAgents", "planId", planId);
    }

    /** planAgent/plan/list.do (page): the plans the caller sells [CourseProxyEntity]. */
    static Object agentPlans(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONArray out = new JSONArray();
        for (JSONObject a : Ops.page(Ops.newestFirst(store.findAll("planAgents", "userId", user.get("userId")), "id"),
                req)) {
            JSONObject p = store.byId("plans", a.get("planId"));
            if (p == null) {
                continue;
            }
            JSONObject plan = new JSONObject(true);
            plan.put("id", String.valueOf(p.get("id")));
            plan.put("planTitle", Ops.text(p, "planTitle"));
            plan.put("planCover", Ops.text(p, "planCover"));
            plan.put("price", PlanRoutes.moneyText(p.get("price")));
            JSONObject lec = CourseRoutes.lecturerView(store, p.get("lecturerId"), user);
            if (lec == null) {
                lec = new JSONObject(true);
                lec.put("lecturerName", "");
            }
            plan.put("lecturer", lec);
            JSONObject v = new JSONObject(true);
            v.put("id", String.valueOf(a.get("id")));
            v.put("agentCode", Ops.text(a, "agentCode"));
            v.put("planInfo", plan);
            v.put("userPlanStatus", PlanGroupRoutes.member(store, user.get("userId"), p.get("id")) != null ? 1 : 0);
            v.put("score", a.getIntValue("score"));
            v.put("comment", Ops.text(a, "comment"));
            v.put("createTime", a.getLongValue("createTime"));
            out.add(v);
        }
        return out;
    }

    /** planAgent/plan/sale/list.do (page, planAgentId): who bought through the caller's invite code [BuyUserEntity]. */
    static Object agentSales(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject agent = Ops.get(store, "planAgents", req.required("planAgentId"));
        if (!Ops.same(agent.get("userId"), user.get("userId"))) {
            throw ApiError.notFound("记录不存在");
        }
        List<JSONObject> sales = Ops.filter(store, "orders", o ->
                Ops.same(o.get("planAgentId"), agent.get("id")) && o.getIntValue("payStatus") == PAID);
        sales.sort((a, b) -> Long.compare(b.getLongValue("payTime"), a.getLongValue("payTime")));
        JSONArray out = new JSONArray();
        for (JSONObject o : Ops.page(sales, req)) {
            JSONObject buyer = store.byId("users", o.get("userId"));
            if (buyer == null) {
                continue;
            }
            JSONObject v = new JSONObject(true);
            v.put("user", UserRoutes.userView(store, buyer, user));
            v.put("orderTime", o.getLongValue("payTime"));
            out.add(v);
        }
        return out;
    }
}
