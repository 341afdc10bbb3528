package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import stubserver.Router.Auth;

/**
 * Stand-in backend: the chain. The app's own records of it (welightChain/*) and the chain platform
 * itself (WeApi under /welight/api/v1/: weid/create, contracts, contract/func).
 *
 * Collections: weids {id, weid, chainId} (WeIDs the platform made); contracts {contract_id,
 * address, init_params: {evidenceSigners: [...]}} (seed); evidences {id, contract_id, func, signer,
 * evidence, tx_id, updated_at}; chainRecords {id, userId, dataType, sourceId, weid, upTime, tradeHash,
 * trackId}; the user's current WeID is users.weid. Config chainAppId / chainSecretKey, when set, must
 * match the query's app_id / secret_key.
 *
 * Built on the records: the chain hash of a user, a learning record or a course
 * (others/chain/hash.do); learning tracks (tracks {id, userId, outType "course"/"plan", outId, title,
 * contractAddress, tradeHash}, one per course or plan, kept by storage.do; locus/*); the VLE ledger
 * (vleHistory {id, userId, eventType, vleNum, projectId, tradeHash}; users.vle is the balance;
 * vleApplies {id, userId, status}; config vleRewards {"<eventType>": amount} for rewards given by
 * other routes).
 */
public final class ChainRoutes {

    private ChainRoutes() {
    }

    public static void register(Router r) {
        r.emd("welightChain/weid/get.do", Auth.LOGIN, ChainRoutes::getWeId);
        r.emd("welightChain/storage.do", Auth.LOGIN, ChainRoutes::storage);
        r.emd("others/chain/hash.do", Auth.OPTIONAL, ChainRoutes::hash);
        r.emd("locus/list.do", Auth.LOGIN, ChainRoutes::tracks);
        r.emd("locus/rec/list.do", Auth.LOGIN, ChainRoutes::trackRecords);
        r.emd("vle/list.do", Auth.LOGIN, ChainRoutes::vleList);
        r.emd("vle/apply.do", Auth.LOGIN, ChainRoutes::vleApply);
        r.we("weid/create", ChainRoutes::createWeId);
        r.we("contracts", ChainRoutes::contracts);
        r.we("contract/func", ChainRoutes::contractFunc);
    }

    // ---------------------------------------------------------------- EmdApi

    /** welightChain/weid/get.do: the caller's WeID, "" when none (the app then creates one). */
    static Object getWeId(Req req) throws ApiError {
        return Ops.text(req.needUser(), "weid");
    }

    /**
     * welightChain/storage.do (dataType, sourceId, weid, upTime, tradeHash): records a chain receipt.
     * dataType 0 saves the caller's WeID (it must be one the platform made); any other type needs the
     * tradeHash of a stored evidence.
     */
    static Object storage(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        int dataType = req.intParam("dataType", 0);
        String weid = req.str("weid", "");
        String tradeHash = req.str("tradeHash", "");
        if (dataType == 0) {
            if (weid.isEmpty()) {
                throw ApiError.bad("缺少参数 weid");
            }
            if (store.find("weids", "weid", weid) == null) {
                throw ApiError.fail("WeID 不存在");
            }
            user.put("weid", weid);
        } else if (tradeHash.isEmpty() || store.find("evidences", "tx_id", tradeHash) == null) {
            throw ApiError.fail("存证记录不存在");
        }
        JSONObject rec = new JSONObject(true);
        rec.put("userId", user.get("userId"));
        rec.put("dataType", dataType);
        rec.put("sourceId", req.str("sourceId", ""));
        rec.put("weid", weid);
        rec.put("upTime", req.longParam("upTime", 0));
        rec.put("tradeHash", tradeHash);
        JSONObject track = dataType == 0 ? null : track(store, user, dataType, rec.getString("sourceId"), tradeHash);
        if (track != null) {
            rec.put("trackId", track.get("id"));
        }
        store.insert("chainRecords", rec);
        return String.valueOf(rec.get("id"));
    }

    // ---------------------------------------------------------------- records, tracks, VLE

    /** Learning data types of WeChainConfig: course 1, 2, 4, 5; plan 11–14. */
    private static String outType(int dataType) {
        if (dataType == 1 || dataType == 2 || dataType == 4 || dataType == 5) {
            return "course";
        }
        return dataType >= 11 && dataType <= 14 ? "plan" : null;
    }

    /** What a record of that data type means, for the track details. */
    private static String actionName(int dataType) {
        switch (dataType) {
            case 1:
                return "加入课程";
            case 2:
                return "学习录播课程";
            case 4:
                return "学习直播课程";
            case 5:
                return "课程打卡";
            case 11:
                return "加入学习计划";
            case 12:
                return "学习计划任务";
            case 13:
                return "完成计划任务";
            case 14:
                return "学习群签到";
            default:
                return "链上存证";
        }
    }

    /**
     * The user's track of the course or plan the record belongs to, made on its first record (its
     * contract address from the evidence's contract), its tradeHash the newest; null for other types.
     */
    private static JSONObject track(Store store, JSONObject user, int dataType, String sourceId, String tradeHash) {
        String outType = outType(dataType);
        if (outType == null || sourceId.isEmpty()) {
            return null;
        }
        JSONObject track = null;
        for (JSONObject t : store.findAll("tracks", "userId", user.get("userId"))) {
            if (outType.equals(t.getString("outType")) && Ops.same(t.get("outId"), sourceId)) {
                track = t;
            }
        }
        if (track == null) {
            JSONObject evidence = store.find("evidences", "tx_id", tradeHash);
            JSONObject contract = evidence == null ? null
                    : store.find("contracts", "contract_id", evidence.get("contract_id"));
            track = new JSONObject(true);
            track.put("userId", user.get("userId"));
            track.put("outType", outType);
            track.put("outId", sourceId);
            track.put("contractAddress", contract == null ? "" : Ops.text(contract, "address"));
            store.insert("tracks", track);
        }
        track.put("tradeHash", tradeHash);
        track.put("modifyTime", Ops.now());
        return track;
    }

    /** A track's title: the course's or plan's title as it is now, else the stored one. */
    private static String trackTitle(Store store, JSONObject t) {
        boolean course = "course".equals(t.getString("outType"));
        JSONObject out = store.byId(course ? "courses" : "plans", t.get("outId"));
        String title = Ops.text(out, course ? "courseTitle" : "planTitle");
        if (title.isEmpty()) {
            title = Ops.text(t, "title");
        }
        return title.isEmpty() ? (course ? "课程 " : "学习计划 ") + t.get("outId") : title;
    }

    /**
     * others/chain/hash.do (centerId, infoType): the newest tradeHash of infoType 1 the user centerId
     * (any record), 2 their learning (a course or plan record), 5 the course centerId; "" when none.
     */
    static Object hash(Req req) throws ApiError {
        Store store = req.store();
        String center = req.required("centerId");
        int infoType = req.intParam("infoType", 0);
        if (infoType != 1 && infoType != 2 && infoType != 5) {
            throw ApiError.bad("参数错误 infoType");
        }
        List<JSONObject> recs = Ops.newestFirst(Ops.filter(store, "chainRecords", c -> {
            if (Ops.text(c, "tradeHash").isEmpty()) {
                return false;
            }
            int type = c.getIntValue("dataType");
            if (infoType == 5) {
                return "course".equals(outType(type)) && Ops.same(c.get("sourceId"), center);
            }
            return Ops.same(c.get("userId"), center) && (infoType == 1 || outType(type) != null);
        }), "id");
        return recs.isEmpty() ? "" : Ops.text(recs.get(0), "tradeHash");
    }

    /** locus/list.do (page): the caller's tracks [TrackBean {id, title, tradeHash, contractAddress, createTime}]. */
    static Object tracks(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> list = store.findAll("tracks", "userId", user.get("userId"));
        list.sort(Comparator.comparingLong((JSONObject t) -> -t.getLongValue("modifyTime"))
                .thenComparingLong(t -> -t.getLongValue("id")));
        JSONArray out = new JSONArray();
        for (JSONObject t : Ops.page(list, req)) {
            JSONObject v = Ops.pick(t, "id", "tradeHash", "contractAddress", "createTime");
            Ops.defaults(v, "", "tradeHash", "contractAddress");
            v.put("title", trackTitle(store, t));
            out.add(v);
        }
        return out;
    }

    /** locus/rec/list.do (locusInfoId, page): the records of one of the caller's tracks, newest first. */
    static Object trackRecords(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONObject track = Ops.get(store, "tracks", req.required("locusInfoId"));
        if (!Ops.same(track.get("userId"), user.get("userId"))) {
            throw ApiError.notFound("学习轨迹不存在");
        }
        String title = trackTitle(store, track);
        JSONArray out = new JSONArray();
        for (JSONObject c : Ops.page(Ops.newestFirst(store.findAll("chainRecords", "trackId", track.get("id")), "id"),
                req)) {
            JSONObject v = new JSONObject(true);
            v.put("id", c.get("id"));
            v.put("title", actionName(c.getIntValue("dataType")) + " · " + title);
            v.put("tradeHash", Ops.text(c, "tradeHash"));
            v.put("contractAddress", Ops.text(track, "contractAddress"));
            long up = c.getLongValue("upTime");
            v.put("createTime", up > 0 ? up : c.getLongValue("createTime"));
            out.add(v);
        }
        return out;
    }

    /**
     * Credits the VLE reward of eventType configured in config vleRewards (nothing when absent):
     * users.vle grows and a vleHistory row records it. Other routes call this (résumé, job apply, ...).
     */
    static void reward(Store store, JSONObject user, int eventType, Object projectId) {
        JSONObject rewards = store.config().getJSONObject("vleRewards");
        Integer amount = rewards == null ? null : rewards.getInteger(String.valueOf(eventType));
        if (amount != null && amount != 0) {
            vle(store, user, eventType, amount, projectId);
        }
    }

    /** Adds amount (may be negative) to users.vle and records it. */
    static JSONObject vle(Store store, JSONObject user, int eventType, int amount, Object projectId) {
        Long balance = Ops.toLong(user.get("vle"));
        user.put("vle", (balance == null ? 0 : balance) + amount);
        JSONObject h = new JSONObject(true);
        h.put("userId", user.get("userId"));
        h.put("eventType", eventType);
        h.put("vleNum", amount);
        h.put("projectId", projectId);
        h.put("tradeHash", "");
        store.insert("vleHistory", h);
        return h;
    }

    /** vle/list.do (page): the caller's VLE history [VleHistoryEntity], the project expanded. */
    static Object vleList(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        JSONArray out = new JSONArray();
        for (JSONObject h : Ops.page(Ops.newestFirst(store.findAll("vleHistory", "userId", user.get("userId")), "id"),
                req)) {
            JSONObject v = Ops.pick(h, "id", "eventType", "vleNum", "createTime");
            v.put("tradeHash", Ops.text(h, "tradeHash"));
            JSONObject project = h.get("projectId") == null ? null : store.byId("projects", h.get("projectId"));
            v.put("companyProject", project);
            out.add(v);
        }
        return out;
    }

    /** vle/apply.do: an application for star energy (granted later as event 6); one pending at a time. */
    static Object vleApply(Req req) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        for (JSONObject a : store.findAll("vleApplies", "userId", user.get("userId"))) {
            if (a.getIntValue("status") == 0) {
                throw ApiError.fail("申请审核中,请勿重复提交");
            }
        }
        JSONObject a = new JSONObject(true);
        a.put("userId", user.get("userId"));
        a.put("status", 0);
        store.insert("vleApplies", a);
        return "";
    }

    // ---------------------------------------------------------------- WeApi

    private static void checkApp(Req req) throws ApiError {
        JSONObject config = req.store().config();
        String appId = config.getString("chainAppId");
        String secret = config.getString("chainSecretKey");
        if ((appId != null && !appId.equals(req.param("app_id")))
                || (secret != null && !secret.equals(req.param("secret_key")))) {
            throw new ApiError(1, "app_id 或 secret_key 无效");
        }
    }

    /** weid/create (chain_id): a new WeID did:weid:<chain>:0x<40 hex>, kept in `weids`. */
    static Object createWeId(Req req) throws ApiError {
        checkApp(req);
        String chainId = req.str("chain_id", "1");
        byte[] b = new byte[20];
        UserRoutes.RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder("did:weid:" + chainId + ":0x");
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        JSONObject rec = new JSONObject(true);
        rec.put("weid", sb.toString());
        rec.put("chainId", chainId);
        req.store().insert("weids", rec);
        return sb.toString();
    }

    /** GET contracts: the stored contracts as a bare array [{contract_id, init_params:{evidenceSigners:[…]}}]. */
    static Object contracts(Req req) throws ApiError {
        checkApp(req);
        JSONArray out = new JSONArray();
        for (JSONObject c : req.store().all("contracts")) {
            out.add(Ops.pick(c, "contract_id", "init_params"));
        }
        return new Raw(out);
    }

    /**
     * contract/func, JSON body {contract_id, func:"newEvidence", params:{signer, evidence:"<JSON text>"}}:
     * the signer must be one of the contract's evidence signers; stores the evidence and answers the
     * receipt {tx_id, updated_at} as JSON text.
     */
    static Object contractFunc(Req req) throws ApiError {
        checkApp(req);
        JSONObject body;
        try {
            body = JSON.parseObject(req.bodyText());
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            throw new ApiError(1, "请求体不是 JSON");
        }
        Store store = req.store();
        JSONObject contract = store.find("contracts", "contract_id", body.get("contract_id"));
        if (contract == null) {
            throw new ApiError(1, "合约不存在");
        }
        String func = body.getString("func");
        if (!"newEvidence".equals(func)) {
            throw new ApiError(1, "不支持的合约方法: " + func);
        }
        JSONObject params = body.getJSONObject("params");
        String signer = params == null ? null : params.getString("signer");
        JSONObject init = contract.getJSONObject("init_params");
        JSONArray signers = init == null ? null : init.getJSONArray("evidenceSigners");
        if (signer == null || signers == null || !signers.contains(signer)) {
            throw new ApiError(1, "签名者无权限");
        }
        String evidenceText = params.getString("evidence");
        Object evidence;
        try {
            evidence = evidenceText == null ? null : JSON.parse(evidenceText);
        } catch (RuntimeException e) {
            evidence = null;
        }
        if (!(evidence instanceof JSONObject)) {
            throw new ApiError(1, "存证内容格式错误");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject rec = new JSONObject(true);
        rec.put("contract_id", contract.get("contract_id"));
        rec.put("func", func);
        rec.put("signer", signer);
        rec.put("evidence", evidence);
        store.insert("evidences", rec);
        // The tx id hashes the request together with the record's own id, so equal bodies get distinct ids.
        String txId = "0x" + Store.sha256((req.bodyText() + "#" + rec.get("id")).getBytes(StandardCharsets.UTF_8));
        String updatedAt = format.format(new Date(rec.getLongValue("createTime")));
        rec.put("tx_id", txId);
        rec.put("updated_at", updatedAt);
        JSONObject receipt = new JSONObject(true);
        receipt.put("tx_id", txId);
        receipt.put("updated_at", updatedAt);
        return receipt.toJSONString();
    }
}
