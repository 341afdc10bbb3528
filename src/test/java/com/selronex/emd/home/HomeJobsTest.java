/*
 * Exercises HomeActivity's HOME, LEARN, GROW and ME tabs under Robolectric. Every test seeds a
 * server through Homes.seed with a JSON text or null, then opens the activity signed in or as a
 * guest, switches to a tab and reads that tab's page view. Results that come back from the server
 * are awaited with Host.until. Navigation is checked by comparing the class name that
 * Homes.started reports with the one a StartUtil intent targets. Some tests change the server's
 * store mid-test and then trigger a reload, and one registers on the default EventBus to collect
 * header images.
 */
package com.selronex.emd.home;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.course.home.CourseListActivity;
import com.selronex.emd.job.JobDetailsActivity;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.plan.PlanTypeActivity;
import com.selronex.emd.user.UserDynamicActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.HeadBackgroundEntry;
import com.selronex.emd.utils.event.DataChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen's four tabs against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Seed for the home tab: two banners at position 1, sorted 1 and 2, whose bgColor holds a head
     * and a foot image URL split by a comma, plus one open course type with one course. The
     * ${server} placeholders have to resolve to the running server's URL, because the expected
     * header URL below is built from Homes.server().getUrl().
     */
    private static final String HOME = """
            {"banners": [
              {"billboardId": 1, "positionNo": 1, "sort": 1, "adTitle": "成长计划报名中", "adImg": "", "adLink": "", "outId": "1",
               "bgColor": "${server}/files/head-1.png,${server}/files/foot-1.png"},
              {"billboardId": 2, "positionNo": 1, "sort": 2, "adTitle": "体验营", "adImg": "", "adLink": "", "outId": "2",
               "bgColor": "${server}/files/head-2.png,${server}/files/foot-2.png"}],
             "openCourseTypes": [{"openTypeId": 1, "typeName": "名师公开课", "sort": 1}],
             "openCourses": [{"openId": 1, "openTypeId": 1, "title": "区块链如何改变金融", "anchor": "王老师",
               "classTime": 1795606200000, "openStatus": 1}]}""";

    /**
     * Seed for the GROW tab: one company with one job and two projects, of which project 2 has
     * dataStatus 0 and must not appear. It also has two wiki words of different types with one
     * content each, so both wiki rows checked below exist.
     */
    private static final String GROW = """
            {"companies": [{"companyId": 1, "companyName": "星链科技", "userId": 2, "showStatus": 1}],
             "jobs": [{"jobId": 1, "companyId": 1, "userId": 2, "jobName": "前端开发工程师", "jobSalaryBegin": 10,
               "jobSalaryEnd": 18, "tags": "双休", "workAddr": "上海", "dataStatus": 1, "createTime": 1702000000000}],
             "projects": [{"id": 1, "companyId": 1, "userId": 2, "projectName": "区块链存证小程序开发",
               "beginTime": 1796313600000, "endTime": 1801584000000, "projectTags": "区块链", "projectBudget": 20000,
               "demandNum": 3, "dataStatus": 1},
               {"id": 2, "companyId": 1, "userId": 2, "projectName": "已下线的项目", "dataStatus": 0}],
             "wikiWords": [{"wordId": 1, "wordType": 1, "wordTitle": "区块链"}, {"wordId": 2, "wordType": 2, "wordTitle": "数字藏品"}],
             "wikiContents": [{"contentId": 1, "wordId": 1, "contentTitle": "什么是区块链", "contentImgs": ""},
               {"contentId": 2, "wordId": 2, "contentTitle": "数字藏品与 NFT", "contentImgs": ""}]}""";

    /**
     * Header image URLs received while this test instance is registered on the default EventBus.
     */
    private final List<String> mHeads = new ArrayList<>();

    /**
     * EventBus finds this method by the annotation; each posted HeadBackgroundEntry adds its
     * getEnd() value, which the home test compares with the second banner's head URL.
     */
    @Subscribe
    public void onHead(HeadBackgroundEntry entry) {
        mHeads.add(entry.getEnd());
    }

    /** Banners and open courses from home/index4.do; a banner page recolours the header; the coupon entry. */
    @Test
    public void homePageShowsServedSections() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed(HOME));
        // Registered only after sign-in, so only headers posted from here on are caught; the
        // banner's move to its second page supplies head-2.
        EventBus.getDefault().register(this);
        View page = Homes.tab(home, HomeActivity.HOME);
        assertTrue(Host.until(() -> Homes.find(page, "区块链如何改变金融") != null));
        assertNotNull(Homes.find(page, "查看职业发展树"));

        // The banner's next page posts its header image, the first part of bgColor.
        String head = Homes.server().getUrl() + "/files/head-2.png";
        // The collected list is the failure message, showing which URLs did arrive.
        assertTrue(mHeads.toString(), Host.until(() -> mHeads.contains(head)));
        // Unregistering keeps this instance from receiving events posted on the shared default bus
        // later.
        EventBus.getDefault().unregister(this);

        page.findViewById(R.id.iv_coupon).performClick();
        assertEquals(StartUtil.getReceiveCoupon(home).getComponent().getClassName(), Homes.started());
        // Tapping v_close takes the coupon entry off the page, leaving it GONE.
        page.findViewById(R.id.v_close).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.iv_coupon).getVisibility());
        Homes.tap(page, "课程");
        assertEquals(CourseListActivity.class.getName(), Homes.started());
    }

    /** Rule: a refresh without open courses drops that section, the rest stays. */
    @Test
    public void homeRefreshDropsEmptySection() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed(HOME));
        StubServer server = Homes.server();
        View page = Homes.tab(home, HomeActivity.HOME);
        assertTrue(Host.until(() -> Homes.find(page, "区块链如何改变金融") != null));
        // Cleared while holding the store's monitor, the same lock taken by any code that
        // synchronizes on the store.
        synchronized (server.store()) {
            server.store().list("openCourses").clear();
        }
        ((WikiFragment) home.getSupportFragmentManager().findFragmentByTag("home")).onRefresh(false);
        assertTrue(Host.until(() -> Homes.find(page, "区块链如何改变金融") == null));
        // The career-tree entry must survive the refresh that dropped the open-course section.
        assertNotNull(Homes.find(page, "查看职业发展树"));
    }

    /** Learning time, plan groups and bought courses; the add button opens the growth-path choice. */
    @Test
    public void learningDashboard() throws Exception {
        // The study stats give user 1 5400 s on one day; 5400 / 3600 = 1.5, shown as 1.5 beside
        // the hours unit.
        HomeActivity home = Homes.signIn(Homes.seed("""
                {"plans": [{"id": 1, "planTitle": "区块链开发工程师成长计划", "schoolOnly": 0}],
                 "planGroups": [{"id": 1, "planId": 1, "groupName": "区块链开发成长1班", "lastMsg": "本周完成作业", "modifyTime": 1797386700000}],
                 "planGroupMembers": [{"id": 1, "planGroupId": 1, "planId": 1, "userId": 1, "memberType": 1}],
                 "studyStats": [{"id": 1, "userId": 1, "day": "2026-12-01", "sec": 5400}],
                 "courses": [{"courseId": 1, "courseTitle": "区块链入门七日通", "courseDes": "零基础入门", "courseType": 1}],
                 "relations": [{"id": 1, "kind": "buy.course", "userId": 1, "targetId": 1}]}"""));
        View page = Homes.tab(home, HomeActivity.LEARN);
        assertTrue(Host.until(() -> Homes.find(page, "区块链开发成长1班") != null));
        assertNotNull(Homes.find(page, "1.5"));
        assertNotNull(Homes.find(page, "小时"));
        assertNotNull(Homes.find(page, "区块链入门七日通"));
        // A data change reloads the tab when it is shown again, and its pages show the new lists.
        Homes.server().store().byId("planGroups", 1).put("groupName", "区块链开发成长2班");
        EventBus.getDefault().post(new DataChangeEvent());
        // Leaving LEARN and coming back is what lets the posted DataChangeEvent take effect.
        Homes.tab(home, HomeActivity.HOME);
        Homes.tab(home, HomeActivity.LEARN);
        assertTrue(Host.until(() -> Homes.find(page, "区块链开发成长2班") != null));
        page.findViewById(R.id.rl_add).performClick();
        assertEquals(PlanTypeActivity.class.getName(), Homes.started());
    }

    /** The compose menu as a guest leads to login; signed in it offers article and dynamic; search. */
    @Test
    public void growingComposeMenu() throws Exception {
        // As a guest, the compose button goes straight to login; that activity is finished before
        // a signed-in one is created from a fresh seed.
        HomeActivity guest = Homes.guest(Homes.seed(GROW));
        Homes.tab(guest, HomeActivity.GROW).findViewById(R.id.iv_edit).performClick();
        assertEquals(WxLoginActivity.class.getName(), Homes.started());
        guest.finish();

        HomeActivity home = Homes.signIn(Homes.seed(GROW));
        View page = Homes.tab(home, HomeActivity.GROW);
        page.findViewById(R.id.iv_edit).performClick();
        GrowingFragment grow = (GrowingFragment) home.getSupportFragmentManager().findFragmentByTag("grow");
        // mWindow is the fragment's popup; choosing article starts the create-article screen and
        // closes the popup.
        assertTrue(grow.mWindow.isShowing());
        grow.mWindow.getContentView().findViewById(R.id.rl_article).performClick();
        assertEquals(StartUtil.getCreateArticle(home, "").getComponent().getClassName(), Homes.started());
        assertTrue(!grow.mWindow.isShowing());
        page.findViewById(R.id.iv_img).performClick();
        assertEquals(StartUtil.getSearch(home).getComponent().getClassName(), Homes.started());
    }

    /** Jobs and projects of plan/index3.do; a job opens its details; an empty feed hides both sections. */
    @Test
    public void opportunitiesFeed() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed(GROW));
        View page = Homes.tab(home, HomeActivity.GROW);
        assertTrue(Host.until(() -> Homes.find(page, "前端开发工程师") != null));
        assertNotNull(Homes.find(page, "区块链存证小程序开发"));
        // Project 2, with dataStatus 0, is left out of the feed.
        assertNull(Homes.find(page, "已下线的项目"));
        Homes.tap(page, "前端开发工程师");
        assertEquals(JobDetailsActivity.class.getName(), Homes.started());

        // A null seed leaves the feed empty, so nothing appears to wait for; a fixed half-second
        // idle lets loading finish before visibility is read.
        HomeActivity empty = Homes.signIn(Homes.seed(null));
        View none = Homes.tab(empty, HomeActivity.GROW);
        Host.idle(500);
        assertEquals(View.GONE, none.findViewById(R.id.ll_job).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.ll_project).getVisibility());
    }

    /** Basics and industry contents of wiki/list2.do; the star collects on the server; a guest is sent to login. */
    @Test
    public void encyclopediaCollect() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed(GROW));
        View page = Homes.tab(home, HomeActivity.GROW);
        assertTrue(Host.until(() -> Homes.find(page, "数字藏品与 NFT") != null));
        assertNotNull(Homes.find(page, "什么是区块链"));
        // Homes.row finds the row holding that title and returns its iv_collect view.
        Homes.row(page, "数字藏品与 NFT", R.id.iv_collect).performClick();
        StubServer server = Homes.server();
        // The tap reaches the server: content 2's collectNum becomes 1 and one collect.content
        // relation is stored.
        assertTrue(Host.until(() -> server.store().byId("wikiContents", 2).getIntValue("collectNum") == 1));
        assertEquals(1, server.store().findAll("relations", "kind", "collect.content").size());

        // The new seed's server starts with content 2 uncollected; the guest's tap must lead to
        // login and leave collectNum at 0.
        HomeActivity guest = Homes.guest(Homes.seed(GROW));
        View other = Homes.tab(guest, HomeActivity.GROW);
        assertTrue(Host.until(() -> Homes.find(other, "数字藏品与 NFT") != null));
        Homes.row(other, "数字藏品与 NFT", R.id.iv_collect).performClick();
        assertTrue(Host.until(() -> WxLoginActivity.class.getName().equals(Homes.started())));
        assertEquals(0, Homes.server().store().byId("wikiContents", 2).getIntValue("collectNum"));
    }

    /** The user, counters and unread badge of the Me tab; each menu entry opens its StartUtil screen. */
    @Test
    public void meTabMenus() throws Exception {
        // User 1 has two unread messages out of three and owns two of the three nfts, so both the
        // message badge and tv_token should read 2.
        HomeActivity home = Homes.signIn(Homes.seed("""
                {"messages": [{"id": 1, "userId": 1, "msgType": 1, "readStatus": 0},
                  {"id": 2, "userId": 1, "msgType": 1, "readStatus": 0}, {"id": 3, "userId": 1, "msgType": 1, "readStatus": 1}],
                 "nfts": [{"id": 1, "userId": 1}, {"id": 2, "userId": 1}, {"id": 3, "userId": 2}]}"""));
        View page = Homes.tab(home, HomeActivity.ME);
        assertTrue(Host.until(() -> Homes.find(page, "张同学") != null));
        assertNotNull(Homes.find(page, "ID：1"));
        assertTrue(Host.until(() -> "2".equals(((TextView) Homes.row(page, "我的消息", R.id.tv_number)).getText().toString())));
        assertTrue(Host.until(() -> "2".equals(((TextView) page.findViewById(R.id.tv_token)).getText().toString())));

        Application app = RuntimeEnvironment.getApplication();
        // Pairs each menu title with the intent StartUtil builds for it; only the target class
        // name of each intent is compared.
        Object[][] menus = {
                {"我的优惠券", StartUtil.getCouponList(app)}, {"积分商城", StartUtil.getIntegral(app)},
                {"我的足迹", StartUtil.getUserTrackList(app)}, {"我的学校", StartUtil.editSchoolInfo(app)},
                {"我的测评", StartUtil.getTestWeb(app, UserFragment.TEST_URL + 1)},
                {"我的关注", StartUtil.getWikiList(app, 0, 2)}, {"我的收藏", StartUtil.getCollect(app)},
                {"我的动态", StartUtil.getUserDynamic(app, UserDynamicActivity.DYNAMIC)}, {"我的消息", StartUtil.getMessage(app)},
                {"我的文章", StartUtil.getUserDynamic(app, UserDynamicActivity.ARTICLE)}, {"我的简历", StartUtil.getUserInfo(app, "1")},
                {"设置", StartUtil.getSetting(app)}, {"代理购课", StartUtil.getCourseProxy(app)},
                {"我的企业", StartUtil.getCreateCompany(app)}, {"我的项目", StartUtil.getUserProject(app)},
                {"导师主页", StartUtil.getCreateTeacherCert(app, 1)}};
        for (Object[] menu : menus) {
            Homes.tap(page, (String) menu[0]);
            // The title is the assertion message, naming the entry whose screen differed.
            assertEquals((String) menu[0], ((android.content.Intent) menu[1]).getComponent().getClassName(), Homes.started());
        }
    }

    /** Rules: a guest sees the login prompt; entries needing an account lead to login, settings open. */
    @Test
    public void meTabAsGuest() throws Exception {
        // With no signed-in user, the page shows the login prompt in place of the ID line, which
        // is checked at the end.
        HomeActivity home = Homes.guest(Homes.seed(null));
        View page = Homes.tab(home, HomeActivity.ME);
        assertNotNull(Homes.find(page, "登录/注册"));
        Homes.tap(page, "我的收藏");
        assertEquals(WxLoginActivity.class.getName(), Homes.started());
        // Settings is the entry here that opens without an account.
        Homes.tap(page, "设置");
        assertEquals(StartUtil.getSetting(home).getComponent().getClassName(), Homes.started());
        assertNull(Homes.find(page, "ID：1"));
    }

    /** HomeActivity rules: the intent's tab is shown first, an unknown tab shows home, a tab keeps its page. */
    @Test
    public void homeTabs() throws Exception {
        // A guest session is prepared and its activity finished; then a new HomeActivity is
        // started from getIntent asking for ME.
        Homes.guest(Homes.seed(null)).finish();
        HomeActivity home = Host.start(HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.ME));
        assertEquals(HomeActivity.ME, home.getCurrentTab());
        View me = home.getSupportFragmentManager().findFragmentByTag("me").getView();
        // Tab 9 matches no tab, so selection falls back to HOME, and the me fragment is then
        // hidden rather than removed.
        home.onSelectTab(9);
        Host.idle(100);
        assertEquals(HomeActivity.HOME, home.getCurrentTab());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("me").isHidden());
        home.onSelectTab(HomeActivity.ME);
        Host.idle(100);
        // The same View instance after reselecting ME shows that the fragment kept its page
        // instead of rebuilding it.
        assertTrue(me == home.getSupportFragmentManager().findFragmentByTag("me").getView());
        // After returning to ME, the ll_four view is in the selected state.
        assertTrue(home.findViewById(R.id.ll_four).isSelected());
    }
}
