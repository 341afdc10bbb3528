package com.selronex.emd.teacher;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selronex.emd.teacher.Kit.add;
import static com.selronex.emd.teacher.Kit.rec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs J67–J71: mentors, the teacher page, apprenticeship, certification, open-course application. */
@RunWith(RobolectricTestRunner.class)
public class TeacherJobsTest {

    /** Kit.seed() plus lecturer 1 (user 3, passed) and lecturer 2 (user 2, passed, 5 fans). */
    static JSONObject seed() {
        JSONObject seed = Kit.seed();
        add(seed, "lecturers", rec("lecturerId", 1, "userId", 3, "lecturerName", "王老师", "lecturerDes", "十年研发经验",
                "socialDuty", "技术总监", "tags", "区块链,合约", "auditStatus", 2, "followNum", 0));
        add(seed, "lecturers", rec("lecturerId", 2, "userId", 2, "lecturerName", "李导师", "lecturerDes", "产品经理",
                "socialDuty", "产品总监", "tags", "产品", "auditStatus", 2, "followNum", 5));
        return seed;
    }

    @After
    public void tearDown() {
        Kit.signOut();
    }

    @Test
    public void j67MentorListFollowAndGuestApply() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        Activity a = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        assertTrue(Host.until(() -> Host.texts(a).contains("李导师")));
        assertTrue(Host.texts(a).contains("0堂课程  ·  5位粉丝"));
        RecyclerView list = Kit.laid(a.findViewById(R.id.rc_list));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_follow).performClick();
        assertTrue(Host.until(() -> { Kit.laid(list); return Host.texts(a).contains("0堂课程  ·  6位粉丝"); }));
        assertEquals(6, server.store().byId("lecturers", 2).getIntValue("followNum"));

        // A guest's apply icon leads to login.
        Kit.signOut();
        Activity b = Host.start(StartUtil.getMentorList(RuntimeEnvironment.getApplication()));
        b.findViewById(R.id.iv_apply).performClick();
        assertEquals(WxLoginActivity.class, Host.next().getClass());
    }

    @Test
    public void j68TeacherPageTabsAndFollow() throws Exception {
        JSONObject seed = seed();
        add(seed, "plans", rec("id", 7, "lecturerId", 1, "planTitle", "合约开发计划", "joinNum", 3));
        add(seed, "articles", rec("articleId", 4, "lecturerId", 1, "articleTile", "读懂哈希", "articleText", "<p>摘要</p>"));
        StubServer server = Host.server(seed);
        Kit.signIn(1, "小李", null);
        TeacherActivity a = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> Host.texts(a).contains("合约开发计划")));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("王老师", "区块链 · 合约", "技术总监",
                "学习计划", "公开课", "文章", "学员", "合作企业", "数字令牌", "关注")));
        a.mVpPager.setCurrentItem(2);
        assertTrue(Host.until(() -> Host.texts(a).contains("读懂哈希")));

        a.findViewById(R.id.tv_focus).performClick();
        assertTrue(Host.until(() -> Host.texts(a).contains("已关注")));
        assertEquals("1", a.mTvFans.getText().toString());
        assertEquals(1, server.store().byId("lecturers", 1).getIntValue("followNum"));
    }

    /** Opens lecturer 1's page on the 学员 tab. */
    private static TeacherActivity learnersTab() {
        TeacherActivity a = Host.start(StartUtil.getTeacher(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> a.mVpPager.getAdapter() != null));
        a.mVpPager.setCurrentItem(TeacherActivity.OPEN);
        Host.idle(300);
        return a;
    }

    @Test
    public void j69ApplyApprenticeshipAndMentorConfirms() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        TeacherActivity a = learnersTab();
        assertEquals("申请拜师", a.mBtCreate.getText().toString());
        // Both fields empty: nothing is sent.
        a.mBtCreate.performClick();
        Host.idle(100);
        Kit.withText(Kit.dialog(a, "LEARNER"), "提交申请").performClick();
        Host.idle(300);
        assertTrue(server.store().all("lecturerStudents").isEmpty());

        a.mBtCreate.performClick();
        Host.idle(100);
        View d = Kit.dialog(a, "LEARNER");
        ((android.widget.EditText) Kit.find(d, android.widget.EditText.class,
                e -> "请填写您的学习目标".equals(String.valueOf(e.getHint())))).setText("学会写合约");
        ((android.widget.EditText) Kit.find(d, android.widget.EditText.class,
                e -> "请填写申请理由".equals(String.valueOf(e.getHint())))).setText("想跟老师学习");
        Kit.withText(d, "提交申请").performClick();
        assertTrue(Host.until(() -> "申请成功,等待导师审核".equals(Host.toast())));
        JSONObject link = server.store().all("lecturerStudents").get(0);
        assertEquals("学会写合约", link.getString("userGoal"));
        assertEquals(1, link.getIntValue("coopStatus"));

        // The mentor confirms on the own page.
        Kit.signIn(3, "王老师", "1");
        TeacherActivity own = learnersTab();
        assertTrue(Host.until(() -> Host.texts(own).contains("学会写合约")));
        RecyclerView list = Kit.list(own.mVpPager, com.selronex.emd.teacher.holder.adapter.TeacherLearnerAdapter.class);
        assertTrue(Host.texts(own).contains("待确认"));
        Kit.laid(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_confirm).performClick();
        assertTrue(Host.until(() -> link.getIntValue("coopStatus") == 2));
        assertTrue(Host.until(() -> Kit.laid(list) != null && Host.texts(own).contains("已接受")));
    }
}
