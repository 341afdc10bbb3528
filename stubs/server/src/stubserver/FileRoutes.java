package stubserver;

import com.alibaba.fastjson.JSONObject;

import stubserver.Router.Auth;

/**
 * Stand-in backend: uploads. A file part is kept in the store (bytes by sha256 name, a row in
 * `uploads`) and answered as an absolute URL under /files/ built from the request's Host, which the
 * server serves back (StubServer.serveFile).
 *
 * Also the Baidu OCR API at the root (BaiApi, business licences read from an uploaded image):
 * oauth/2.0/token issues an access token (baiduTokens {token, expireTime}; config baiduClientId /
 * baiduClientSecret, when set, must match), rest/2.0/ocr/v1/business_license answers the fields of
 * the `ocr` record {sha256, words_result} of the uploaded image the url names; an image with no
 * record is not recognised (no words_result).
 */
public final class FileRoutes {

    private FileRoutes() {
    }

    public static void register(Router r) {
        r.emd("others/uploadImg.do", Auth.LOGIN, FileRoutes::upload);
        r.emd("others/uploadFile.do", Auth.LOGIN, FileRoutes::upload);
        r.root("oauth/2.0/token", FileRoutes::baiduToken);
        r.root("rest/2.0/ocr/v1/business_license", FileRoutes::businessLicense);
    }

    /** Stores a file part and gives its public URL (for user/modify.do, my/info/cv/upload.do, ... too). */
    public static String save(Req req, Req.Part part) {
        String name = req.store().saveFile(part.data, part.fileName, part.contentType, req.userId());
        return req.baseUrl() + "/files/" + name;
    }

    /** others/uploadImg.do, others/uploadFile.do: multipart part `file` -> its URL. */
    static Object upload(Req req) throws ApiError {
        Req.Part part = req.file("file");
        if (part == null || part.data.length == 0) {
            throw ApiError.bad("请选择文件");
        }
        return save(req, part);
    }

    // ---------------------------------------------------------------- Baidu OCR

    /** A Baidu token lives 30 days. */
    private static final long BAIDU_TOKEN_TTL_SEC = 2592000L;

    /** GET oauth/2.0/token (grant_type=client_credentials, client_id, client_secret): {access_token, expires_in}. */
    static Object baiduToken(Req req) throws ApiError {
        Store store = req.store();
        if (!"client_credentials".equals(req.param("grant_type"))) {
            throw new ApiError(400, "unsupported_grant_type");
        }
        String id = store.config().getString("baiduClientId");
        String secret = store.config().getString("baiduClientSecret");
        if ((id != null && !id.equals(req.param("client_id")))
                || (secret != null && !secret.equals(req.param("client_secret")))) {
            throw new ApiError(401, "invalid_client");
        }
        byte[] b = new byte[24];
        UserRoutes.RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder("24.");
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        JSONObject rec = new JSONObject(true);
        rec.put("token", sb.toString());
        rec.put("expireTime", Ops.now() + BAIDU_TOKEN_TTL_SEC * 1000);
        store.insert("baiduTokens", rec);
        JSONObject out = new JSONObject(true);
        out.put("access_token", sb.toString());
        out.put("expires_in", BAIDU_TOKEN_TTL_SEC);
        out.put("scope", "brain_ocr_business_license");
        return out;
    }

    /**
     * POST rest/2.0/ocr/v1/business_license?access_token= (form url = an uploaded image's URL):
     * {log_id, words_result_num, words_result} from the `ocr` record of the image's sha256 (the
     * upload's name), or {log_id, words_result_num: 0} when the image is not recognised.
     */
    static Object businessLicense(Req req) throws ApiError {
        Store store = req.store();
        JSONObject token = store.find("baiduTokens", "token", req.param("access_token"));
        if (token == null || token.getLongValue("expireTime") < Ops.now()) {
            throw new ApiError(110, "Access token invalid or no longer valid");
        }
        String url = req.str("url", "");
        int at = url.indexOf("/files/");
        String name = at < 0 ? "" : url.substring(at + "/files/".length());
        if (name.isEmpty() || store.file(name) == null) {
            throw new ApiError(282111, "url format illegal");
        }
        int dot = name.indexOf('.');
        String sha = dot < 0 ? name : name.substring(0, dot);
        JSONObject rec = store.find("ocr", "sha256", sha);
        JSONObject out = new JSONObject(true);
        out.put("log_id", Store.sha256(url.getBytes(java.nio.charset.StandardCharsets.UTF_8)).substring(0, 16));
        JSONObject words = rec == null ? null : rec.getJSONObject("words_result");
        out.put("words_result_num", words == null ? 0 : words.size());
        if (words != null) {
            out.put("words_result", words);
        }
        return out;
    }
}
