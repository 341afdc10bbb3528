/*
 * Reaches web pages and the image viewer the way a user does, from home tabs, lesson ids, links
 * and image lists, then checks what each screen loads and shows. url reads the last URL the shadow
 * WebView was given, with null when nothing loaded. The test object itself subscribes to EventBus
 * so webPagesFromHome can count the DataChangeEvent posted when the test page closes; registration
 * is limited to finishing and destroying that screen, so events posted earlier are not counted.
 * shared finds the pager page that carries the shared-element transition name.
 */
package com.selronex.emd.utils.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.home.Homes;
import com.selronex.emd.home.UserFragment;
import com.selronex.emd.plan.Plans;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.DataChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages and the image viewer, opened the way the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Filled by onChange only while the test is registered with EventBus.
     */
    private final ArrayList<DataChangeEvent> mChanges = new ArrayList<>();

    /**
     * EventBus delivers DataChangeEvent only to a public method marked with Subscribe.
     */
    @Subscribe
    public void onChange(DataChangeEvent event) {
        mChanges.add(event);
    }

    static WebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    static String url(Activity activity) {
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    /** The growth tree (home) and the career test (me tab) open their pages; leaving the test asks for a reload. */
    @Test
    public void webPagesFromHome() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed("{}"));
        Homes.tap(Homes.tab(home, HomeActivity.HOME), "查看职业发展树");
        Activity tree = Host.next();
        assertEquals("http://app.plans.example/h5-0.2/planTree.html", url(tree));
        // The toolbar shows only its title, so no share entry exists.
        assertEquals(Arrays.asList("成长树"), Host.texts(tree));  // no share menu

        Homes.tap(Homes.tab(home, HomeActivity.ME), "我的测评");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Built through an ActivityController rather than Host.start so the test can drive destroy
        // itself and catch what the screen posts on leaving.
        ActivityController<WebTestActivity> controller = Robolectric.buildActivity(WebTestActivity.class, intent).setup();
        Activity test = controller.get();
        assertEquals(UserFragment.TEST_URL + "1", url(test));
        assertTrue(Host.texts(test).contains("职业测评"));
        EventBus.getDefault().register(this);
        test.finish();
        controller.destroy();
        EventBus.getDefault().unregister(this);
        // Exactly one reload request comes from finishing and destroying the test page.
        assertEquals(1, mChanges.size());
    }

    /**
     * A live lesson's page (ShareWeb by lesson id) shows the served lesson, its class page and
     * a share menu; the class page falls back to the share url; a lesson not received is refused.
     */
    @Test
    public void liveLessonPage() throws Exception {
        // Lesson 61 has a class page, lesson 62 only a share url, and lesson 71 belongs to course
        // 7, for which user 1 holds no buy.course relation.
        Homes.signIn(Homes.seed("""
                {"courses": [{"courseId": 6, "courseTitle": "算法课", "courseType": 2},
                   {"courseId": 7, "courseTitle": "未领取", "courseType": 2}],
                 "relations": [{"id": 1, "kind": "buy.course", "userId": 1, "targetId": 6}],
                 "lessons": [{"id": 61, "courseId": 6, "lessonType": 1, "lessonTitle": "图论直播",
                     "classUrl": "http://live.example/class/61", "shareUrl": "http://live.example/share/61"},
                   {"id": 62, "courseId": 6, "lessonType": 1, "lessonTitle": "排序直播", "shareUrl": "http://live.example/share/62"},
                   {"id": 71, "courseId": 7, "lessonType": 1, "lessonTitle": "他人直播", "classUrl": "http://live.example/class/71"}]}"""));
        Activity live = Host.start(StartUtil.getShareWeb(RuntimeEnvironment.getApplication(), "61"));
        assertTrue(Host.until(() -> Host.texts(live).contains("图论直播")));
        assertEquals("http://live.example/class/61", url(live));
        assertTrue(Host.texts(live).contains("分享"));
        // Opening the page records one view on the lesson, so its pv goes from absent to 1.
        assertEquals(1, Homes.server().store().byId("lessons", 61).getIntValue("pv"));

        Activity noClass = Host.start(StartUtil.getShareWeb(RuntimeEnvironment.getApplication(), "62"));
        assertTrue(Host.until(() -> Host.texts(noClass).contains("排序直播")));
        // Without a classUrl the page loads the shareUrl.
        assertEquals("http://live.example/share/62", url(noClass));

        Activity refused = Host.start(StartUtil.getShareWeb(RuntimeEnvironment.getApplication(), "71"));
        assertTrue(Host.until(() -> "领取课程之后才能查看".equals(Host.toast())));
        // A refused lesson loads no URL and shows no share entry.
        assertNull(url(refused));
        assertFalse(Host.texts(refused).contains("分享"));
    }

    /** Rules: http links stay in the page, other schemes go to their app; back walks the page history first. */
    @Test
    public void linksAndBack() throws Exception {
        Host.server(Homes.seed("{}"));
        Activity web = Host.start(StartUtil.getWeb(RuntimeEnvironment.getApplication(), "http://app.example/a.html"));
        WebView view = web(web);
        // An https link returns false, so the WebView loads it itself; a tel link returns true and
        // is handed to another app as a started intent whose data is that uri.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://app.example/b.html"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        view.loadUrl("http://app.example/b.html");
        // With history a then b, the first back press goes back in the page and the second, with
        // no history left, finishes the screen.
        shadowOf(view).pushEntryToHistory("http://app.example/a.html");
        shadowOf(view).pushEntryToHistory("http://app.example/b.html");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /**
     * 联系客服 shows the served QR code in the viewer, without one the code's message; a course
     * poster opens in the viewer with the shared-element transition.
     */
    @Test
    public void serviceCodeInViewer() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed("""
                {"config": {"serviceQrcode": {"qrcodeUrl": "http://img.example/qr.png", "title": "客服"}},
                 "courses": [{"courseId": 5, "courseTitle": "Java入门", "courseType": 1, "courseFee": "9.90",
                   "coursePoster": "http://img.example/poster5.png"}]}"""));
        Homes.tap(Homes.tab(home, HomeActivity.ME), "联系客服");
        ImageActivity viewer = (ImageActivity) Host.next();
        ViewPager pager = viewer.findViewById(R.id.vp_pager);
        // A single QR code gives one page, no counter and viewer type 16.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, viewer.findViewById(R.id.tv_index).getVisibility());
        assertEquals(16, viewer.getType());

        // With serviceQrcode removed from the config, the same menu entry shows a toast instead of
        // the viewer.
        Homes.server().store().config().remove("serviceQrcode");
        Homes.tap(Homes.tab(home, HomeActivity.ME), "联系客服");
        assertTrue(Host.until(() -> "暂无客服信息".equals(Host.toast())));

        Activity course = Host.start(StartUtil.getCourseInfo(RuntimeEnvironment.getApplication(), 5, 1));
        assertTrue(Host.until(() -> Host.texts(course).contains("Java入门")));
        Plans.click(course, R.id.iv_img);
        // The poster opens for a result; its list extra under KEY1 holds the poster url and a
        // non-empty options bundle carries the shared-element transition.
        ShadowActivity.IntentForResult poster = shadowOf(course).getNextStartedActivityForResult();
        assertEquals(Arrays.asList("http://img.example/poster5.png"), poster.intent.getStringArrayListExtra("KEY1"));
        assertTrue(poster.options != null && !poster.options.isEmpty());
        assertTrue(Host.start(poster.intent) instanceof ImageActivity);
    }

    /**
     * Rules: the start is clamped into the list and carries the shared-element name; picked
     * pictures (uris, before upload) show the same way.
     */
    @Test
    public void viewerClampsAndShowsUris() throws Exception {
        Host.server(Homes.seed("{}"));
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.example/1.png", "http://img.example/2.png",
                "http://img.example/3.png"));
        // A start index of 9 in a list of three is clamped to the last page, index 2, so the
        // counter reads "3/3".
        Activity clamped = Host.start(StartUtil.getImage(RuntimeEnvironment.getApplication(), urls, 9, 16));
        ViewPager pager = clamped.findViewById(R.id.vp_pager);
        assertEquals(Arrays.asList("3/3"), Host.texts(clamped));
        assertEquals(2, pager.getCurrentItem());
        // Tapping the page that carries the shared-element name closes the viewer.
        shared(pager).performClick();
        assertTrue(clamped.isFinishing());

        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(Uri.parse("content://media/1"), Uri.parse("content://media/2")));
        // This overload takes picked uris and no type; starting at 0 of two gives "1/2".
        Activity picked = Host.start(StartUtil.getImage(RuntimeEnvironment.getApplication(), uris, 0));
        assertEquals(Arrays.asList("1/2"), Host.texts(picked));
    }

    /** The page that carries the shared-element name (the one the viewer opened at). */
    private static View shared(ViewPager pager) {
        // Searches the attached children for the jump_key transition name rather than indexing by
        // page position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getContext().getString(R.string.jump_key).equals(pager.getChildAt(i).getTransitionName())) {
                return pager.getChildAt(i);
            }
        }
        // No page carrying the name fails the test.
        throw new AssertionError("no shared element");
    }
}
