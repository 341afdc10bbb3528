/*
 * Drives the project screens under Robolectric against a seeded stub store. Each test starts the
 * store through Wikis.start with a seed and a user number, opens a screen from a StartUtil intent,
 * and checks the visible texts. The award and invite tests also check the records the store holds
 * afterwards. The seed has one online and one offline project of the same company, one approved
 * application and one reward share, so the listings can be checked against both the online filter
 * and membership. Dialogs are found through the fragment manager by tag and clicked directly.
 */
package com.selronex.emd.project;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.wiki.Wikis;
import com.selronex.emd.wiki.company.ProjectDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

import static com.selronex.emd.wiki.Wikis.o;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My projects, all projects, rewards, inviting users.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * Robolectric's application, used as the context for building every StartUtil intent in these
     * tests.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** Project 1 online (user 1 joined), project 2 offline; both of company 1 (owner user 2). */
    private static JSONObject seed() {
        JSONObject seed = Wikis.seed();
        // Apart from names and money, dataStatus is what separates the two projects for the
        // all-projects listing: 1 for project 1, which must list, and 0 for project 2, which must
        // not.
        Wikis.add(seed, "projects", o("id", 1, "companyId", 1, "userId", 2, "projectName", "存证小程序",
                "beginTime", 1796313600000L, "endTime", 1801584000000L, "projectBudget", 20000, "demandNum", 3,
                "vleRatio", 2, "vle", 40000, "dataStatus", 1),
                o("id", 2, "companyId", 1, "userId", 2, "projectName", "官网改版", "projectBudget", 8000,
                        "demandNum", 1, "vleRatio", 1, "vle", 8000, "dataStatus", 0));
        // applyStatus 2 on this row is what ties user 1 to project 1, which myProjects relies on.
        Wikis.add(seed, "projectApplies", o("id", 1, "projectId", 1, "userId", 1, "applyStatus", 2));
        // The existing reward the rewards list must show; shareVle 500 is expected to render as
        // "+500 星能量".
        Wikis.add(seed, "projectShares", o("id", 1, "projectId", 1, "userId", 1, "shareTitle", "需求文档编写",
                "shareType", 1, "shareNum", 1, "shareVle", 500));
        return seed;
    }

    @Test
    public void myProjects() throws Exception {
        // For user 1, project 2 must stay hidden both for lacking membership and for being
        // offline.
        Wikis.start(seed(), 1);
        Activity mine = Host.start(StartUtil.getUserProject(mApp));
        assertTrue(Wikis.shows(mine, "存证小程序"));
        assertFalse(Host.texts(mine).contains("官网改版"));
        // Row 0, child 0 is the only project row, so the click must open the details screen of
        // project 1.
        Wikis.clickRow(mine.findViewById(R.id.rc_list), 0, 0);
        Activity details = Host.next();
        assertEquals(ProjectDetailsActivity.class, details.getClass());
        assertTrue(Wikis.shows(details, "存证小程序"));
    }

    @Test
    public void allProjectsOnlineOnly() throws Exception {
        // Started with user number 0, the check is that only the dataStatus 1 project lists.
        Wikis.start(seed(), 0);
        Activity all = Host.start(StartUtil.getProjectList(mApp));
        assertTrue(Wikis.shows(all, "存证小程序"));
        // A projectBudget of 20000 is expected in ten-thousand units, so it shows as 2.
        assertTrue(Host.texts(all).contains("项目预算: 2万元"));
        assertFalse(Host.texts(all).contains("官网改版"));
    }

    @Test
    public void rewardsListAndAward() throws Exception {
        // Started as user 2, the company owner, and the store is kept so the new share record can
        // be read afterwards.
        Store store = Wikis.start(seed(), 2).store();
        // Arguments are project id "1", an empty string and true; the list must show the seeded
        // share.
        Activity chain = Host.start(StartUtil.getProjectAward(mApp, "1", "", true));
        assertTrue(Wikis.shows(chain, "需求文档编写"));
        assertTrue(Host.texts(chain).contains("+500 星能量"));

        // The award form for project "1" and user "1"; the name shown proves the recipient was
        // loaded.
        Activity award = Host.start(StartUtil.getAwardIntent(mApp, "1", "1"));
        assertTrue(Wikis.shows(award, "张同学"));
        // Validation order matters: an empty title is refused before a missing type, so the title
        // is set before the second save.
        Wikis.click(award, R.id.bt_save);
        assertEquals("请输入奖励名称", Host.toast());
        ((EditText) award.findViewById(R.id.et_title)).setText("测试用例编写");
        Wikis.click(award, R.id.bt_save);
        assertEquals("请选择奖励类型", Host.toast());
        Wikis.click(award, R.id.tv_type);
        DialogFragment picker = (DialogFragment) ((FragmentActivity) award).getSupportFragmentManager()
                .findFragmentByTag("TYPE");
        // Confirming the picker without changing it keeps its default choice, which the store
        // later records as shareType 1.
        picker.getDialog().findViewById(R.id.iv_confirm).performClick();
        // Lets the dialog dismissal and the form update run before the amount is typed.
        Host.idle(200);
        ((EditText) award.findViewById(R.id.et_demand)).setText("800");
        Wikis.click(award, R.id.bt_save);
        assertEquals("奖励发放成功", Wikis.toast("奖励发放成功"));
        // The new share is found by its title: amount 800 as typed, type 1 from the picker, and a
        // count of 1.
        JSONObject share = store.find("projectShares", "shareTitle", "测试用例编写");
        assertEquals(800, share.getIntValue("shareVle"));
        assertEquals(1, share.getIntValue("shareType"));
        assertEquals(1, share.getIntValue("shareNum"));
    }

    @Test
    public void inviteUserIntoProject() throws Exception {
        Store store = Wikis.start(seed(), 2).store();
        // Opens the invite search for project "1" while signed in as user 2.
        Activity search = Host.start(ProjectSearchActivity.getIntent(mApp, "1"));
        // "*" on opening lists everyone not yet in the project: only user 3.
        RecyclerView list = search.findViewById(R.id.rc_list);
        // A user who already has an application for project 1 must not appear among the
        // candidates.
        assertTrue(Wikis.shows(search, "王老师"));
        assertFalse(Host.texts(search).contains("张同学"));
        Wikis.clickRow(list, 0, 0);
        // Clicking the candidate row opens a dialog tagged Confirm; its button is found by its
        // text through clickText.
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) search).getSupportFragmentManager()
                .findFragmentByTag("Confirm");
        View root = confirm.getDialog().getWindow().getDecorView();
        clickText(root, "确定");
        assertEquals("邀请已发送", Wikis.toast("邀请已发送"));
        // The invite must appear as an application row of user 3 for project 1.
        assertTrue(store.findAll("projectApplies", "userId", 3).stream().anyMatch(a -> a.getIntValue("projectId") == 1));
    }

    /**
     * Depth-first search for a TextView whose whole text equals text. The first match is clicked
     * and the main looper gets 300 ms, and true ends the search; false means nothing under view
     * matched.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            view.performClick();
            Host.idle(300);
            return true;
        }
        // Children are visited in index order, so an earlier sibling with the same text wins.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
