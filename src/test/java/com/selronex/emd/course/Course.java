package com.selronex.emd.course;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.greendao.DaoUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared helpers of the course tests: seeds, signing in as the app does, and what a screen shows. */
final class Course {

    static final String TOKEN = "tk-course-1";

    private Course() {
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A seed with user 1 (and its session) and a lecturer. */
    static JSONObject seed() {
        JSONObject seed = new JSONObject(true);
        add(seed, "users", obj("userId", 1, "nickName", "张同学", "phone", "13800000001", "stuName", "张三"));
        add(seed, "sessions", obj("token", TOKEN, "userId", 1));
        add(seed, "lecturers", obj("lecturerId", 7, "userId", 1, "lecturerName", "王老师", "lecturerDes", "资深讲师"));
        return seed;
    }

    /**
     * Course 5 "Java入门" (fee 9.90) of lecturer 7: day 1 (a trial day) holds video 11 (content 21) and
     * article 31 (content 22); day 2 holds content 23 (video 12). Bought by user 1 when `bought`.
     */
    static JSONObject courseSeed(boolean bought) {
        JSONObject seed = seed();
        add(seed, "courses", obj("courseId", 5, "lecturerId", 7, "courseTitle", "Java入门", "courseDes", "从零学Java",
                "courseFee", "9.90", "courseType", 1, "orderNum", 2, "companyIds", arr(8)));
        add(seed, "courseDays", obj("hourId", 41, "courseId", 5, "sort", 1, "tryStatus", 1, "sections",
                arr(obj("pointName", "第一节 环境", "contentIds", arr(21, 22)))));
        add(seed, "courseDays", obj("hourId", 42, "courseId", 5, "sort", 2, "sections",
                arr(obj("pointName", "第二节 语法", "contentIds", arr(23)))));
        add(seed, "courseContents", obj("contentId", 21, "courseId", 5, "contentType", 2, "videoId", 11));
        add(seed, "courseContents", obj("contentId", 22, "courseId", 5, "contentType", 1, "articleId", 31));
        add(seed, "courseContents", obj("contentId", 23, "courseId", 5, "contentType", 2, "videoId", 12));
        add(seed, "courseVideos", obj("videoId", 11, "courseId", 5, "videoName", "安装JDK", "vid", "v-11"));
        add(seed, "courseVideos", obj("videoId", 12, "courseId", 5, "videoName", "变量", "vid", "v-12"));
        add(seed, "vodVideos", obj("vid", "v-11", "title", "安装JDK", "duration", 300));
        add(seed, "vodVideos", obj("vid", "v-12", "title", "变量", "duration", 300));
        add(seed, "articles", obj("articleId", 31, "courseId", 5, "lecturerId", 7, "articleTile", "IDE配置",
                "articleBrief", "配置开发环境", "articleText", "<p>正文</p>", "h5Url", "", "publicStatus", "1"));
        add(seed, "companies", obj("companyId", 8, "companyName", "星链科技", "userId", 2));
        if (bought) {
            add(seed, "relations", obj("kind", "buy.course", "userId", 1, "targetId", 5,
                    "createTime", System.currentTimeMillis()));
        }
        return seed;
    }

    /** Adds a record to a collection of the seed. */
    static JSONObject add(JSONObject seed, String coll, JSONObject rec) {
        JSONArray a = seed.getJSONArray(coll);
        if (a == null) {
            a = new JSONArray();
            seed.put(coll, a);
        }
        a.add(rec);
        return rec;
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        for (Object o : items) {
            a.add(o);
        }
        return a;
    }

    /** Starts the stand-in with the seed; signed in as user 1 the way UserUtil.onLogin stores it, or as a guest. */
    static StubServer start(JSONObject seed, boolean signedIn) throws IOException {
        StubServer server = Host.server(seed);
        DaoUtil dao = DaoUtil.getInstance();
        UserUtil util = UserUtil.getInstance();
        if (signedIn) {
            UserEntity user = new UserEntity();
            user.setUserId(1);
            user.setNickName("张同学");
            user.setToken(TOKEN);
            util.setLoginType(UserUtil.USER);
            dao.onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", TOKEN));
            dao.onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", "1"));
            util.updateUserInfo(user);
        } else {
            util.setLoginType(UserUtil.TOURISTS);
            dao.onDelKey("token");
            dao.onDelKey("userId");
        }
        return server;
    }

    /** Starts an intent's activity and lets its first requests answer. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        T a = Host.start(intent);
        Host.idle(400);
        return a;
    }

    /** Waits until the screen shows a text; true when it does. */
    static boolean shows(Activity a, String text) {
        return Host.until(() -> Host.texts(a).stream().anyMatch(t -> t.contains(text)));
    }

    /** The visible TextView showing exactly this text, or null. */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row (the child of a RecyclerView) that shows the text. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the list row that shows the text. */
    static void clickRow(Activity a, String text) {
        row(a, text).performClick();
        Host.idle(100);
    }

    /** Types into the EditText with that hint under a view. */
    static void type(View v, String hint, String text) {
        EditText e = edit(v, hint);
        e.setText(text);
    }

    static EditText edit(View v, String hint) {
        if (v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint()))) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText t = edit(((ViewGroup) v).getChildAt(i), hint);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Clicks the visible view showing exactly this text under a view. */
    static void clickText(View root, String text) {
        find(root, text).performClick();
        Host.idle(100);
    }

    /** A private field of the screen (a popup the screen keeps). */
    static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Picks the first platform on the Umeng share panel that is showing. */
    static void sharePick() {
        Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idle(100);
    }

    /** Clicks a view by id. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.idle(100);
    }

    /** The next activity the app asked to start (intent only), or null. */
    static Intent nextIntent() {
        Intent[] found = new Intent[1];
        Host.until(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    static String cls(Intent i) {
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Every visible text of the screen. */
    static List<String> texts(Activity a) {
        return Host.texts(a);
    }
}
