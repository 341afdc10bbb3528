package com.selronex.emd.plan;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.login.bean.KeyEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.greendao.DaoUtil;


import java.lang.reflect.Field;

/**
 * Shared data and steps of the plan tests: a small seed (student 1 with a token, lecturer 2 of
 * lecturer record 1, a paid plan 1 whose group 1 holds both, one chapter with a practice task that
 * has a reference-answer video and a task with a one-question quiz), and signing in as UserUtil.onLogin does.
 */
public final class Plans {

    private Plans() {
    }

    public static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    public static JSONArray a(Object... items) {
        JSONArray a = new JSONArray();
        for (Object item : items) {
            a.add(item);
        }
        return a;
    }

    public static JSONObject seed() {
        JSONObject s = new JSONObject(true);
        s.put("users", a(o("userId", 1, "nickName", "张同学", "stuName", "张三", "studentId", "2021001",
                        "stuSchool", "浙江大学", "stuMajor", "计算机", "stuGrade", "大三"),
                o("userId", 2, "nickName", "王老师")));
        s.put("sessions", a(o("token", "tk1", "userId", 1), o("token", "tk2", "userId", 2)));
        s.put("lecturers", a(o("lecturerId", 1, "userId", 2, "lecturerName", "王老师")));
        s.put("plans", a(o("id", 1, "lecturerId", 1, "planTitle", "区块链成长计划", "price", "99.00",
                "schoolOnly", 0, "joinNum", 2)));
        s.put("planSyllabus", a(o("id", 1, "planId", 1, "fid", 0, "title", "第一章 基础", "sort", 1),
                o("id", 2, "planId", 1, "fid", 1, "title", "观看原理视频", "sort", 1, "taskType", 2,
                        "contentVid", "v1", "refVid", "v2"),
                o("id", 3, "planId", 1, "fid", 1, "title", "课后测验", "sort", 2, "taskType", 1, "examId", 1)));
        s.put("vodVideos", a(o("vid", "v1", "title", "原理", "duration", 60), o("vid", "v2", "title", "答案", "duration", 30)));
        s.put("exams", a(o("id", 1, "planId", 1, "lecturerId", 1, "title", "测验")));
        s.put("examQuestions", a(o("id", 1, "examId", 1, "sort", 1, "questionType", 2, "questionTitle", "比特币的共识机制？",
                "options", a(o("optionNo", "A", "optionContent", "PoW"), o("optionNo", "B", "optionContent", "PoS")),
                "refAnswer", "A", "scoreDefault", 10)));
        s.put("planGroups", a(o("id", 1, "planId", 1, "groupName", "区块链1班", "lecturerId", 1, "lecturerUserId", 2,
                "lastMsg", "", "modifyTime", 1)));
        s.put("planGroupMembers", a(o("id", 1, "planGroupId", 1, "planId", 1, "userId", 2, "memberType", 99),
                o("id", 2, "planGroupId", 1, "planId", 1, "userId", 1, "memberType", 1)));
        return s;
    }

    /** Signs the seed's user in as UserUtil.onLogin does: login type, token and userId keys, the user saved. */
    public static UserEntity signIn(JSONObject seed, long userId) {
        JSONObject rec = null;
        for (Object u : seed.getJSONArray("users")) {
            if (((JSONObject) u).getLongValue("userId") == userId) {
                rec = (JSONObject) u;
            }
        }
        String token = null;
        for (Object u : seed.getJSONArray("sessions")) {
            if (((JSONObject) u).getLongValue("userId") == userId) {
                token = ((JSONObject) u).getString("token");
            }
        }
        UserEntity user = JSON.toJavaObject(rec, UserEntity.class);
        user.setToken(token);
        UserUtil.getInstance().setLoginType(UserUtil.USER);
        DaoUtil dao = DaoUtil.getInstance();
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_TOKEN_INDEX, "token", token));
        dao.onSaveKey(new KeyEntity(EmdConfig.USER_ID_INDEX, "userId", String.valueOf(userId)));
        UserUtil.getInstance().updateUserInfo(user);
        return user;
    }

    /** Back to a tourist: no keys, no user. */
    public static void signOut() {
        UserUtil.getInstance().setLoginType(UserUtil.TOURISTS);
        DaoUtil.getInstance().onDelKey("token");
        DaoUtil.getInstance().onDelKey("userId");
    }

    /** Clicks the view with that id. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Clicks a view. ButterKnife's click guard turns itself off until a posted message runs; a test
     * that ended before it ran leaves it off (the next test's looper drops the message), so it is
     * turned on first, and the message runs after the click.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        Host.idle(0);
    }

    /** Waits until the screen shows that text; false when it never does. */
    public static boolean shows(Activity activity, String text) {
        return Host.until(() -> Host.texts(activity).contains(text));
    }

    /** Clicks the first view under root showing exactly that text (or its row); false when there is none. */
    public static boolean clickText(View root, String text) {
        View found = find(root, text);
        View target = found;
        while (target != null && !target.hasOnClickListeners() && target != root && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target != null) {
            click(target.hasOnClickListeners() ? target : found);
        }
        return found != null;
    }

    /** A view under root shows exactly that text. */
    public static boolean has(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    /** The content of the dialog fragment with that tag. */
    public static View dialog(AppCompatActivity activity, String tag) {
        Host.idle(0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().getWindow().getDecorView();
    }
}
