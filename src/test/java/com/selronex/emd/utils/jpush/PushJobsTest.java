/*
 * Feeds NotificationMessage and CustomMessage objects to JoushReceiver and checks which screens
 * the application then starts. tap delivers a notification as arrived and then opened, drains the
 * shadow application's queue of started activities and returns those intents oldest first; names
 * turns them into a comma-joined list of simple class names for one-line assertions. The route
 * depends on shared application state: while the lifecycle listener counts live screens a push
 * opens HomeActivity plus its target, and after closeApp drains that count it opens only
 * TransitionActivity, so pushOpensTarget checks the live case before closing.
 */
package com.selronex.emd.utils.jpush;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.home.Homes;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.listener.ActivityLifecycleListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push, delivered to JoushReceiver as the JPush SDK does, opens its target. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Seed for the live-lesson push: user 1 has a buy.course relation to course 6, and its lesson
     * 61 has both a classUrl and a shareUrl, so the opened page is expected to load the classUrl.
     */
    private static final String LESSON = """
            {"courses": [{"courseId": 6, "courseTitle": "算法课", "courseType": 2}],
             "relations": [{"id": 1, "kind": "buy.course", "userId": 1, "targetId": 6}],
             "lessons": [{"id": 61, "courseId": 6, "lessonType": 1, "lessonTitle": "图论直播",
               "classUrl": "http://live.example/class/61", "shareUrl": "http://live.example/share/61"}]}""";

    /** Delivers a tapped notification with these extras; returns the intents the app started, in order. */
    private static List<Intent> tap(String extras) {
        // Every tap uses the same message id and title; only the extras JSON changes the route.
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessage message = new NotificationMessage();
        message.msgId = "m1";
        message.notificationTitle = "一点知道";
        message.notificationExtras = extras;
        // Arrived is called before opened, the order in which the SDK reports a shown and then
        // tapped notification.
        JoushReceiver receiver = new JoushReceiver();
        receiver.onNotifyMessageArrived(app, message);
        receiver.onNotifyMessageOpened(app, message);
        // Draining until null empties the queue, so the next tap sees only the intents its own
        // push started.
        List<Intent> out = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            out.add(intent);
        }
        Collections.reverse(out);  // the shadow hands the latest start out first
        return out;
    }

    private static String names(List<Intent> intents) {
        StringBuilder out = new StringBuilder();
        for (Intent intent : intents) {
            // Every started intent must name an explicit component, or getComponent gives null
            // here; the simple name is whatever follows the last dot.
            String name = intent.getComponent().getClassName();
            // The separator goes in front of every name but the first, so an empty list gives ""
            // and two starts give "HomeActivity,ShareWebActivity".
            out.append(out.length() == 0 ? "" : ",").append(name.substring(name.lastIndexOf('.') + 1));
        }
        return out.toString();
    }

    /** The screens of earlier tests still count as alive; a push to a closed app finds none. */
    private static void closeApp() {
        ActivityLifecycleListener listener = UserUtil.getInstance().getListener();
        // Calls the destroyed callback with no activity until the listener reports no live
        // screens, since a push checks that count to decide whether the app is running.
        while (listener.getAliveCount() > 0) {
            listener.onActivityDestroyed(null);
        }
    }

    /** With the app alive a live-lesson push opens home, then the lesson page the server describes; closed, the launcher only. */
    @Test
    public void pushOpensTarget() throws Exception {
        Homes.signIn(Homes.seed(LESSON));
        List<Intent> started = tap("{\"bizCode\":\"3\",\"outId\":\"61\"}");
        assertEquals("HomeActivity,ShareWebActivity", names(started));
        // The first start comes from the application context, not an activity, so it must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.get(0).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The target intent is started by hand so the lesson page really runs and loads its lesson
        // from the server.
        Activity web = Host.start(started.get(1));
        assertTrue(Host.until(() -> Host.texts(web).contains("图论直播")));
        assertEquals("http://live.example/class/61",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(Host.texts(web).contains("分享"));

        closeApp();
        // The same push, once no screen is alive, starts only the launcher screen and no target.
        assertEquals("TransitionActivity", names(tap("{\"bizCode\":\"3\",\"outId\":\"61\"}")));
    }

    /** Rules: the target of each bizCode and type; an unknown code or type, or a custom message, opens nothing. */
    @Test
    public void routesByBizCode() throws Exception {
        Host.server(JSON.parseObject("{}"));
        // Launching first gives the app live screens, so every known route below begins with
        // HomeActivity.
        Host.launch();
        assertEquals("HomeActivity,CourseDetailsActivity", names(tap("{\"bizCode\":\"1\",\"outId\":\"5\"}")));
        assertEquals("HomeActivity,LiveActivity", names(tap("{\"bizCode\":\"2\",\"outId\":\"5\"}")));
        assertEquals("HomeActivity,TeacherActivity", names(tap("{\"bizCode\":\"4\",\"outId\":\"7\"}")));
        assertEquals("HomeActivity,TeacherActivity", names(tap("{\"bizCode\":\"5\",\"type\":1,\"outId\":\"7\"}")));
        assertEquals("HomeActivity,CompanyActivity", names(tap("{\"bizCode\":\"5\",\"type\":2,\"outId\":\"8\"}")));
        // With bizCode 6 and type 1, an outUserId picks the single chat; the same push without one
        // opens the project details instead.
        assertEquals("HomeActivity,SingleChatActivity",
                names(tap("{\"bizCode\":\"6\",\"type\":1,\"outId\":\"3\",\"outUserId\":\"2\"}")));
        assertEquals("HomeActivity,ProjectDetailsActivity", names(tap("{\"bizCode\":\"6\",\"type\":1,\"outId\":\"3\"}")));
        assertEquals("HomeActivity,CompanyActivity", names(tap("{\"bizCode\":\"6\",\"type\":2,\"outId\":\"8\"}")));
        // An unknown type under a known code and an unknown code both start nothing, which names
        // reports as "".
        assertEquals("", names(tap("{\"bizCode\":\"5\",\"type\":3,\"outId\":\"8\"}")));
        assertEquals("", names(tap("{\"bizCode\":\"9\",\"outId\":\"8\"}")));
        // A custom message with the course route's extras must start nothing; only tapped
        // notifications are routed.
        CustomMessage custom = new CustomMessage();
        custom.extra = "{\"bizCode\":\"1\",\"outId\":\"5\"}";
        new JoushReceiver().onMessage(RuntimeEnvironment.getApplication(), custom);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
