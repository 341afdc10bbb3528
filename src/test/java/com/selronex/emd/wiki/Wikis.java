package com.selronex.emd.wiki;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.greendao.DaoUtil;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/**
 * Shared by the wiki, company and project job tests: a small seed, sign-in as UserUtil.onLogin
 * stores it, and clicks on screens and list rows.
 */
public final class Wikis {

    private Wikis() {
    }

    /** A record from key/value pairs. */
    public static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** Three users: 1 a student, 2 owner of company 1 ("星链科技"), 3 the passed lecturer 1. */
    public static JSONObject seed() {
        JSONObject seed = new JSONObject(true);
        add(seed, "users", o("userId", 1, "nickName", "张同学", "phone", "13800000001"),
                o("userId", 2, "nickName", "李经理", "phone", "13800000002"),
                o("userId", 3, "nickName", "王老师", "phone", "15000000003", "lecturerId", 1));
        add(seed, "companies", o("companyId", 1, "userId", 2, "companyName", "星链科技", "showStatus", 1,
                "companyCity", "上海", "tags", "互联网,教育", "userPost", "经理", "companyNature", 1));
        add(seed, "lecturers", o("lecturerId", 1, "userId", 3, "lecturerName", "王老师", "auditStatus", 2));
        return seed;
    }

    public static JSONObject add(JSONObject seed, String coll, JSONObject... records) {
        JSONArray list = seed.getJSONArray(coll);
        if (list == null) {
            seed.put(coll, list = new JSONArray());
        }
        for (JSONObject r : records) {
            list.add(r);
        }
        return seed;
    }

    /** Starts the stand-in with the seed and signs the user in with the keys UserUtil.onLogin stores. */
    public static StubServer start(JSONObject seed, long userId) throws Exception {
        StubServer server = Host.server(seed);
        UserUtil util = UserUtil.getInstance();
        if (userId == 0) {
            // As UserUtil's cleanUserInfo does: keys and user data gone, a tourist.
            DaoUtil.getInstance().onDelKey("token");
            DaoUtil.getInstance().onDelKey("userId");
            DaoUtil.getInstance().onDelUserInfo(null);
            Field user = UserUtil.class.getDeclaredField("mUser");
            user.setAccessible(true);
            user.set(util, null);
            util.setLoginType(UserUtil.TOURISTS);
            util.setCompanyId("");
        } else {
            Host.signIn(userId, "tok-" + userId);
            JSONObject company = server.store().find("companies", "userId", userId);
            util.setCompanyId(company == null ? "" : company.getString("companyId"));
        }
        return server;
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(200);
    }

    /** Clicks the view (or with id 0 the row itself) of row position once the list has that many rows. */
    public static void clickRow(RecyclerView list, int position, int id) {
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        Host.idle(200);
    }

    /** Picks the first platform of the share panel (the Umeng stand-in's dialog). */
    public static void shareFirst() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        Host.idle(200);
    }

    /** Waits for that toast; the latest toast, for assertEquals. */
    public static String toast(String expected) {
        Host.until(() -> expected.equals(Host.toast()));
        return Host.toast();
    }

    /** Waits until the screen shows that text. */
    public static boolean shows(Activity activity, String text) {
        return Host.until(() -> Host.texts(activity).contains(text));
    }
}
