package com.selronex.emd.user;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.greendao.DaoUtil;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.Host;

import org.robolectric.RuntimeEnvironment;

/**
 * Test sign-in shared by the order and chat tests, and small seed builders: a seed with users and their sessions, and the
 * signed-in state stored as UserUtil.onLogin stores it (token/userId keys, the user row, login type).
 */
public final class TestLogin {

    private TestLogin() {
    }

    /** A record of key/value pairs, in order. */
    public static JSONObject rec(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A collection of records. */
    public static JSONArray list(JSONObject... records) {
        JSONArray a = new JSONArray();
        for (JSONObject r : records) {
            a.add(r);
        }
        return a;
    }

    /** A seed holding the users (userId, nickName) and a session "t{userId}" for each. */
    public static JSONObject seed(Object... idAndName) {
        JSONObject seed = new JSONObject(true);
        JSONArray users = new JSONArray();
        JSONArray sessions = new JSONArray();
        for (int i = 0; i < idAndName.length; i += 2) {
            users.add(new JSONObject(true).fluentPut("userId", idAndName[i]).fluentPut("nickName", idAndName[i + 1]));
            sessions.add(new JSONObject(true).fluentPut("token", "t" + idAndName[i]).fluentPut("userId", idAndName[i]));
        }
        seed.put("users", users);
        seed.put("sessions", sessions);
        return seed;
    }

    /** Signs the seed's user in with its token "t{userId}", as UserUtil.onLogin keeps it. */
    public static void signIn(long userId, String nickName) {
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setNickName(nickName);
        user.setToken("t" + userId);
        UserUtil.getInstance().setLoginType(UserUtil.USER);
        DaoUtil dao = DaoUtil.getInstance();
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", user.getToken()));
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", String.valueOf(userId)));
        UserUtil.getInstance().updateUserInfo(user);
    }

    /** The first list under the view (depth first), laid out. */
    public static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps a view and runs the looper, which also lets butterknife's debounce re-enable clicks
     * (its flag is static: left unset it would swallow the next test's taps).
     */
    public static void tap(View view) {
        view.performClick();
        Host.idle(300);
    }

    /** The first visible view under root whose text is exactly text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Delivers a push message to the app as the JPush SDK does: its extras JSON in a MESSAGE_RECEIVED broadcast. */
    public static void push(JSONObject extras) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new android.content.Intent(cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA, extras.toJSONString()));
        Host.idle(100);
    }

    /** Types text into an input and presses the keyboard's send key. */
    public static void send(android.widget.EditText input, String text) {
        input.setText(text);
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        Host.idle(100);
    }

    /** The row view at the adapter position of a list, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row at the adapter position of a list, as a finger would. */
    public static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }
}
