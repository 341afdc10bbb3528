package com.selronex.emd.teacher;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.greendao.DaoUtil;


/**
 * Shared by the teacher and social tests: a seed with three users and their sessions (token
 * "tok" + userId), records, and a sign-in that stores the keys as UserUtil.onLogin does.
 */
public final class Kit {

    private Kit() {
    }

    /** users 1 小李 (learner), 2 小王, 3 王老师 (lecturer 1 when the seed has it); sessions tok1..tok3. */
    public static JSONObject seed() {
        JSONObject seed = new JSONObject(true);
        seed.put("config", rec("pageSize", 10));
        String[] names = {"小李", "小王", "王老师"};
        for (int i = 1; i <= 3; i++) {
            add(seed, "users", rec("userId", i, "nickName", names[i - 1], "phone", "1380000000" + i));
            add(seed, "sessions", rec("token", "tok" + i, "userId", i));
        }
        return seed;
    }

    public static JSONObject rec(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    public static JSONObject add(JSONObject seed, String coll, JSONObject rec) {
        JSONArray list = seed.getJSONArray(coll);
        if (list == null) {
            seed.put(coll, list = new JSONArray());
        }
        list.add(rec);
        return seed;
    }

    /** Signs the user in as UserUtil.onLogin stores it (keys token and userId, the user record). */
    public static void signIn(long userId, String nickName, String lecturerId) {
        DaoUtil dao = DaoUtil.getInstance();
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", "tok" + userId));
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", String.valueOf(userId)));
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setNickName(nickName);
        user.setToken("tok" + userId);
        user.setLecturerId(lecturerId);
        UserUtil.getInstance().setLoginType(UserUtil.USER);
        UserUtil.getInstance().updateUserInfo(user);
    }

    /**
     * Back to a tourist, and a fresh EventBus (the singletons outlive a test, and the activities
     * of an earlier test would still answer its events).
     */
    public static void signOut() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field click = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            click.setAccessible(true);
            click.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserUtil.getInstance().setLoginType(UserUtil.TOURISTS);
        DaoUtil.getInstance().onDelKey("token");
        DaoUtil.getInstance().onDelKey("userId");
    }

    /** Clicks, then runs what the click posted (ButterKnife takes one click per looper turn). */
    public static void click(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The first view under root with the text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    public static View withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /** The first visible view under root of the class whose test holds, or null. */
    public static <T extends View> T find(View root, Class<T> cls, java.util.function.Predicate<T> test) {
        if (cls.isInstance(root) && root.isShown() && test.test(cls.cast(root))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), cls, test);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The shown list whose adapter is of the class. */
    public static RecyclerView list(View root, Class<?> adapter) {
        return find(root, RecyclerView.class, r -> adapter.isInstance(r.getAdapter()));
    }

    /** The dialog fragment's window, by tag. */
    public static View dialog(androidx.fragment.app.FragmentActivity a, String tag) {
        androidx.fragment.app.DialogFragment f =
                (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    /** Lays out a list so its rows exist. */
    public static RecyclerView laid(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
