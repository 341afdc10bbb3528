/*
 * Drives the company screens against a stub server seeded by seed(), signing in as different users
 * through Wikis.start to see a company as a visitor, a lecturer or its owner. The tests cover a
 * plan's company list, following a company, the owner taking a job and a project offline,
 * publishing and editing jobs, think-tank applications from apply to accept, end and refuse,
 * editing and creating projects, and a project's page for a member and a guest. Each test builds a
 * fresh seed, so changes stored by one test never reach another. When one test needs a second user
 * on the same data, it copies the changed collection into the seed before starting again. Shared
 * helpers find the company page's tab lists, the bar's add button, the request dialog, and the red
 * dots on the tab indicator.
 */
package com.selronex.emd.wiki.company;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.chat.SingleChatActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.PickerEvent;
import com.selronex.emd.wiki.Wikis;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static com.selronex.emd.wiki.Wikis.o;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Company lists, the company page, think-tank cooperation, jobs and
 * projects of a company, a project's page.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Extends Wikis.seed with company 2, owned by user 9, six job tags, and one job and one
     * project. The job and the project both belong to company 1 and to user 2, which is why user 2
     * sees company 1 as its owner.
     */
    static JSONObject seed() {
        JSONObject seed = Wikis.seed();
        Wikis.add(seed, "companies", o("companyId", 2, "userId", 9, "companyName", "知行教育", "showStatus", 1,
                "companyCity", "杭州"));
        // Tag ids follow array order (1 to 6), and the job form lists them in this order;
        // editJobAndChecks relies on the first five being the ones that are saved.
        String[] tags = {"双休", "五险一金", "弹性工作", "年终奖", "餐补", "股票期权"};
        for (int i = 0; i < tags.length; i++) {
            Wikis.add(seed, "tags", o("tagId", i + 1, "tagName", tags[i], "tagType", "job"));
        }
        // The job's only tag is the first one in the array, so row 0 of the tag flow starts
        // checked when the job is edited.
        Wikis.add(seed, "jobs", o("jobId", 1, "companyId", 1, "userId", 2, "jobName", "前端开发工程师",
                "jobSalaryBegin", 10, "jobSalaryEnd", 18, "tags", "双休", "jobIntro", "小程序开发",
                "workAddr", "上海", "dataStatus", 1));
        // A budget of 20000 with vleRatio 2 gives the vle of 40000 that editProjectAndChecks
        // expects after saving.
        Wikis.add(seed, "projects", o("id", 1, "companyId", 1, "userId", 2, "projectName", "存证小程序",
                "beginTime", 1796313600000L, "endTime", 1801584000000L, "projectTags", "区块链",
                "projectIntro", "证书存证", "projectDemand", "熟悉小程序", "projectBudget", 20000,
                "demandNum", 3, "vleRatio", 2, "dataStatus", 1));
        return seed;
    }

    /** The list of the company page's tab (0 info, 1 jobs, 2 think tank, 3 projects). */
    static RecyclerView tab(Activity company, int page) {
        // Switches pages without animation and idles 200 ms so the page's list can be created,
        // then reads rc_list from the pager child at the same index; this assumes the pager's
        // children are in page order.
        ViewPager pager = company.findViewById(R.id.vp_pager);
        pager.setCurrentItem(page, false);
        Host.idle(200);
        return ((ViewGroup) pager.getChildAt(page)).findViewById(R.id.rc_list);
    }

    @Test
    public void planCompaniesOpenCompany() throws Exception {
        // Plan 1 names only company 2, so its list must show that company and not the company
        // Wikis.seed provides.
        JSONObject seed = Wikis.add(seed(), "plans", o("id", 1, "planTitle", "成长计划", "companyIds", new int[]{2}));
        Wikis.start(seed, 1);
        Activity list = Host.start(StartUtil.getPlanCompanyList(mApp, "1"));
        assertTrue(Wikis.shows(list, "知行教育"));
        assertTrue(!Host.texts(list).contains("星链科技"));
        // Passing 0 rather than a child id taps row 0 itself, which opens the company.
        Wikis.clickRow(list.findViewById(R.id.rc_list), 0, 0);
        Activity company = Host.next();
        assertEquals(CompanyActivity.class, company.getClass());
        assertTrue(Wikis.shows(company, "知行教育"));
    }

    @Test
    public void companyPageFollowAndOwnerToggles() throws Exception {
        // User 1 sees company 1 as a visitor; the second half signs in as user 2, whose page shows
        // the edit label instead.
        Store store = Wikis.start(seed(), 1).store();
        Activity company = Host.start(StartUtil.getCompany(mApp, "1"));
        assertTrue(Wikis.shows(company, "星链科技"));
        assertTrue(Host.until(() -> Host.texts(company).containsAll(java.util.Arrays.asList("前端开发工程师", "存证小程序"))));
        // The star menu item follows the company, and the stored followNum going from unset to 1
        // shows that the request reached the server.
        shadowOf(company).clickMenuItem(R.id.star);
        assertTrue(Host.until(() -> store.byId("companies", 1).getIntValue("followNum") == 1));

        // The owner takes the job and the project offline from their tabs.
        Store owner = Wikis.start(seed(), 2).store();
        Activity own = Host.start(StartUtil.getCompany(mApp, "1"));
        assertTrue(Wikis.shows(own, "编辑"));
        // On the jobs tab tv_request in row 0 takes the job offline (dataStatus 1 to 0); on the
        // projects tab the same action sits on the row's bt_add.
        Wikis.clickRow(tab(own, 1), 0, R.id.tv_request);
        assertTrue(Host.until(() -> owner.byId("jobs", 1).getIntValue("dataStatus") == 0));
        Wikis.clickRow(tab(own, 3), 0, R.id.bt_add);
        assertTrue(Host.until(() -> owner.byId("projects", 1).getIntValue("dataStatus") == 0));
    }

    /** A job published from the company page is in its tab when the page comes back. */
    @Test
    public void publishedJobShowsWhenBack() throws Exception {
        // Built with an ActivityController rather than Host.start, so the test can pause, stop,
        // restart and resume this same page the way it happens when the job screen covers it and
        // then closes.
        Wikis.start(seed(), 2);
        ActivityController<CompanyActivity> page =
                Robolectric.buildActivity(CompanyActivity.class, StartUtil.getCompany(mApp, "1")).setup();
        Activity own = page.get();
        assertTrue(Wikis.shows(own, "编辑"));
        // The jobs tab is selected before the bar's add button is tapped, so that the tap opens
        // the job form.
        tab(own, 1);
        addButton(own).performClick();
        Activity job = Host.next();
        // Pausing and stopping by hand mimics the company page going into the background behind
        // the job form.
        page.pause().stop();
        TagFlowLayout tags = job.findViewById(R.id.fl_tag);
        // The tags arrive after the form opens, so the test waits for at least one chip before
        // picking the first.
        assertTrue(Host.until(() -> tags.getChildCount() > 0));
        tags.getChildAt(0).performClick();
        ((EditText) job.findViewById(R.id.et_name)).setText("测试工程师");
        ((EditText) job.findViewById(R.id.et_address)).setText("杭州");
        ((EditText) job.findViewById(R.id.et_introduction)).setText("小程序测试");
        ((TextView) job.findViewById(R.id.tv_salary)).setText("8-12");
        Wikis.click(job, R.id.bt_submit);
        assertEquals("岗位创建成功", Wikis.toast("岗位创建成功"));
        // Restarting and resuming the page is what has to bring the new job into the jobs tab;
        // without a reload there, the assertion below fails.
        page.restart().resume();
        assertTrue(Wikis.shows(own, "测试工程师"));
    }

    @Test
    public void thinkTankApplyAndAccept() throws Exception {
        // The seed is kept in a variable so that the applications stored below can be copied into
        // it for the owner's run.
        JSONObject seed = seed();
        // User 3's lecturer record has lecturerId 1, which is the id the lookup after applying
        // relies on.
        Store store = Wikis.start(seed, 3).store();
        Activity company = Host.start(StartUtil.getCompany(mApp, "1"));
        assertTrue(Wikis.shows(company, "星链科技"));
        tab(company, 2);
        addButton(company).performClick();
        // An empty reason is refused with a toast, and the add button is tapped again to get a
        // dialog for the real reason.
        reason(company, "");
        assertEquals("请输入申请合作的理由", Host.toast());
        addButton(company).performClick();
        reason(company, "十年区块链经验");
        assertEquals("申请成功,等待对方审核中", Wikis.toast("申请成功,等待对方审核中"));
        JSONObject link = store.find("thinkTanks", "lecturerId", 1);
        // coopStatus 2 is the pending state that the company sees as 待确认. Accepting turns it into
        // 1 (合作中); in the next test, ending gives 6 and refusing gives 4.
        assertEquals(2, link.getIntValue("coopStatus"));

        // The company sees the application and accepts it.
        seed.put("thinkTanks", store.list("thinkTanks"));
        Store owner = Wikis.start(seed, 2).store();
        Activity own = Host.start(StartUtil.getCompany(mApp, "1"));
        // The think-tank tab's dot counts the applications waiting for the company (todoComThiNum).
        assertTrue(Host.until(() -> dots(own.findViewById(R.id.mg_indicator)) == 1));
        RecyclerView list = tab(own, 2);
        assertTrue(Wikis.shows(own, "待确认"));
        Wikis.clickRow(list, 0, R.id.bt_confirm);
        assertTrue(Wikis.shows(own, "合作中"));
        assertEquals(1, owner.find("thinkTanks", "lecturerId", 1).getIntValue("coopStatus"));
    }

    /**
     * Walks the subtree depth first and counts each view with id red that is VISIBLE. For example,
     * an indicator holding one visible red dot and two hidden ones returns 1.
     */
    private static int dots(View view) {
        int n = view.getId() == R.id.red && view.getVisibility() == View.VISIBLE ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += dots(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    @Test
    public void thinkTankEndAndRefuseByCompany() throws Exception {
        // Lecturer 2 belongs to user 1, so company 1 gets two links: an active cooperation with
        // lecturer 1 (status 1, createTime 1) and a pending application from lecturer 2 (status 2,
        // createTime 2). The larger createTime is what puts the application in row 0.
        JSONObject seed = Wikis.add(seed(), "lecturers", o("lecturerId", 2, "userId", 1, "lecturerName", "陈教授",
                "auditStatus", 2));
        Wikis.add(seed, "thinkTanks", o("id", 1, "companyId", 1, "lecturerId", 1, "coopStatus", 1, "createTime", 1L),
                o("id", 2, "companyId", 1, "lecturerId", 2, "coopStatus", 2, "createTime", 2L));
        Store store = Wikis.start(seed, 2).store();
        Activity own = Host.start(StartUtil.getCompany(mApp, "1"));
        RecyclerView list = tab(own, 2);
        assertTrue(Wikis.shows(own, "陈教授"));
        // Row 0 the newer application, row 1 the cooperation: end it, then refuse the application.
        Wikis.clickRow(list, 1, R.id.bt_cancel);
        assertEquals("取消成功", Wikis.toast("取消成功"));
        assertEquals(6, store.byId("thinkTanks", 1).getIntValue("coopStatus"));
        Wikis.clickRow(list, 0, R.id.bt_refused);
        assertEquals("以拒绝申请", Wikis.toast("以拒绝申请"));
        assertEquals(4, store.byId("thinkTanks", 2).getIntValue("coopStatus"));
    }

    /** The page's own add button, in the bar beside bt_chat (the project rows have a bt_add too). */
    private static View addButton(Activity company) {
        // Climbs two parents from bt_chat to the bar's container and searches only there, so the
        // bt_add of a project row in a list can never be returned.
        View chat = company.findViewById(R.id.bt_chat);
        return ((View) chat.getParent().getParent()).findViewById(R.id.bt_add);
    }

    /**
     * Idles 200 ms for the dialog tagged request to show, fills its first EditText, and taps the
     * first TextView reading 确定, then idles 300 ms for the request and its toast. The dialog must
     * already be showing by then, because the cast and the getDialog() call assume it exists.
     */
    private static void reason(Activity activity, String text) {
        Host.idle(200);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("request");
        View root = dialog.getDialog().getWindow().getDecorView();
        EditText input = find(root, EditText.class, null);
        input.setText(text);
        find(root, TextView.class, "确定").performClick();
        Host.idle(300);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void editJobAndChecks() throws Exception {
        Store store = Wikis.start(seed(), 2).store();
        // Company 1 and job 1 open the edit form for the seeded job, which fills the name field
        // once the job has loaded.
        Activity job = Host.start(StartUtil.addJob(mApp, "1", "1"));
        EditText name = job.findViewById(R.id.et_name);
        assertTrue(Host.until(() -> "前端开发工程师".equals(name.getText().toString())));
        // An empty name is refused with a toast before anything is sent.
        name.setText("");
        Wikis.click(job, R.id.bt_submit);
        assertEquals("请输入岗位名称", Host.toast());
        // "双休" is checked; four more make five, a sixth is refused.
        TagFlowLayout tags = job.findViewById(R.id.fl_tag);
        for (int i = 1; i < 6; i++) {
            tags.getChildAt(i).performClick();
        }
        assertEquals("职位标签最多只能选择五个", Host.toast());
        name.setText("小程序开发工程师");
        Wikis.click(job, R.id.bt_submit);
        assertEquals("岗位修改成功", Wikis.toast("岗位修改成功"));
        assertEquals("小程序开发工程师", store.byId("jobs", 1).getString("jobName"));
        assertEquals(10, store.byId("jobs", 1).getIntValue("jobSalaryBegin"));
        // The saved tags join the five checked names with commas in list order. The salary start
        // stays 10 because only the name was changed.
        assertEquals("双休,五险一金,弹性工作,年终奖,餐补", store.byId("jobs", 1).getString("tags"));
        // A successful save closes the form.
        assertTrue(job.isFinishing());
    }

    @Test
    public void editProjectAndChecks() throws Exception {
        Store store = Wikis.start(seed(), 2).store();
        // Project id 1 edits the seeded project, while newProjectSentOnce passes an empty id to
        // create one.
        Activity project = Host.start(StartUtil.getCreateProject(mApp, "1", "1"));
        EditText tags = project.findViewById(R.id.et_tag);
        assertTrue(Host.until(() -> "区块链".equals(tags.getText().toString())));
        // The second keyword is longer than eight characters, so the whole submit is refused;
        // keywords are split on the full-width comma, which is saved as a plain comma.
        tags.setText("区块链，超过八个字符的关键字");
        Wikis.click(project, R.id.bt_submit);
        assertEquals("请输入简短的关键字,不能超过八个字符", Host.toast());
        tags.setText("区块链，存证");
        ((EditText) project.findViewById(R.id.et_name)).setText("存证小程序二期");
        Wikis.click(project, R.id.bt_submit);
        assertEquals("创建成功", Wikis.toast("创建成功"));
        JSONObject saved = store.byId("projects", 1);
        assertEquals("存证小程序二期", saved.getString("projectName"));
        assertEquals("区块链,存证", saved.getString("projectTags"));
        // The ratio field holds the ratio, so the project's star energy stays budget × ratio.
        assertEquals(2, saved.getIntValue("vleRatio"));
        assertEquals(40000, saved.getIntValue("vle"));
    }

    /** A second tap on submit while the new project's request is out sends nothing: one project is made. */
    @Test
    public void newProjectSentOnce() throws Exception {
        Store store = Wikis.start(seed(), 2).store();
        // An empty project id makes the screen create a new project; the seven fields are filled
        // pairwise from ids and values.
        CreateProjectActivity project = Host.start(StartUtil.getCreateProject(mApp, "1", ""));
        int[] ids = {R.id.et_name, R.id.et_tag, R.id.et_introduction, R.id.et_demand, R.id.et_people_number,
                R.id.et_vle_number, R.id.et_budge};
        String[] values = {"溯源小程序", "区块链", "商品溯源", "前端一名", "1", "2", "5000"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) project.findViewById(ids[i])).setText(values[i]);
        }
        long day = 86_400_000L;
        // Each date field is opened and its date delivered as a PickerEvent on EventBus, the start
        // one day and the end thirty days from now, so the end falls after the start.
        Wikis.click(project, R.id.tv_start);
        EventBus.getDefault().post(new PickerEvent(System.currentTimeMillis() + day));
        Wikis.click(project, R.id.tv_end);
        EventBus.getDefault().post(new PickerEvent(System.currentTimeMillis() + 30 * day));
        // Two taps quicker than ButterKnife's one-frame guard is kept.
        View submit = project.findViewById(R.id.bt_submit);
        // Calling onViewClicked directly twice bypasses any click debounce, so only the screen's
        // own check on the pending request can stop a second project from being made.
        project.onViewClicked(submit);
        project.onViewClicked(submit);
        assertEquals("创建成功", Wikis.toast("创建成功"));
        assertEquals(1, store.findAll("projects", "projectName", "溯源小程序").size());
    }

    @Test
    public void projectPageRequestAndCompany() throws Exception {
        // User 1 views project 1, which belongs to user 2 of company 1.
        Wikis.start(seed(), 1);
        Activity details = Host.start(StartUtil.getProjectDetails(mApp, "1"));
        assertTrue(Wikis.shows(details, "存证小程序"));
        assertTrue(Host.texts(details).contains("证书存证"));
        Wikis.click(details, R.id.bt_request);
        Activity chat = Host.next();
        assertEquals(SingleChatActivity.class, chat.getClass());
        // Back on the details screen, rl_company opens the owning company's page.
        Wikis.click(details, R.id.rl_company);
        assertEquals(CompanyActivity.class, Host.next().getClass());

        // A guest is sent to the login screen.
        Wikis.start(seed(), 0);
        Activity guest = Host.start(StartUtil.getProjectDetails(mApp, "1"));
        assertTrue(Wikis.shows(guest, "存证小程序"));
        Wikis.click(guest, R.id.bt_request);
        assertTrue(Host.next().getClass().getSimpleName().contains("Login"));
    }
}
