/*
 * Exercises a plan's task screen, reached from group 1's chat, against a stub server: which task
 * opens first, the reference-answer video, and answering and submitting the one-question quiz.
 * openTasks signs user 1 in and walks from chat to tasks, so each test must create the server
 * before calling it; text reads a TextView's content and is also used by PlanRulesTest.
 */
package com.selronex.emd.plan;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plan's learning tasks with the reference-answer video, and doing a quiz.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlanTaskJobsTest {

    static final Application APP = RuntimeEnvironment.getApplication();

    /**
     * Fails with an exception, not a default value, when the view is missing or is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The task screen, reached from the group chat's 学习 entry. */
    static Activity openTasks(JSONObject seed) {
        Plans.signIn(seed, 1);
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        // The group name appearing is taken as the chat having loaded.
        assertTrue(Plans.shows(chat, "区块链1班"));
        Plans.click(chat, R.id.ll_learn);
        Activity tasks = Host.next();
        assertEquals(PlanTaskActivity.class, tasks.getClass());
        return tasks;
    }

    /** The first unfinished task opens (and counts as done); its answer video plays; the quiz task offers 做作业. */
    @Test
    public void tasksAndAnswerVideo() throws Exception {
        JSONObject seed = Plans.seed();
        StubServer server = Host.server(seed);
        Activity tasks = openTasks(seed);
        // Task 2, first by sort under chapter 1, opens by itself.
        assertTrue(Plans.shows(tasks, "观看原理视频"));
        assertTrue(Host.texts(tasks).containsAll(java.util.Arrays.asList("区块链成长计划", "第一章 基础", "课后测验")));
        assertTrue(Host.until(() -> "文件任务".equals(text(tasks, R.id.tv_type))));
        // The seed has no userTasks rows, so this row with taskStatus 3 was written by the server
        // when the task opened.
        assertEquals(3, server.store().find("userTasks", "taskId", 2).getIntValue("taskStatus"));
        // Task 2 has a refVid, and its button offers the answer video.
        assertEquals("查看答案", text(tasks, R.id.bt_answer));
        Plans.click(tasks, R.id.bt_answer);
        Activity video = Host.next();
        assertEquals(AliVideoActivity.class, video.getClass());

        RecyclerView list = tasks.findViewById(R.id.rc_list);
        assertTrue(Plans.clickText(list, "课后测验"));
        assertTrue(Host.until(() -> "课后测验".equals(text(tasks, R.id.tv_info))));
        assertEquals("做作业", text(tasks, R.id.bt_answer));
    }

    /** An unanswered quiz asks with 您的作业未完成; answering A submits after the confirmation, and the server scores it. */
    @Test
    public void quizSubmittedAndScored() throws Exception {
        JSONObject seed = Plans.seed();
        StubServer server = Host.server(seed);
        Activity tasks = openTasks(seed);
        assertTrue(Plans.shows(tasks, "观看原理视频"));
        Plans.clickText(tasks.findViewById(R.id.rc_list), "课后测验");
        assertTrue(Host.until(() -> "课后测验".equals(text(tasks, R.id.tv_info))));
        Plans.click(tasks, R.id.bt_answer);
        AppCompatActivity work = (AppCompatActivity) Host.next();
        assertTrue(Plans.shows(work, "PoW"));
        // "10分" is the question's scoreDefault of 10.
        assertEquals("10分", text(work, R.id.tv_score));

        Plans.click(work, R.id.bt_submit);
        View ask = Plans.dialog(work, "submit");
        assertTrue(Plans.has(ask, "您的作业未完成，提交作业后，不可修改，是否现在提交？"));
        assertTrue(Plans.clickText(ask, "取消"));
        // Picking PoW, option A, answers the only question, so the second prompt drops the
        // incomplete-work opening.
        assertTrue(Plans.clickText(work.findViewById(R.id.rc_list), "PoW"));
        Plans.click(work, R.id.bt_submit);
        ask = Plans.dialog(work, "submit");
        assertTrue(Plans.has(ask, "提交作业后，不可修改，是否现在提交？"));
        assertTrue(Plans.clickText(ask, "确定"));
        assertTrue(Host.until(work::isFinishing));
        assertEquals("提交成功", Host.toast());
        JSONObject done = server.store().find("userTasks", "taskId", 3);
        // A matches refAnswer, so the full 10 is scored; with no question left for the lecturer to
        // mark, the task is complete at status 3, unlike the quiz in PlanRulesTest that waits at
        // status 2.
        assertEquals(3, done.getIntValue("taskStatus"));
        assertEquals(10, done.getIntValue("userScore"));
    }
}
