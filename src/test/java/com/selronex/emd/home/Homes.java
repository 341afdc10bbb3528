package com.selronex.emd.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.greendao.DaoUtil;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the home-tab tests: a seed with user 1 and a session, signing in the way the app
 * does, the way to the home screen from the launcher, and taps on what a screen shows.
 */
public final class Homes {

    public static final String TOKEN = "tk-home-1";

    private static StubServer sServer;

    private Homes() {
    }

    /** User 1 (张同学) with a valid session, plus the given collections ({"name": [records]}). */
    public static JSONObject seed(String collections) {
        JSONObject seed = JSON.parseObject(collections == null ? "{}" : collections);
        seed.put("users", JSON.parseArray("[{\"userId\":1,\"phone\":\"13800000001\",\"userName\":\"13800000001\","
                + "\"nickName\":\"张同学\",\"userHeadImg\":\"\",\"followNum\":3,\"vle\":120}]"));
        JSONArray sessions = new JSONArray();
        sessions.add(JSON.parseObject("{\"token\":\"" + TOKEN + "\",\"userId\":1}"));
        seed.put("sessions", sessions);
        return seed;
    }

    /**
     * Signed in: the token and userId keys are stored as UserUtil.onLogin stores them, so the
     * launcher's auto-login leads to home.
     */
    public static HomeActivity signIn(JSONObject seed) throws Exception {
        sServer = Host.server(seed);
        DaoUtil dao = DaoUtil.getInstance();
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", TOKEN));
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", "1"));
        UserUtil.getInstance().setReload(false);
        Host.launch();
        return home(Host.next());
    }

    /** A guest: the login screen's 跳过 leads to home. */
    public static HomeActivity guest(JSONObject seed) throws Exception {
        sServer = Host.server(seed);
        DaoUtil.getInstance().onDelKey("token");
        DaoUtil.getInstance().onDelKey("userId");
        UserUtil.getInstance().setReload(false);
        UserUtil.getInstance().setLoginType(UserUtil.TOURISTS);
        Host.launch();
        Activity login = Host.next();
        login.findViewById(R.id.bt_skip).performClick();
        return home(Host.next());
    }

    private static HomeActivity home(Activity activity) {
        if (!(activity instanceof HomeActivity)) {
            throw new AssertionError("expected home, got " + activity);
        }
        return (HomeActivity) activity;
    }

    /** The stand-in server of the latest sign-in. */
    public static StubServer server() {
        return sServer;
    }

    /** The view with this id in the nearest ancestor (the list row) of the text that holds one. */
    public static View row(View root, String text, int id) {
        View view = find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The tab's root view, after choosing the tab and letting its requests answer. */
    public static View tab(HomeActivity home, int tab) {
        home.onSelectTab(tab);
        Host.idle(600);
        String[] tags = {"home", "learn", "grow", "me"};
        return home.getSupportFragmentManager().findFragmentByTag(tags[tab]).getView();
    }

    /** The visible TextView showing exactly this text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text's nearest clickable view (itself or an ancestor). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Host.idle(50);  // ButterKnife's debouncing lets the next click through after a main-loop pass
        view.performClick();
        Host.idle(100);
    }

    /** The class name of the next activity the app asked to start (not started here), or null. */
    public static String started() {
        Host.idle(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
