package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import stubserver.Router.Auth;

/**
 * Stand-in backend: the chain. The app's own records of it (welightChain/*) and the chain platform
 * itself (WeApi under /welight/api/v1/: weid/create, contracts, contract/func).
 *
 * Collections: weids {id, weid, chainId} (WeIDs the platform made); contracts {contract_id,
 * init_params: {evidenceSigners: [...]}} (seed); evidences {id, contract_id, func, signer, evidence,
 * tx_id, updated_at}; chainRecords {id, userId, dataType, sourceId, weid, upTime, tradeHash}; the
 * user's current WeID is users.weid. Config chainAppId / chainSecretKey, when set, must match the
 * query's app_id / secret_key.
 */
public final class ChainRoutes {

    private ChainRoutes() {
    }

    public static void register(Router r) {
        r.emd("welightChain/weid/get.do", Auth.LOGIN, ChainRoutes::getWeId);
        r.emd("welightChain/storage.do", Auth.LOGIN, ChainRoutes::storage);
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
        store.insert("chainRecords", rec);
        return String.valueOf(rec.get("id"));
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
