package com.selronex.emd.plan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.course.home.CourseListActivity;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths the plan jobs rest on: which list the growth paths open, messages the
 * server refuses and images in the group chat, and a quiz with a question the lecturer marks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PlanRulesTest {

    static final Application APP = RuntimeEnvironment.getApplication();

    static Intent clicked(Activity activity, int id) {
        Plans.click(activity, id);
        return shadowOf(APP).getNextStartedActivity();
    }

    /** School opens the campus list (type 1) with a student id and name, all campus plans (256) without; course opens the course list. */
    @Test
    public void growthPathTargets() throws Exception {
        JSONObject seed = Plans.seed();
        Host.server(seed);
        Plans.signIn(seed, 1);
        Activity type = Host.start(StartUtil.getPlanType(APP));
        assertEquals(PlanListActivity.SCHOOL, clicked(type, R.id.iv_school).getIntExtra("KEY1", 0));
        assertEquals(CourseListActivity.class.getName(), clicked(type, R.id.bt_course).getComponent().getClassName());
        seed.getJSONArray("users").getJSONObject(0).remove("studentId");
        Plans.signIn(seed, 1);
        assertEquals(PlanListActivity.ALL, clicked(type, R.id.bt_school).getIntExtra("KEY1", 0));
    }

    /** A message the server refuses shows its message and the retry mark; a picked image is uploaded and sent as an image message. */
    @Test
    public void chatRefusalAndImage() throws Exception {
        JSONObject seed = Plans.seed();
        StubServer server = Host.server(seed);
        Plans.signIn(seed, 1);
        Activity chat = Host.start(StartUtil.getPlanChat(APP, "1"));
        assertTrue(Plans.shows(chat, "区块链1班"));
        char[] longText = new char[1001];
        Arrays.fill(longText, '长');
        PlanGroupJobsTest.send(chat, new String(longText));
        assertTrue(Host.until(() -> "消息不能超过1000字".equals(Host.toast())));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.iv_error).getVisibility());
        assertEquals(0, server.store().list("planGroupMsgs").size());

        File photo = new File(APP.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(APP).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = clicked(chat, R.id.iv_image);
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(Host.until(() -> server.store().list("planGroupMsgs").size() == 1));
        JSONObject sent = server.store().all("planGroupMsgs").get(0);
        assertEquals(2, sent.getIntValue("msgType"));
        assertTrue(sent.getString("msg").contains(server.store().all("uploads").get(0).getString("name")));
    }

    /**
     * A quiz with a text question: the choice is scored at once, the task waits for marking (status
     * 2); the task page reports the study time when left, then shows the score so far, and the work,
     * opened again, shows the key and no submit button.
     */
    @Test
    public void quizWithTextQuestionWaitsForMarks() throws Exception {
        JSONObject seed = Plans.seed();
        seed.getJSONArray("examQuestions").add(Plans.o("id", 2, "examId", 1, "sort", 2, "questionType", 1,
                "questionTitle", "简述区块链", "answerKey", "分布式账本", "scoreDefault", 10));
        seed.put("userTasks", Plans.a(Plans.o("userId", 1, "planId", 1, "taskId", 2, "taskStatus", 3)));
        StubServer server = Host.server(seed);
        Plans.signIn(seed, 1);
        ActivityController<PlanTaskActivity> controller = Robolectric.buildActivity(PlanTaskActivity.class,
                StartUtil.getPlanTask(APP, "1")).setup();
        PlanTaskActivity tasks = controller.get();
        assertTrue(Host.until(() -> "课后测验".equals(PlanTaskJobsTest.text(tasks, R.id.tv_info))));
        Plans.click(tasks, R.id.bt_answer);
        Activity work = Host.next();
        assertTrue(Plans.shows(work, "PoW"));
        assertTrue(Plans.clickText(work.findViewById(R.id.rc_list), "PoW"));
        ((TextView) work.findViewById(R.id.et_answer)).setText("多方共同记账");
        Plans.click(work, R.id.bt_submit);
        assertTrue(Plans.clickText(Plans.dialog((androidx.appcompat.app.AppCompatActivity) work, "submit"), "确定"));
        assertTrue(Host.until(work::isFinishing));
        JSONObject task = server.store().find("userTasks", "taskId", 3);
        assertEquals(2, task.getIntValue("taskStatus"));
        assertEquals(10, task.getIntValue("userScore"));

        // Five more seconds on the task screen; leaving it reports the time spent there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.pause().stop().restart().resume();
        assertTrue(Host.until(() -> server.store().find("studyStats", "userId", 1) != null));
        assertTrue(server.store().find("studyStats", "userId", 1).getIntValue("sec") >= 5);
        assertTrue(Host.until(() -> "查看作业".equals(PlanTaskJobsTest.text(tasks, R.id.bt_answer))));
        assertTrue(Host.texts(tasks).containsAll(Arrays.asList("10", "总分:20分", "导师暂未评价")));
        Plans.click(tasks, R.id.bt_answer);
        Activity again = Host.next();
        assertTrue(Plans.shows(again, "导师暂未评分"));
        assertTrue(Host.texts(again).containsAll(Arrays.asList("正确答案:  A", "得分:  10分", "10/20分", "分布式账本")));
        assertEquals(View.GONE, again.findViewById(R.id.bt_submit).getVisibility());
    }
}
