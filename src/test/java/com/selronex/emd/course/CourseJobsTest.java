/*
 * Walks the course screens under Robolectric against a StubServer filled by the Course helpers.
 * Each test builds a seed (most use courseSeed, the course 5 with two days, two videos and an
 * article), starts the server signed in or as a guest, and opens a screen from a StartUtil intent.
 * It follows the intents the screen starts through nextIntent and open. Checks read the visible
 * texts, toasts, dialog fragments found by tag, and the server's store, including Ops.flag queries
 * by kind, user 1 and a target id. Screens whose lifecycle must be driven are built with an
 * ActivityController, and studyDays counts the marked cells of the calendar view.
 */
package com.selronex.emd.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.course.content.CourseArticleActivity;
import com.selronex.emd.course.content.CourseCalendarActivity;
import com.selronex.emd.course.content.CourseDayActivity;
import com.selronex.emd.course.content.CourseDetailsActivity;
import com.selronex.emd.course.content.CourseSchoolActivity;
import com.selronex.emd.course.content.SchoolLiveActivity;
import com.selronex.emd.course.content.bean.BuyConfirmEntity;
import com.selronex.emd.course.video.CourseVideoActivity;
import com.selronex.emd.course.video.LiveActivity;
import com.selronex.emd.user.info.ResumeActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.activity.ConfirmActivity;
import com.selronex.emd.utils.event.CurrentEvent;
import com.selronex.emd.utils.view.ShareWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;

import stubserver.Ops;
import stubserver.StubServer;

import static com.selronex.emd.course.Course.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course screens, as the user reaches them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest {

    /** The three catalogue tabs list what the server holds; a history course opens its page. */
    @Test
    public void catalogue() throws Exception {
        // seed() holds only the user, its session and lecturer 7, so the plans and the course
        // added here are all the catalogue has.
        JSONObject seed = seed();
        // Plan 1 is free with joinNum 3, expected as the text "3学习".
        add(seed, "plans", obj("id", 1, "planTitle", "免费Python入门", "price", "0", "joinNum", 3));
        // This plan's lecturerId 7 is expected to show as the seeded lecturer name "王老师".
        add(seed, "plans", obj("id", 2, "planTitle", "认证班春季", "price", "99", "certifiedClass", 1, "lecturerId", 7));
        // An endTime of 1000 ms after the epoch puts this plan's end in the past.
        add(seed, "plans", obj("id", 3, "planTitle", "认证班去年", "price", "88", "certifiedClass", 1, "endTime", 1000));
        // The fee "19.90" is expected as "￥19.9", while plan 3's price "88" is expected as
        // "￥88.00": courses and plans format prices differently.
        add(seed, "courses", obj("courseId", 5, "courseTitle", "数据结构基础", "courseFee", "19.90", "typeMajorBase", 1, "courseType", 1));
        start(seed, false);
        Activity a = open(StartUtil.getCourseList(ctx(), 1));
        // The wait is for the last seeded plan, which the list shows only after the server has
        // answered.
        assertTrue(shows(a, "认证班去年"));
        List<String> t = texts(a);
        // t.toString() is the assertion message, so a failure prints every text the screen held.
        assertTrue(t.toString(), t.contains("免费Python入门") && t.contains("3学习") && t.contains("数据结构基础")
                && t.contains("￥19.9") && t.contains("认证班春季") && t.contains("王老师") && t.contains("￥88.00"));
        clickRow(a, "数据结构基础");
        Intent next = nextIntent();
        assertEquals(CourseDetailsActivity.class.getName(), cls(next));
        // The course id travels as the long extra "TYPE": 5L.
        assertEquals(5L, next.getLongExtra("TYPE", 0));
    }

    /** A course not bought shows its page; collect is stored; share opens the panel; buy opens the order; chain not ready toasts. */
    @Test
    public void coursePage() throws Exception {
        // The course is not bought and the user is signed in, so buying and collecting are both
        // open to the user.
        StubServer server = start(courseSeed(false), true);
        Activity a = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(a, "Java入门"));
        assertTrue(texts(a).contains("从零学Java"));
        // The buy button shows because the seed has no buy.course relation.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_buy).getVisibility());
        click(a, R.id.iv_collect);
        // The first tap on the star must create the collect.course relation for user 1 and course
        // 5.
        assertTrue(Host.until(() -> Ops.flag(server.store(), "collect.course", 1, 5)));
        // The star turned selected, so the next tap takes the collection back.
        click(a, R.id.iv_collect);
        assertTrue(Host.until(() -> !Ops.flag(server.store(), "collect.course", 1, 5)));
        click(a, R.id.iv_share);
        // The share tap must bring up a dialog before sharePick clicks its first item.
        assertTrue(Host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        sharePick();
        click(a, R.id.cd_chain);
        // The chain card gives only a toast, whose text must match exactly.
        assertTrue(Host.until(() -> "链上信息处理中,请稍后".equals(Host.toast())));
        click(a, R.id.tv_buy);
        // Buying starts ConfirmActivity; only the intent is checked.
        assertEquals(ConfirmActivity.class.getName(), cls(nextIntent()));
    }

    /** A campus course before receiving hides its circle; the roster check gives it; received it shows its lessons. */
    @Test
    public void campusCourse() throws Exception {
        JSONObject seed = seed();
        // Course 6 is courseType 2 with groupId 3; the roster lists 张三 with student number
        // 2021001, the only pair that can receive it.
        add(seed, "courses", obj("courseId", 6, "lecturerId", 7, "courseTitle", "校园算法课", "courseDes", "本校专属",
                "courseType", 2, "groupId", 3));
        add(seed, "courseRosters", obj("courseId", 6, "stuName", "张三", "stuId", "2021001"));
        add(seed, "lessons", obj("id", 61, "courseId", 6, "lessonType", 2, "lessonTitle", "排序回放", "videoId", 11));
        StubServer server = start(seed, true);
        Activity a = open(StartUtil.getCourseInfo(ctx(), 6, 2));
        assertTrue(shows(a, "校园算法课"));
        click(a, R.id.cd_class);
        // Before receiving, the class card shows only this toast.
        assertEquals("领取课程之后才能查看班级动态", Host.toast());

        click(a, R.id.tv_buy);
        // The receive dialog is the fragment tagged "KEY5", and its fields are searched from its
        // own window.
        View dialog = ((DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("KEY5"))
                .getDialog().getWindow().getDecorView();
        // The name matches the roster but 2021009 does not, so the server refuses.
        type(dialog, "请输入姓名", "张三");
        type(dialog, "请输入学号", "2021009");
        clickText(dialog, "领取");
        assertTrue(Host.until(() -> "领取失败,请核对姓名和学号".equals(Host.toast())));
        // Only the number is corrected; the name typed earlier is still in place.
        type(dialog, "请输入学号", "2021001");
        clickText(dialog, "领取");
        assertTrue(Host.until(() -> "领取成功".equals(Host.toast())));
        // Receiving stores buy.course for user 1 and course 6, the same relation a purchase
        // leaves.
        assertTrue(Ops.flag(server.store(), "buy.course", 1, 6));

        // After receiving, the screen starts CourseSchoolActivity, opened here to see the lessons.
        Intent again = nextIntent();
        assertEquals(CourseSchoolActivity.class.getName(), cls(again));
        Activity b = open(again);
        assertTrue(shows(b, "排序回放"));
        assertTrue(texts(b).containsAll(Arrays.asList("课程", "介绍", "资料")));
    }

    /** Partner jobs from a course's companies: a campus course not received gives the server's reason, a finished course opens the résumé. */
    @Test
    public void applyPartnerJob() throws Exception {
        // Course 5 is bought and all three of its contents (21, 22, 23) are studied, while campus
        // course 6 shares company 8 but has no receive relation.
        JSONObject seed = courseSeed(true);
        add(seed, "jobs", obj("jobId", 81, "companyId", 8, "jobName", "Java工程师"));
        add(seed, "courses", obj("courseId", 6, "courseTitle", "校园算法课", "courseType", 2, "companyIds", arr(8)));
        // The user's cv value is what the résumé intent must carry in KEY2.
        seed.getJSONArray("users").getJSONObject(0).put("cv", "http://files.example/cv.pdf");
        for (int id : new int[]{21, 22, 23}) {
            add(seed, "courseStudies", obj("userId", 1, "courseId", 5, "contentId", id));
        }
        start(seed, true);
        // Course 6 is opened first to check the refusal for a course not received.
        AppCompatActivity school = open(StartUtil.getCourseInfo(ctx(), 6, 2));
        assertTrue(shows(school, "校园算法课"));
        click(school, R.id.rl_company);
        // The company list of this screen is a fragment tagged "School_Company", read through
        // getView rather than a dialog window.
        View sheet = ((DialogFragment) school.getSupportFragmentManager().findFragmentByTag("School_Company")).getView();
        clickText(sheet, "星链科技");
        clickText(sheet, "立即申请");
        // The apply tap waits for the server, whose refusal is shown in a dialog tagged "KEY2".
        assertTrue(Host.until(() -> school.getSupportFragmentManager().findFragmentByTag("KEY2") != null));
        DialogFragment d = (DialogFragment) school.getSupportFragmentManager().findFragmentByTag("KEY2");
        assertTrue(find(d.getDialog().getWindow().getDecorView(), "购买课程后才能投递合作企业的岗位") != null);

        CourseDetailsActivity a = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(a, "Java入门"));
        click(a, R.id.rl_company);
        // Course 5's company list is a PopupWindow kept in the private field mPopupWindow, read by
        // reflection through field().
        View popup = ((PopupWindow) field(a, "mPopupWindow")).getContentView();
        assertTrue(find(popup, "Java工程师") != null);
        clickText(popup, "立即申请");
        Intent resume = nextIntent();
        assertEquals(ResumeActivity.class.getName(), cls(resume));
        // The résumé screen gets the cv value as KEY2 and the job id as the string "81" in KEY3.
        assertEquals("http://files.example/cv.pdf", resume.getStringExtra("KEY2"));
        assertEquals("81", resume.getStringExtra("KEY3"));
    }

    /** Today's lesson day from the bought course lists its contents; a watched video is signed; sharing clocks in. */
    @Test
    public void lessonDay() throws Exception {
        JSONObject seed = courseSeed(true);
        // Article 22 of day 41 is already studied; video 21 is not yet.
        add(seed, "courseStudies", obj("userId", 1, "courseId", 5, "hourId", 41, "contentId", 22));
        StubServer server = start(seed, true);
        Activity course = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        // The bought course lists its first day as "第一天" under "今日课程".
        assertTrue(shows(course, "第一天"));
        assertTrue(texts(course).contains("今日课程"));
        clickRow(course, "第一天");
        Intent dayIntent = nextIntent();
        // The day opened from the course page carries KEY2 true.
        assertTrue(dayIntent.getBooleanExtra("KEY2", false));
        // Built with a controller so the test can later drive the screen's lifecycle.
        ActivityController<CourseDayActivity> c = Robolectric.buildActivity(CourseDayActivity.class, dayIntent).setup();
        CourseDayActivity day = c.get();
        assertTrue(shows(day, "安装JDK"));
        // The day screen shows the course title, the day label, the section name and the article
        // title.
        assertTrue(texts(day).containsAll(Arrays.asList("Java入门", "第一课时", "第一节 环境", "IDE配置")));

        clickRow(day, "安装JDK");
        assertEquals(CourseVideoActivity.class.getName(), cls(nextIntent()));
        // After a CurrentEvent is posted, the store must hold one courseStudies record for content
        // 21, the video just opened.
        EventBus.getDefault().post(new CurrentEvent());
        assertTrue(Host.until(() -> server.store().findAll("courseStudies", "contentId", 21).size() == 1));

        // Driving the screen from pause back to resume, as when returning from another screen,
        // must bring up the dialog tagged "KEY4".
        c.pause().stop().restart().start().resume();
        assertTrue(Host.until(() -> day.getSupportFragmentManager().findFragmentByTag("KEY4") != null));
        View share = ((DialogFragment) day.getSupportFragmentManager().findFragmentByTag("KEY4")).getDialog()
                .getWindow().getDecorView();
        clickText(share, "去分享");
        sharePick();
        // Picking a share platform stores one clock record for day 41.
        assertTrue(Host.until(() -> server.store().findAll("courseClocks", "hourId", 41).size() == 1));
    }

    /** A video of the lesson day plays with its questions; ask and like are stored; over 75 s watched marks it studied. */
    @Test
    public void courseVideo() throws Exception {
        JSONObject seed = courseSeed(true);
        // Question 51 belongs to video 11 (type 1, outId "11") and already has one like.
        add(seed, "questions", obj("questionId", 51, "type", 1, "outId", "11", "userId", 1,
                "questionContent", "JDK版本选哪个?", "likeNum", 1));
        StubServer server = start(seed, true);
        // The day intent is built straight from a BuyConfirmEntity holding course 5 and day 41,
        // without going through the course page.
        BuyConfirmEntity e = new BuyConfirmEntity();
        e.setCourseId(5);
        e.setCourseTitle("Java入门");
        e.setCourseDayId(41);
        ActivityController<CourseDayActivity> dc = Robolectric.buildActivity(CourseDayActivity.class,
                StartUtil.getCourseDay(16, e, true, ctx())).setup();
        assertTrue(shows(dc.get(), "安装JDK"));
        clickRow(dc.get(), "安装JDK");
        ActivityController<CourseVideoActivity> vc = Robolectric.buildActivity(CourseVideoActivity.class, nextIntent()).setup();
        CourseVideoActivity v = vc.get();
        assertTrue(shows(v, "JDK版本选哪个?"));
        assertTrue(texts(v).containsAll(Arrays.asList("课程简介", "提问区", "张同学")));
        // Send is off while the input is empty.
        assertFalse(v.findViewById(R.id.bt_send).isEnabled());
        View row = row(v, "JDK版本选哪个?");
        // The list is kept so it can be scrolled after the new question is added.
        RecyclerView list = (RecyclerView) row.getParent();
        row.findViewById(R.id.iv_star).performClick();
        assertTrue(Host.until(() -> Ops.flag(server.store(), "like.question", 1, 51)));
        // The like count goes from the seeded 1 to 2.
        assertTrue(shows(v, "2"));
        ((EditText) v.findViewById(R.id.et_input)).setText("环境变量怎么配?");
        assertTrue(v.findViewById(R.id.bt_send).isEnabled());
        click(v, R.id.bt_send);
        // A cleared input shows the send went through.
        assertTrue(Host.until(() -> ((EditText) v.findViewById(R.id.et_input)).length() == 0));
        // The first row is brought into view before the new question is looked for.
        list.scrollToPosition(0);
        assertTrue(shows(v, "环境变量怎么配?"));
        // Video 11 now has the seeded question and the new one.
        assertEquals(2, server.store().findAll("questions", "outId", "11").size());

        // The main looper's clock moves 80 s, over the 75 s the test's description names, before
        // the screen is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        vc.pause().stop().destroy();
        // Leaving the screen after that time must store one study record for content 21.
        assertTrue(Host.until(() -> server.store().findAll("courseStudies", "contentId", 21).size() == 1));
    }

    /** An article of the lesson day shows its text and questions; send stays off while empty; a question and a collect are stored. */
    @Test
    public void courseArticle() throws Exception {
        JSONObject seed = courseSeed(true);
        // Question 52 belongs to article 31 (type 2, outId "31") and carries an answer.
        add(seed, "questions", obj("questionId", 52, "type", 2, "outId", "31", "userId", 1,
                "questionContent", "插件装哪些?", "answer", "装Lombok"));
        StubServer server = start(seed, true);
        BuyConfirmEntity e = new BuyConfirmEntity();
        e.setCourseId(5);
        e.setCourseDayId(41);
        // Unlike courseVideo, the day is opened with false as the third argument and through open,
        // without a controller.
        Activity day = open(StartUtil.getCourseDay(16, e, false, ctx()));
        assertTrue(shows(day, "IDE配置"));
        clickRow(day, "IDE配置");
        Activity a = open(nextIntent());
        assertTrue(a instanceof CourseArticleActivity);
        assertTrue(shows(a, "插件装哪些?"));
        // "（1条）" is the count of the one seeded question.
        assertTrue(texts(a).containsAll(Arrays.asList("IDE配置", "（1条）")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_share).getVisibility());

        EditText input = a.findViewById(R.id.et_input);
        input.requestFocus();
        // Focusing the input shows the send button, still disabled while the input is empty.
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_send).getVisibility());
        assertFalse(a.findViewById(R.id.bt_send).isEnabled());
        input.setText("快捷键有哪些?");
        click(a, R.id.bt_send);
        // The count becomes "（2条）" after the new question is sent.
        assertTrue(shows(a, "（2条）"));
        assertTrue(texts(a).contains("快捷键有哪些?"));
        assertEquals(2, server.store().findAll("questions", "outId", "31").size());

        input.clearFocus();
        click(a, R.id.iv_collect);
        // As on the course page, the first tap stores collect.article for article 31 and the
        // second removes it.
        assertTrue(Host.until(() -> Ops.flag(server.store(), "collect.article", 1, 31)));
        click(a, R.id.iv_collect);
        assertTrue(Host.until(() -> !Ops.flag(server.store(), "collect.article", 1, 31)));
    }

    /** The calendar from the course page counts studied and clocked days and marks the scheduled days. */
    @Test
    public void studyCalendar() throws Exception {
        JSONObject seed = courseSeed(true);
        // Two contents studied on day 41 and one clock on the same day are what the counts below
        // come from.
        add(seed, "courseStudies", obj("userId", 1, "courseId", 5, "hourId", 41, "contentId", 21));
        add(seed, "courseStudies", obj("userId", 1, "courseId", 5, "hourId", 41, "contentId", 22));
        add(seed, "courseClocks", obj("userId", 1, "courseId", 5, "hourId", 41));
        start(seed, true);
        Activity course = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(course, "Java入门"));
        click(course, R.id.cd_calender);
        Activity cal = open(nextIntent());
        assertTrue(cal instanceof CourseCalendarActivity);
        // Two study records on the one day count as "1天".
        assertTrue(Host.until(() -> "1天".equals(((TextView) cal.findViewById(R.id.tv_learning)).getText().toString())));
        assertEquals("1天", ((TextView) cal.findViewById(R.id.tv_clock)).getText().toString());
        assertTrue(texts(cal).contains("张同学"));
        LocalDate today = LocalDate.now();
        // Day 1 falls on today and day 2 on tomorrow; on the last day of a month tomorrow lies in
        // the next month, so the current month shows one marked cell instead of 2.
        int expected = today.getMonth() == today.plusDays(1).getMonth() ? 2 : 1;
        assertEquals(expected, studyDays(cal.findViewById(R.id.cd_view)));
    }

    /** A study day marks only its own date: days on January 10 and November 1 leave January 11 unmarked. */
    @Test
    public void calendarTellsDaysApart() throws Exception {
        JSONObject seed = courseSeed(true);
        // The purchase time is moved to noon of a fixed day, so day sort 1 falls on that day.
        seed.getJSONArray("relations").getJSONObject(0).put("createTime",
                LocalDate.of(2025, 1, 10).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        // A sort of 296 places the second day 295 days after the first, in another month.
        seed.getJSONArray("courseDays").getJSONObject(1).put("sort", 296);
        start(seed, true);
        Activity course = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(course, "Java入门"));
        click(course, R.id.cd_calender);
        Activity cal = open(nextIntent());
        MaterialCalendarView view = cal.findViewById(R.id.cd_view);
        // The wait lets the calendar mark its cells before counting them.
        assertTrue(Host.until(() -> studyDays(view) == 1));
        // Moving the view to the purchase month must still show one marked cell, since the later
        // day belongs to another month.
        view.setCurrentDate(CalendarDay.from(2025, 1, 1));
        assertEquals(1, studyDays(view));
    }

    /** Day cells of the calendar shown with a study state (its white text span). */
    private static int studyDays(View v) {
        // A day cell counts as 1 only when visible and its text is Spanned carrying at least one
        // ForegroundColorSpan.
        if (v instanceof CheckedTextView) {
            CharSequence t = ((CheckedTextView) v).getText();
            return v.getVisibility() == View.VISIBLE && t instanceof Spanned
                    && ((Spanned) t).getSpans(0, t.length(), ForegroundColorSpan.class).length > 0 ? 1 : 0;
        }
        // Any other view sums the counts of its children, and a leaf that is not a day cell adds
        // 0.
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += studyDays(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    /** The bought course lists its lives; booking one is stored; a playback opens the live page with its video. */
    @Test
    public void bookAndWatchLive() throws Exception {
        JSONObject seed = courseSeed(true);
        long now = System.currentTimeMillis();
        // Live 71 begins one day ahead (86,400,000 ms) and ends 25 hours ahead (90,000,000 ms);
        // its orderTime is one second in the past.
        add(seed, "courseLives", obj("liveId", 71, "courseId", 5, "liveTitle", "春季直播答疑", "liveDes", "答疑",
                "beginTime", now + 86_400_000L, "endTime", now + 90_000_000L, "orderTime", now - 1000));
        // Live 72 began a day ago, has liveStatus 4 and video v-11.
        add(seed, "courseLives", obj("liveId", 72, "courseId", 5, "liveTitle", "开班直播", "liveDes", "回放",
                "liveStatus", 4, "beginTime", now - 86_400_000L, "vid", "v-11"));
        StubServer server = start(seed, true);
        Activity course = open(StartUtil.getCourseInfo(ctx(), 5, 1));
        assertTrue(shows(course, "春季直播答疑"));
        View row = row(course, "春季直播答疑");
        // The subscribe icon in live 71's row must store book.live for user 1 and live 71.
        row.findViewById(R.id.iv_subscribe).performClick();
        assertTrue(Host.until(() -> Ops.flag(server.store(), "book.live", 1, 71)));

        clickRow(course, "开班直播");
        Intent live = nextIntent();
        assertEquals(LiveActivity.class.getName(), cls(live));
        Activity l = open(live);
        assertTrue(shows(l, "开班直播"));
        // "/05:00" is the 300-second duration of v-11, shown as the total time.
        assertTrue(shows(l, "/05:00"));
    }

    /** From a received campus course, the recorded and live lesson lists; a recorded one opens its video, a live one its page. */
    @Test
    public void campusLessons() throws Exception {
        JSONObject seed = seed();
        add(seed, "courses", obj("courseId", 6, "courseTitle", "校园算法课", "courseType", 2));
        // The relation has no createTime; it only makes course 6 received.
        add(seed, "relations", obj("kind", "buy.course", "userId", 1, "targetId", 6));
        add(seed, "courseVideos", obj("videoId", 13, "courseId", 6, "videoName", "排序", "vid", "v-13"));
        add(seed, "vodVideos", obj("vid", "v-13", "title", "排序", "duration", 300));
        // Lesson 61 has lessonType 2 with video 13 and pv 4; lesson 62 below has lessonType 1 and
        // a lessonTime of now.
        add(seed, "lessons", obj("id", 61, "courseId", 6, "lessonType", 2, "lessonTitle", "排序回放", "videoId", 13, "pv", 4));
        add(seed, "lessons", obj("id", 62, "courseId", 6, "lessonType", 1, "lessonTitle", "图论直播",
                "lessonTime", System.currentTimeMillis()));
        start(seed, true);
        Activity course = open(StartUtil.getCourseInfo(ctx(), 6, 2));
        assertTrue(shows(course, "排序回放"));
        click(course, R.id.rl_recorded);
        Activity rec = open(nextIntent());
        assertTrue(rec instanceof SchoolLiveActivity);
        assertTrue(shows(rec, "排序回放"));
        // pv 4 is expected as "4次播放 |".
        assertTrue(texts(rec).contains("4次播放 |"));
        clickRow(rec, "排序回放");
        Activity video = open(nextIntent());
        assertTrue(video instanceof CourseVideoActivity);
        assertTrue(shows(video, "提问区"));

        // The course activity is still live, so its live button can be clicked after the recorded
        // list was opened.
        click(course, R.id.rl_live);
        Activity live = open(nextIntent());
        assertTrue(shows(live, "图论直播"));
        clickRow(live, "图论直播");
        Intent web = nextIntent();
        // Only the intent is checked: a live lesson starts ShareWebActivity.
        assertEquals(ShareWebActivity.class.getName(), cls(web));
    }

    /** Open courses of a type list with their state; a recorded one plays, a live one not begun says so. */
    @Test
    public void openCourses() throws Exception {
        JSONObject seed = seed();
        long now = System.currentTimeMillis();
        // Open course 91 has openStatus 3 and video v-11, with pv 5 and a class time a day ago.
        add(seed, "openCourses", obj("openId", 91, "openTypeId", 2, "title", "算法公开课", "anchor", "王老师",
                "openStatus", 3, "vodVideoId", "v-11", "pv", 5, "classTime", now - 86_400_000L));
        // Open course 92 has a classUrl and a class time a day ahead.
        add(seed, "openCourses", obj("openId", 92, "openTypeId", 2, "title", "AI直播公开课", "anchor", "李老师",
                "classUrl", "http://live.example/92", "classTime", now + 86_400_000L));
        // Open course 93 has openTypeId 3, so the type 2 list must leave it out.
        add(seed, "openCourses", obj("openId", 93, "openTypeId", 3, "title", "别类公开课"));
        add(seed, "vodVideos", obj("vid", "v-11", "title", "算法", "duration", 300));
        StubServer server = start(seed, false);
        Activity list = open(StartUtil.getOpenCourseList(ctx(), 2));
        assertTrue(shows(list, "算法公开课"));
        List<String> t = texts(list);
        // "未开始" is expected for 92, "录播" and "5人观看" for 91, and the anchor as "主讲：王老师".
        assertTrue(t.toString(), t.containsAll(Arrays.asList("AI直播公开课", "未开始", "录播", "5人观看", "主讲：王老师")));
        assertFalse(t.contains("别类公开课"));

        clickRow(list, "AI直播公开课");
        Activity live = open(nextIntent());
        assertTrue(shows(live, "AI直播公开课"));
        // Opening 92's page raises its pv in the store from unset to 1.
        assertEquals(1, server.store().byId("openCourses", 92).getIntValue("pv"));
        click(live, R.id.bt_join);
        // Joining before classTime shows this toast.
        assertEquals("直播尚未开始", Host.toast());

        clickRow(list, "算法公开课");
        Activity vod = open(nextIntent());
        assertTrue(shows(vod, "/05:00"));
        // 91's page shows the 05:00 duration of v-11 and hides the join button.
        assertEquals(View.GONE, vod.findViewById(R.id.bt_join).getVisibility());
    }

    /** A finished course's certificate is issued with the student's name and hash, and saved to the gallery. */
    @Test
    public void certificate() throws Exception {
        JSONObject seed = courseSeed(true);
        // All three contents of course 5 are studied, so the course counts as finished.
        for (int id : new int[]{21, 22, 23}) {
            add(seed, "courseStudies", obj("userId", 1, "courseId", 5, "contentId", id));
        }
        StubServer server = start(seed, true);
        Activity a = open(StartUtil.getCert(ctx(), "5", "1"));
        assertTrue(shows(a, "张三"));
        // The certificate is issued by the server when the page opens; the first certs record
        // gives the hash the page must show.
        JSONObject cert = server.store().all("certs").get(0);
        assertTrue(texts(a).contains(cert.getString("certHash")));
        click(a, R.id.bt_save);
        // Saving ends with the toast "已保存在手机相册", waited for because it may arrive asynchronously.
        assertTrue(Host.until(() -> "已保存在手机相册".equals(Host.toast())));
    }
}
