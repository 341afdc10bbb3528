/*
 * Drives the course screens under Robolectric against a seeded StubServer. Each test builds a JSON
 * seed and passes it to start, then opens screens from StartUtil intents. It then checks the shown
 * texts, the next started intent, toasts or the rows the server stored. The statically imported
 * Course helpers hold the shared setup and lookups, and each test calls start before it opens any
 * screen. Asynchronous results are awaited with Host.until, while fixed delays go through
 * Host.idle or the main looper.
 */
package com.selronex.emd.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.course.content.CourseDayActivity;
import com.selronex.emd.course.content.bean.BuyConfirmEntity;
import com.selronex.emd.course.video.CourseVideoActivity;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.activity.ConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

import static com.selronex.emd.course.Course.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the course jobs rest on: guest gates, trial mode, open days, the 75 s rule and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class CourseRulesTest {

    /**
     * Builds the purchase-confirm entity that StartUtil.getCourseDay takes, always for course 5
     * with its title; only the day id varies, so tests can ask for day 41 or day 42.
     */
    private static BuyConfirmEntity day(long hourId) {
        BuyConfirmEntity e = new BuyConfirmEntity();
        e.setCourseId(5);
        e.setCourseTitle("Java入门");
        e.setCourseDayId(hourId);
        return e;
    }

    /** A guest: class circle and buy lead to login; "try" opens the trial day, whose purchase opens the order. */
    @Test
    public void guestGatesAndTrial() throws Exception {
        // Started with false as the second argument, unlike the signed-in tests below, which pass
        // true.
        start(courseSeed(false), false);
        Activity a = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(a, "Java入门"));
        click(a, R.id.cd_class);
        // The class circle starts the login screen, and the buy button tapped next does the same.
        assertEquals(WxLoginActivity.class.getName(), cls(nextIntent()));
        click(a, R.id.tv_buy);
        assertEquals(WxLoginActivity.class.getName(), cls(nextIntent()));

        click(a, R.id.tv_lean);
        Intent trial = nextIntent();
        // The trial intent carries TYPE 1; the default of 0 would show that the extra was missing.
        assertEquals(1, trial.getIntExtra("TYPE", 0));
        Activity d = open(trial);
        assertTrue(shows(d, "安装JDK"));
        // In this mode the day page titles itself with the course title plus the （体验） mark.
        assertTrue(texts(d).contains("Java入门（体验）"));
        click(d, R.id.bt_purchase);
        assertEquals(ConfirmActivity.class.getName(), cls(nextIntent()));
    }

    /** A day not open yet is refused; a video left before 75 s is not marked studied. */
    @Test
    public void openDaysAndVideoRule() throws Exception {
        StubServer server = start(courseSeed(true), true);
        open(StartUtil.getCourseDay(16, day(42), ctx()));
        // Day 42 is not open yet, so only the refusal toast is awaited, with Host.until polling
        // until it matches.
        assertTrue(Host.until(() -> "该课时尚未开放".equals(Host.toast())));

        // Built through a controller with setup, so the day screen has gone through create, start
        // and resume before its rows are read.
        ActivityController<CourseDayActivity> dc = Robolectric.buildActivity(CourseDayActivity.class,
                StartUtil.getCourseDay(16, day(41), ctx())).setup();
        assertTrue(shows(dc.get(), "安装JDK"));
        clickRow(dc.get(), "安装JDK");
        // The video screen gets the intent that the row tap started; keeping its controller lets
        // the test drive pause, stop and destroy.
        ActivityController<CourseVideoActivity> vc = Robolectric.buildActivity(CourseVideoActivity.class, nextIntent()).setup();
        assertTrue(shows(vc.get(), "提问区"));
        // Advances the main looper clock by 30 s, short of the 75 s mark, so leaving now must not
        // count as studied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        vc.pause().stop().destroy();
        // Gives any request sent on leaving half a second to reach the server before the store is
        // read; no courseStudies row for content 21 should exist.
        Host.idle(500);
        assertTrue(server.store().findAll("courseStudies", "contentId", 21).isEmpty());
    }

    /**
     * The server's refusals show as toasts: lessons of a campus course not received, a certificate before the end,
     * a private article of a paid day not bought; a private article of a bought course has no share.
     */
    @Test
    public void refusalsAndPrivateArticle() throws Exception {
        JSONObject seed = courseSeed(false);
        // Makes the seed's first article private, while the buy relation added next marks course 5
        // as bought by user 1.
        seed.getJSONArray("articles").getJSONObject(0).put("publicStatus", "0");
        add(seed, "relations", obj("kind", "buy.course", "userId", 1, "targetId", 5));
        add(seed, "courses", obj("courseId", 6, "courseTitle", "校园算法课", "courseType", 2));
        // Course 7 has a fee, and day 71 links one section to content 72, which points at article
        // 73, also private; no relation buys course 7.
        add(seed, "courses", obj("courseId", 7, "courseTitle", "Go进阶", "courseFee", "19.90", "courseType", 1));
        add(seed, "courseDays", obj("hourId", 71, "courseId", 7, "sort", 1, "sections",
                arr(obj("pointName", "第一节 并发", "contentIds", arr(72)))));
        add(seed, "courseContents", obj("contentId", 72, "courseId", 7, "contentType", 1, "articleId", 73));
        add(seed, "articles", obj("articleId", 73, "courseId", 7, "articleTile", "并发模型", "publicStatus", "0"));
        start(seed, true);
        open(StartUtil.getSchoolLive(ctx(), "6", 2));
        assertTrue(Host.until(() -> "领取课程之后才能查看".equals(Host.toast())));
        open(StartUtil.getCert(ctx(), "5", "1"));
        assertTrue(Host.until(() -> "学完全部课时后才能获得证书".equals(Host.toast())));
        // Article 73 belongs to unbought course 7, so the refusal toast appears and the article's
        // title must not be shown.
        Activity paid = open(StartUtil.getArticle(ctx(), "73", ""));
        assertTrue(Host.until(() -> "请先购买课程".equals(Host.toast())));
        assertFalse(texts(paid).contains("并发模型"));
        Activity article = open(StartUtil.getArticle(ctx(), "31", ""));
        assertTrue(shows(article, "IDE配置"));
        // Article 31 opens for the buyer of course 5, but its share bar stays GONE.
        assertEquals(View.GONE, article.findViewById(R.id.rl_share).getVisibility());
    }

    /** Past certified classes page on as the list scrolls; a live whose booking isn't open offers no booking. */
    @Test
    public void historyPagingAndBookingWindow() throws Exception {
        JSONObject seed = courseSeed(true);
        // With a page size of 1, the two certified plans added here can only both show once at
        // least two pages have loaded.
        seed.put("config", obj("pageSize", 1));
        add(seed, "plans", obj("id", 3, "planTitle", "认证班去年", "certifiedClass", 1, "endTime", 2000));
        add(seed, "plans", obj("id", 4, "planTitle", "认证班前年", "certifiedClass", 1, "endTime", 1000));
        long now = System.currentTimeMillis();
        // Times are in milliseconds from now: the live begins in 24 h (86,400,000), ends in 25 h
        // (90,000,000), and has its orderTime in 1 h (3,600,000). So the row exists while booking
        // is not yet offered.
        add(seed, "courseLives", obj("liveId", 71, "courseId", 5, "liveTitle", "春季直播答疑",
                "beginTime", now + 86_400_000L, "endTime", now + 90_000_000L, "orderTime", now + 3_600_000L));
        start(seed, true);
        Activity list = open(StartUtil.getCourseList(ctx(), 1));
        assertTrue(shows(list, "认证班前年"));
        assertTrue(texts(list).contains("认证班去年"));

        Activity course = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(course, "春季直播答疑"));
        View row = row(course, "春季直播答疑");
        // Only VISIBLE fails this check; GONE and INVISIBLE both pass.
        assertFalse(row.findViewById(R.id.iv_subscribe).getVisibility() == View.VISIBLE);
    }
}
