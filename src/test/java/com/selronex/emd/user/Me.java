package com.selronex.emd.user;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;

import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the profile, chain, job and web tests: a small seed with user 1 ("张同学", token "t1")
 * and user 2 ("李老师"), and signing in as UserUtil.onLogin stores it.
 */
public final class Me {

    private Me() {
    }

    public static JSONObject seed() {
        JSONObject seed = new JSONObject();
        seed.put("users", new JSONArray());
        add(seed, "users", "userId", 1, "nickName", "张同学", "userName", "13800000001", "phone", "13800000001");
        add(seed, "users", "userId", 2, "nickName", "李老师", "userName", "13800000002", "phone", "13800000002");
        add(seed, "sessions", "token", "t1", "userId", 1);
        return seed;
    }

    /** Adds a record {k1: v1, k2: v2, ...} to the seed's collection; returns the seed. */
    public static JSONObject add(JSONObject seed, String coll, Object... kv) {
        JSONArray list = seed.getJSONArray(coll);
        if (list == null) {
            list = new JSONArray();
            seed.put(coll, list);
        }
        JSONObject rec = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            rec.put((String) kv[i], kv[i + 1]);
        }
        list.add(rec);
        return seed;
    }

    /** User 1 signed in with token t1: the keys and the stored user, as UserUtil.onLogin leaves them. */
    public static void signIn() {
        Host.signIn(1, "t1");
    }

    /** Taps the view with that id, then lets the requests answer. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle(300);
    }

    /** Forgets the activities started so far. */
    public static void drain() {
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            Host.idle(0);
        }
    }

    /** Taps the item at that adapter position of a RecyclerView. */
    public static void clickItem(Activity activity, int listId, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle(300);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the first visible view under root showing exactly that text (false if none). */
    public static boolean clickText(View root, String text) {
        View v = find(root, text);
        if (v != null) {
            v.performClick();
            Host.idle(300);
        }
        return v != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog fragment's window content, by its tag. */
    public static View dialog(Activity activity, String tag) {
        Host.idle(100);
        DialogFragment f = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog().getWindow().getDecorView();
    }

    /** Confirms the shown WheelPickerBottomDialog with that tag (its current wheel positions). */
    public static void confirm(Activity activity, String tag) {
        dialog(activity, tag).findViewById(com.selronex.emd.R.id.iv_confirm).performClick();
        Host.idle(200);
    }
}
