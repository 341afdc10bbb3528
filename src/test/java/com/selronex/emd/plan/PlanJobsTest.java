/*
 * Checks the plan screens a student reaches before joining, against a stub server: the growth-path
 * chooser, the company, campus and all-campus plan lists, a plan's page and where its join button
 * leads. Every test starts from Plans.seed, edits it where needed, gives it to Host.server and
 * signs in user 1, the student, before starting a screen, then waits for seeded text to appear
 * since each screen loads asynchronously.
 */
package com.selronex.emd.plan;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.activity.ConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a growth path, the plan lists, a plan's page and its join button.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {

    /** The company path opens "我的专属计划" listing the server's company plans. */
    @Test
    public void growthPathOpensCompanyPlans() throws Exception {
        JSONObject seed = Plans.seed();
        Host.server(seed);
        Plans.signIn(seed, 1);
        Activity type = Host.start(StartUtil.getPlanType(RuntimeEnvironment.getApplication()));
        Plans.click(type, R.id.bt_company);
        Activity list = Host.next();
        assertEquals(PlanListActivity.class, list.getClass());
        assertTrue(Plans.shows(list, "区块链成长计划"));
        assertTrue(Host.texts(list).contains("我的专属计划"));
        // "学习人数  2" matches plan 1's joinNum of 2; the group also has two members, so this check
        // does not tell those sources apart.
        assertTrue(Host.texts(list).contains("学习人数  2"));
    }

    /** The campus list shows the student's card, the free part and the school count; its menu lists every campus plan. */
    @Test
    public void schoolPlansAndAll() throws Exception {
        JSONObject seed = Plans.seed();
        // Plan 2 is campus-only with price "0" and no schoolIds; plan 3 is campus-only, priced
        // "10" and restricted by schoolIds to school 9.
        seed.getJSONArray("plans").add(Plans.o("id", 2, "lecturerId", 1, "planTitle", "校园免费计划", "price", "0", "schoolOnly", 1));
        seed.getJSONArray("plans").add(Plans.o("id", 3, "lecturerId", 1, "planTitle", "外校提升计划", "price", "10",
                "schoolOnly", 1, "schoolIds", Plans.a(9)));
        Host.server(seed);
        Plans.signIn(seed, 1);
        Activity list = Host.start(StartUtil.getPlanList(RuntimeEnvironment.getApplication(), PlanListActivity.SCHOOL));
        assertTrue(Plans.shows(list, "校园免费计划"));
        List<String> texts = Host.texts(list);
        // The card joins user 1's stuName and stuSchool with a hyphen, and stuMajor and studentId
        // with two spaces, a bar and two spaces.
        assertTrue(texts.containsAll(Arrays.asList("我的学院计划", "张三-浙江大学", "计算机  |  2021001",
                "赠送计划", "已有1所院校、0个班级在使用学习计划")));
        // Plan 3, tied to school 9, is left out of the student's own list but appears in the
        // menu's all-plans list below.
        assertFalse(texts.contains("外校提升计划"));
        assertFalse(texts.contains("提升计划"));

        shadowOf(list).clickMenuItem(R.id.plan_all);
        Activity all = Host.next();
        assertTrue(Plans.shows(all, "外校提升计划"));
        assertTrue(Host.texts(all).containsAll(Arrays.asList("所有学院计划", "校园免费计划")));
        // Plan 1 has schoolOnly 0, so it belongs to neither campus list.
        assertFalse(Host.texts(all).contains("区块链成长计划"));
    }

    /** A plan's page shows the server's plan, its intro, outline and jobs; a member's button says 去学习 and opens the group chat. */
    @Test
    public void planPageOfMemberOpensChat() throws Exception {
        JSONObject seed = Plans.seed();
        seed.getJSONArray("plans").getJSONObject(0).put("introList",
                Plans.a(Plans.o("type", 1, "title", "计划介绍", "content", "理论与实战结合")));
        seed.put("companies", Plans.a(Plans.o("companyId", 1, "companyName", "星链科技")));
        // The job ties itself to plan 1 through planIds "1" and to its company through companyId
        // 1.
        seed.put("jobs", Plans.a(Plans.o("jobId", 1, "companyId", 1, "jobName", "区块链工程师", "planIds", "1", "dataStatus", 1)));
        Host.server(seed);
        Plans.signIn(seed, 1);
        Activity page = Host.start(StartUtil.getPlanDetails(RuntimeEnvironment.getApplication(), "1"));
        // "2任务" agrees with the seed's two task rows, not its three syllabus rows; "2人学" again
        // agrees with both joinNum and the member count.
        assertTrue(Plans.shows(page, "企业 · 2任务 · 2人学"));
        assertTrue(Plans.shows(page, "区块链工程师"));
        assertTrue(Host.until(() -> Host.texts(page).containsAll(Arrays.asList("区块链成长计划", "理论与实战结合", "第一章 基础", "观看原理视频"))));
        // User 1 is already a member of group 1, hence "去学习" instead of the join label.
        assertEquals("去学习", ((TextView) page.findViewById(R.id.bt_join)).getText().toString());
        Plans.click(page, R.id.bt_join);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanChatActivity.class.getName(), chat.getComponent().getClassName());
        // "1" is both plan 1's id and its group's id in the seed, so this does not show which of
        // them KEY1 carries.
        assertEquals("1", chat.getStringExtra("KEY1"));
    }

    /** Joining: a student not in the plan goes to the order screen, a guest to the login gate. */
    @Test
    public void joinGoesToOrderOrLogin() throws Exception {
        JSONObject seed = Plans.seed();
        // Removes the member row of user 1, leaving the group with the lecturer only.
        seed.getJSONArray("planGroupMembers").remove(1);
        Host.server(seed);
        Plans.signIn(seed, 1);
        Activity page = Host.start(StartUtil.getPlanDetails(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Plans.shows(page, "立即加入"));
        Plans.click(page, R.id.bt_join);
        assertEquals(ConfirmActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // Signing out resets the login type and deletes the stored token and userId keys, so the
        // page below is opened as a tourist.
        Plans.signOut();
        Activity guest = Host.start(StartUtil.getPlanDetails(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Plans.shows(guest, "立即加入"));
        Plans.click(guest, R.id.bt_join);
        assertEquals(WxLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        // The login screen is all a guest gets; the order does not open behind it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
