package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import stubserver.Router.Auth;

/**
 * Stand-in backend: accounts and session. SMS code, phone and WeChat login (the stand-in
 * also plays WeChat's OAuth exchange with the `wxAuths` collection), tokens (`sessions`), the current
 * user, the user's company, interest tags.
 *
 * Collections: users {userId, phone, nickName, userHeadImg, …UserEntity keys, openId, wxAccessToken,
 * wxRefreshToken, wxExpiresIn, pushId, userType, tagIds, weid, vle}; sessions {token, userId};
 * vcodes {phone, vcode, expireTime}; wxAuths {code, openId, accessToken, refreshToken, expiresIn,
 * nickName, headImg, used}; tags {tagId, tagName, tagImg, tagType ("search", "basic", "job"), sort};
 * companies {companyId, userId (owner), showStatus}; companyMembers {companyId, userId}.
 */
public final class UserRoutes {

    static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /** UserEntity keys sent with a default when the record lacks them (numbers 0, texts ""). */
    private static final String[] USER_NUMBERS = {"birthday", "followNum", "followingNum", "courseOrderNum",
            "changeTime", "agentNum"};
    private static final String[] USER_TEXTS = {"userName", "phone", "userHeadImg", "nickName", "userDes",
            "homeCity", "stuMajor", "stuSchool", "stuName", "stuGrade"};
    /** UserEntity keys sent only when the record has them (ids the app tests for null, objects it defaults). */
    private static final String[] USER_OPTIONAL = {"lecturerId", "studentId", "cv", "schoolObj", "facultyObj",
            "majorObj", "classObj"};

    private UserRoutes() {
    }

    public static void register(Router r) {
        r.emd("user/getVcode.do", Auth.PUBLIC, UserRoutes::getVcode);
        r.emd("user/login.do", Auth.PUBLIC, UserRoutes::login);
        r.emd("user/wechatLogin.do", Auth.PUBLIC, UserRoutes::wechatLogin);
        r.emd("user/autoLogin.do", Auth.LOGIN, UserRoutes::autoLogin);
        r.emd("user/detail2.do", Auth.LOGIN, UserRoutes::detail);
        r.emd("company/user/id.do", Auth.LOGIN, UserRoutes::userCompany);
        r.emd("sys/getSearchTags.do", Auth.OPTIONAL, UserRoutes::searchTags);
        r.emd("user/updateUserTag.do", Auth.LOGIN, UserRoutes::updateUserTag);
    }

    // ---------------------------------------------------------------- shared

    /**
     * A user as UserEntity reads it: its keys only (no openId, tokens or tags), defaults for the
     * numbers and texts, youFollow from the caller's follow.user relation.
     */
    public static JSONObject userView(Store store, JSONObject user, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("userId", user.get("userId"));
        for (String k : USER_TEXTS) {
            v.put(k, user.get(k) == null ? "" : user.get(k));
        }
        for (String k : USER_NUMBERS) {
            v.put(k, user.get(k) == null ? 0 : user.get(k));
        }
        for (String k : USER_OPTIONAL) {
            if (user.get(k) != null) {
                v.put(k, user.get(k));
            }
        }
        v.put("youFollow", caller != null && Ops.flag(store, "follow.user", caller.get("userId"), user.get("userId")));
        return v;
    }

    /** The caller's own view, with the token of this request. */
    static JSONObject selfView(Req req, JSONObject user) {
        JSONObject v = userView(req.store(), user, null);
        v.put("token", req.token());
        return v;
    }

    /** A new random token mapped to the user in `sessions`. Earlier tokens stay valid (other devices). */
    static String issueToken(Store store, JSONObject user) {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        JSONObject s = new JSONObject(true);
        s.put("token", sb.toString());
        s.put("userId", user.get("userId"));
        store.insert("sessions", s);
        return sb.toString();
    }

    // ---------------------------------------------------------------- routes

    /** user/getVcode.do (phone): a random 6-digit code kept per phone and "sent" to the console. */
    static Object getVcode(Req req) throws ApiError {
        String phone = req.required("phone").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        Store store = req.store();
        for (JSONObject old : store.findAll("vcodes", "phone", phone)) {
            store.remove("vcodes", old);
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Integer ttl = store.config().getInteger("vcodeTtlSec");
        JSONObject rec = new JSONObject(true);
        rec.put("phone", phone);
        rec.put("vcode", code);
        rec.put("expireTime", Ops.now() + (ttl == null || ttl <= 0 ? 300 : ttl) * 1000L);
        store.insert("vcodes", rec);
        System.out.println("[stub] SMS to " + phone + ": 验证码 " + code);
        return "";
    }

    /**
     * user/login.do (phone, vcode, pushId, openId, accessToken, refreshToken, expiresIn): checks and
     * spends the code, finds or creates the user by phone, links the WeChat account when openId is
     * sent (it must come from a WeChat authorisation), issues a token.
     */
    static Object login(Req req) throws ApiError {
        Store store = req.store();
        String phone = req.required("phone").trim();
        if (!PHONE.matcher(phone).matches()) {
            throw ApiError.bad("请输入正确的手机号");
        }
        String vcode = req.str("vcode", "").trim();
        if (vcode.isEmpty()) {
            throw ApiError.bad("请输入正确的验证码");
        }
        JSONObject sent = store.find("vcodes", "phone", phone);
        if (sent == null) {
            throw ApiError.fail("请先获取验证码");
        }
        Long expire = Ops.toLong(sent.get("expireTime"));
        if (expire != null && expire < Ops.now()) {
            store.remove("vcodes", sent);
            throw ApiError.fail("验证码已过期，请重新获取");
        }
        if (!vcode.equals(sent.getString("vcode"))) {
            // Five wrong tries spend the code.
            if (Ops.inc(sent, "wrongTries", 1) >= 5) {
                store.remove("vcodes", sent);
                throw ApiError.fail("验证码错误次数过多，请重新获取");
            }
            throw ApiError.fail("验证码错误");
        }

        // WeChat binding: the openId and its access token must match an authorisation given out.
        String openId = req.str("openId", "");
        JSONObject auth = null;
        if (!openId.isEmpty()) {
            for (JSONObject a : store.findAll("wxAuths", "openId", openId)) {
                if (!req.has("accessToken") || Ops.same(a.get("accessToken"), req.param("accessToken"))) {
                    auth = a;
                }
            }
            if (auth == null) {
                throw ApiError.fail("微信授权信息无效，请重新授权");
            }
        }
        JSONObject user = store.find("users", "phone", phone);
        if (auth != null) {
            JSONObject linked = store.find("users", "openId", openId);
            if (linked != null && linked != user) {
                throw ApiError.fail("该微信已绑定其他手机号");
            }
            if (user != null && user.get("openId") != null && !Ops.same(user.get("openId"), openId)) {
                throw ApiError.fail("该手机号已绑定其他微信");
            }
        }
        store.remove("vcodes", sent);

        if (user == null) {
            user = new JSONObject(true);
            user.put("phone", phone);
            user.put("userName", phone);
            String nick = auth == null ? null : auth.getString("nickName");
            user.put("nickName", nick == null || nick.isEmpty() ? "用户" + phone.substring(7) : nick);
            String head = auth == null ? null : auth.getString("headImg");
            user.put("userHeadImg", head == null ? store.config().getString("defaultHeadImg") : head);
            user.put("changeTime", Ops.now());
            store.insert("users", user);
        }
        if (auth != null) {
            linkWx(user, auth, req);
        }
        if (req.has("pushId")) {
            user.put("pushId", req.param("pushId"));
        }
        String token = issueToken(store, user);
        JSONObject v = userView(store, user, null);
        v.put("token", token);
        return v;
    }

    private static void linkWx(JSONObject user, JSONObject auth, Req req) {
        user.put("openId", auth.get("openId"));
        user.put("wxAccessToken", req.str("accessToken", auth.getString("accessToken")));
        user.put("wxRefreshToken", req.str("refreshToken", auth.getString("refreshToken")));
        user.put("wxExpiresIn", auth.get("expiresIn"));
    }

    /**
     * user/wechatLogin.do (code, pushId): exchanges a one-use code of `wxAuths` for its openId and tokens;
     * a user linked to that openId is logged in with a fresh token, else user is null (phone binding).
     */
    static Object wechatLogin(Req req) throws ApiError {
        Store store = req.store();
        String code = req.required("code");
        JSONObject auth = store.find("wxAuths", "code", code);
        if (auth == null) {
            throw ApiError.fail("微信授权失败");
        }
        if (auth.getBooleanValue("used")) {
            throw ApiError.fail("微信授权已失效，请重新授权");
        }
        auth.put("used", true);
        auth.put("usedTime", Ops.now());

        JSONObject wx = new JSONObject(true);
        wx.put("openid", auth.get("openId"));
        wx.put("accessToken", auth.get("accessToken"));
        wx.put("refreshToken", auth.get("refreshToken"));
        wx.put("expiresIn", auth.get("expiresIn") == null ? 7200 : auth.get("expiresIn"));

        JSONObject user = auth.get("openId") == null ? null : store.find("users", "openId", auth.get("openId"));
        JSONObject out = new JSONObject(true);
        if (user != null) {
            user.put("wxAccessToken", auth.get("accessToken"));
            user.put("wxRefreshToken", auth.get("refreshToken"));
            user.put("wxExpiresIn", wx.get("expiresIn"));
            if (req.has("pushId")) {
                user.put("pushId", req.param("pushId"));
            }
            JSONObject v = userView(store, user, null);
            v.put("token", issueToken(store, user));
            out.put("user", v);
        } else {
            out.put("user", null);
        }
        out.put("wxLogin", wx);
        return out;
    }

    /** user/autoLogin.do: the caller of a valid token (403 otherwise, by the route's auth). */
    static Object autoLogin(Req req) throws ApiError {
        return selfView(req, req.needUser());
    }

    /**
     * user/detail2.do: the caller as UserEntity, plus `vle` (token balance) read by ChainActivity and
     * `nftNum` (the caller's records of nfts) read by the Me tab.
     */
    static Object detail(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject v = selfView(req, user);
        v.put("vle", user.get("vle") == null ? 0 : user.get("vle"));
        v.put("nftNum", req.store().findAll("nfts", "userId", user.get("userId")).size());
        return v;
    }

    /**
     * company/user/id.do: {companyId, showStatus} of the company the caller owns (companies.userId) or
     * belongs to (companyMembers), {} when none.
     */
    static Object userCompany(Req req) throws ApiError {
        Store store = req.store();
        Object userId = req.needUser().get("userId");
        JSONObject company = store.find("companies", "userId", userId);
        if (company == null) {
            JSONObject member = store.find("companyMembers", "userId", userId);
            if (member != null) {
                company = store.byId("companies", member.get("companyId"));
            }
        }
        JSONObject out = new JSONObject(true);
        if (company != null) {
            out.put("companyId", company.get("companyId"));
            out.put("showStatus", company.get("showStatus") == null ? 0 : company.get("showStatus"));
        }
        return out;
    }

    /** The interest tags (tagType "search") in their seed order (sort, then tagId). */
    static List<JSONObject> searchTagRecords(Store store) {
        List<JSONObject> tags = new ArrayList<>(store.findAll("tags", "tagType", "search"));
        tags.sort(Comparator.comparingLong((JSONObject t) -> {
            Long s = Ops.toLong(t.get("sort"));
            return s == null ? 0 : s;
        }).thenComparingLong(t -> {
            Long id = Ops.toLong(t.get("tagId"));
            return id == null ? 0 : id;
        }));
        return tags;
    }

    /** sys/getSearchTags.do: [PoiEntity {tagId, tagName, tagImg, check}], check = the caller chose it before. */
    static Object searchTags(Req req) {
        JSONObject user = req.user();
        List<String> chosen = Ops.splitList(user == null ? null : user.getString("tagIds"));
        JSONArray out = new JSONArray();
        for (JSONObject t : searchTagRecords(req.store())) {
            JSONObject v = Ops.pick(t, "tagId", "tagName", "tagImg");
            Ops.defaults(v, "", "tagImg");
            v.put("check", chosen.contains(Ops.text(t, "tagId")));
            out.add(v);
        }
        return out;
    }

    /** user/updateUserTag.do (userType, tagIds "3,7" or ""): stores the identity and the chosen interest tags. */
    static Object updateUserTag(Req req) throws ApiError {
        JSONObject user = req.needUser();
        int userType = req.intParam("userType", 0);
        if (userType < 0 || userType > 3) {
            throw ApiError.bad("身份类型错误");
        }
        List<String> ids = Ops.splitList(req.param("tagIds"));
        List<String> known = new ArrayList<>();
        for (JSONObject t : searchTagRecords(req.store())) {
            known.add(Ops.text(t, "tagId"));
        }
        for (String id : ids) {
            if (!known.contains(id)) {
                throw ApiError.bad("标签不存在: " + id);
            }
        }
        user.put("userType", userType);
        user.put("tagIds", String.join(",", ids));
        user.put("changeTime", Ops.now());
        return "";
    }
}
