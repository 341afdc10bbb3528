package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import stubserver.Router.Auth;

/**
 * Stand-in backend: the wiki. Entries (words) by kind or tag, an entry's page
 * and its contents, following entries, liking and sharing contents, a content's page with related
 * ones, the followed entries of a kind; wiki/list.do also pages the shown companies. Contents of type
 * 2 are documents opened from contentUrl (served under /files/).
 *
 * Collections (HomeRoutes' keys, and here): wikiWords {wordId, wordType (1 chain basics, 2 industry
 * and policy, 3 articles), wordTitle, wordLogo, tagId, tagName, followNum, emdNum, orderEmd, orderNum};
 * wikiContents {contentId, wordId, userId (author), contentType (1 article, 2 document; 1 when
 * absent), contentTitle, contentShort, content, contentImgs, contentUrl, likeNum, collectNum,
 * shareNum, payNum, getEmd}. Relations follow.word (followNum), like.content (likeNum),
 * collect.content (HomeRoutes), buy.word. The wiki's mentor tab also asks for the caller's
 * lecturer application (TeacherRoutes' lecturers).
 */
public final class WikiRoutes {

    private WikiRoutes() {
    }

    public static void register(Router r) {
        r.emd("wiki/list.do", Auth.OPTIONAL, WikiRoutes::list);
        r.emd("wiki/word/listByTag.do", Auth.OPTIONAL, WikiRoutes::byTag);
        r.emd("wiki/word/home.do", Auth.OPTIONAL, WikiRoutes::wordHome);
        r.emd("wiki/content2/list.do", Auth.OPTIONAL, WikiRoutes::wordHome);
        r.emd("wiki/word/follow.do", Auth.LOGIN, WikiRoutes::follow);
        r.emd("wiki/word/content/home.do", Auth.OPTIONAL, WikiRoutes::contentHome);
        r.emd("wiki/word/content/like.do", Auth.LOGIN, WikiRoutes::like);
        r.emd("wiki/word/content/shareSuccess.do", Auth.OPTIONAL, WikiRoutes::share);
        r.emd("my/wiki/follow/list/blockchain.do", Auth.LOGIN, req -> followed(req, 1));
        r.emd("my/wiki/follow/list/policy.do", Auth.LOGIN, req -> followed(req, 2));
        r.emd("lecturer/apply/getStatus.do", Auth.LOGIN, WikiRoutes::lecturerStatus);
    }

    // ================================================================ views

    static JSONObject word(Store store, Object wordId) throws ApiError {
        JSONObject w = wordId == null ? null : store.byId("wikiWords", wordId);
        if (w == null) {
            throw ApiError.notFound("词条不存在");
        }
        return w;
    }

    static List<JSONObject> contentsOf(Store store, Object wordId) {
        return Ops.newestFirst(store.findAll("wikiContents", "wordId", wordId), "contentId");
    }

    /** WikiHotEntity: follow and buy flags for the caller, dataNum the number of its contents. */
    static JSONObject wordView(Store store, JSONObject w, JSONObject caller) {
        JSONObject v = new JSONObject(true);
        v.put("wordId", String.valueOf(w.get("wordId")));
        v.put("wordType", w.getIntValue("wordType"));
        v.put("wordTitle", Ops.text(w, "wordTitle"));
        v.put("wordLogo", Ops.text(w, "wordLogo"));
        v.put("followNum", w.getIntValue("followNum"));
        v.put("dataNum", String.valueOf(store.findAll("wikiContents", "wordId", w.get("wordId")).size()));
        for (String k : new String[]{"emdNum", "orderEmd", "orderNum"}) {
            v.put(k, w.get(k) == null ? "0" : String.valueOf(w.get(k)));
        }
        v.put("createTime", w.getLongValue("createTime"));
        v.put("modifyTime", w.get("modifyTime") == null ? w.getLongValue("createTime") : w.getLongValue("modifyTime"));
        v.put("tagId", w.get("tagId") == null ? null : w.getLong("tagId"));
        v.put("tagName", Ops.text(w, "tagName"));
        Object uid = CourseRoutes.uid(caller);
        v.put("youFollow", Ops.flag(store, "follow.word", uid, w.get("wordId")));
        v.put("youBuy", Ops.flag(store, "buy.word", uid, w.get("wordId")));
        return v;
    }

    /** WiKiContentEntity (HomeRoutes' view) with its entry, the counts and type 1 for plain articles. */
    static JSONObject contentView(Store store, JSONObject c, JSONObject caller) {
        JSONObject v = HomeRoutes.contentView(store, c, caller);
        v.put("contentType", c.get("contentType") == null ? 1 : c.getIntValue("contentType"));
        v.put("payNum", c.getIntValue("payNum"));
        v.put("getEmd", c.getIntValue("getEmd"));
        JSONObject w = c.get("wordId") == null ? null : store.byId("wikiWords", c.get("wordId"));
        v.put("word", w == null ? null : wordView(store, w, caller));
        return v;
    }

    static JSONArray words(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject w : list) {
            out.add(wordView(store, w, caller));
        }
        return out;
    }

    static JSONArray contents(Store store, List<JSONObject> list, JSONObject caller) {
        JSONArray out = new JSONArray();
        for (JSONObject c : list) {
            out.add(contentView(store, c, caller));
        }
        return out;
    }

    /** Words of a kind, most followed first. */
    static List<JSONObject> ofType(Store store, int type) {
        List<JSONObject> list = Ops.filter(store, "wikiWords", w -> w.getIntValue("wordType") == type);
        list.sort(Comparator.comparingInt((JSONObject w) -> -w.getIntValue("followNum"))
                .thenComparingLong(w -> w.getLongValue("wordId")));
        return list;
    }

    // ================================================================ routes

    /**
     * wiki/list.do (type, page): 1 blockchains (entries of kind 1), 2 policys (kind 2) [WikiHotEntity],
     * 3 companys (the shown companies), 4 bosses (no such records: always empty).
     */
    static Object list(Req req) throws ApiError {
        Store store = req.store();
        int type = req.intParam("type", 0);
        JSONObject out = new JSONObject(true);
        switch (type) {
            case 1:
                out.put("blockchains", words(store, Ops.page(ofType(store, 1), req), req.user()));
                break;
            case 2:
                out.put("policys", words(store, Ops.page(ofType(store, 2), req), req.user()));
                break;
            case 3:
                out.put("companys", CompanyRoutes.shownPage(req));
                break;
            case 4:
                out.put("bosses", new JSONArray());
                break;
            default:
                throw ApiError.bad("参数错误 type");
        }
        return out;
    }

    /** wiki/word/listByTag.do (tagId, page): entries with that tag [WikiHotEntity]. */
    static Object byTag(Req req) throws ApiError {
        Store store = req.store();
        String tagId = req.required("tagId");
        List<JSONObject> list = Ops.filter(store, "wikiWords", w -> Ops.same(w.get("tagId"), tagId));
        list.sort(Comparator.comparingInt((JSONObject w) -> -w.getIntValue("followNum"))
                .thenComparingLong(w -> w.getLongValue("wordId")));
        return words(store, Ops.page(list, req), req.user());
    }

    /**
     * wiki/word/home.do (wordId) and wiki/content2/list.do (page, wordId): {wiki: the entry,
     * contents: a page of its contents, newest first}.
     */
    static Object wordHome(Req req) throws ApiError {
        Store store = req.store();
        JSONObject w = word(store, req.required("wordId"));
        JSONObject out = new JSONObject(true);
        out.put("wiki", wordView(store, w, req.user()));
        out.put("contents", contents(store, Ops.page(contentsOf(store, w.get("wordId")), req), req.user()));
        return out;
    }

    /** wiki/word/follow.do (wordId, type 1 follow / 2 unfollow). */
    static Object follow(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject w = word(req.store(), req.required("wordId"));
        boolean on = Ops.onOff(req.intParam("type", -1), 1, 2);
        Ops.toggle(req.store(), "follow.word", user.get("userId"), w.get("wordId"), on, w, "followNum");
        return "";
    }

    /** wiki/word/content/home.do (contentId): {content, others: other contents of its entry}. */
    static Object contentHome(Req req) throws ApiError {
        Store store = req.store();
        JSONObject c = Ops.get(store, "wikiContents", req.required("contentId"));
        JSONArray others = new JSONArray();
        for (JSONObject o : contentsOf(store, c.get("wordId"))) {
            if (o != c && others.size() < store.pageSize()) {
                others.add(contentView(store, o, req.user()));
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("content", contentView(store, c, req.user()));
        out.put("others", others);
        return out;
    }

    /** wiki/word/content/like.do (contentId, type 1 like / 2 unlike). */
    static Object like(Req req) throws ApiError {
        JSONObject user = req.needUser();
        JSONObject c = Ops.get(req.store(), "wikiContents", req.required("contentId"));
        boolean on = Ops.onOff(req.intParam("type", -1), 1, 2);
        Ops.toggle(req.store(), "like.content", user.get("userId"), c.get("contentId"), on, c, "likeNum");
        return "";
    }

    /** wiki/word/content/shareSuccess.do (contentId): counts a share. */
    static Object share(Req req) throws ApiError {
        JSONObject c = Ops.get(req.store(), "wikiContents", req.required("contentId"));
        Ops.inc(c, "shareNum", 1);
        return "";
    }

    /** my/wiki/follow/list/{blockchain|policy}.do: the entries of that kind the caller follows, as a JSON array. */
    static Object followed(Req req, int type) throws ApiError {
        Store store = req.store();
        JSONObject user = req.needUser();
        List<JSONObject> list = Ops.filter(store, "wikiWords", w -> w.getIntValue("wordType") == type
                && Ops.flag(store, "follow.word", user.get("userId"), w.get("wordId")));
        return words(store, list, user);
    }

    /**
     * lecturer/apply/getStatus.do: CertStatus {applyStatus} of the caller's lecturer application: 1 none
     * (may apply), 0 under review, 2 failed, 5 passed (the mentor tab then hides its certify icon).
     */
    static Object lecturerStatus(Req req) throws ApiError {
        JSONObject lec = TeacherRoutes.mine(req.store(), req.needUser());
        int status = 1;
        if (lec != null) {
            switch (lec.getIntValue("auditStatus")) {
                case TeacherRoutes.AUDIT_PASSED:
                    status = 5;
                    break;
                case TeacherRoutes.AUDIT_FAILED:
                    status = 2;
                    break;
                default:
                    status = 0;
                    break;
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("applyStatus", status);
        return out;
    }
}
