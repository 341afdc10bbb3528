package com.selronex.emd.utils.jpush;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selronex.emd.Host;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.login.TransitionActivity;
import com.selronex.emd.user.Me;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.view.ShareWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J104: a tapped notification, delivered to the app's JPush receiver as the SDK does, routed by bizCode. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /** The SDK finds the receiver the manifest declares for its action and calls it. */
    private void tap(String extras) throws Exception {
        Intent action = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(mApp.getPackageName())
                .setPackage(mApp.getPackageName());
        List<ResolveInfo> found = mApp.getPackageManager().queryBroadcastReceivers(action, 0);
        JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(found.get(0).activityInfo.name)
                .getDeclaredConstructor().newInstance();
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = "E名堂";
        message.notificationExtras = extras;
        receiver.onNotifyMessageOpened(mApp, message);
    }

    /** The target opened together with Home (one startActivities), or null when nothing opened. */
    private Intent target() {
        Intent a = shadowOf(mApp).getNextStartedActivity();
        if (a == null) {
            return null;
        }
        Intent b = shadowOf(mApp).getNextStartedActivity();
        boolean homeFirst = HomeActivity.class.getName().equals(a.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), (homeFirst ? a : b).getComponent().getClassName());
        return homeFirst ? b : a;
    }

    private String opened() {
        Intent target = target();
        return target == null ? null : target.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void routesByBizCodeWhenAlive() throws Exception {
        Host.server(Me.seed());
        Me.signIn();
        Host.start(StartUtil.getSetting(mApp));
        Me.drain();
        tap("{\"bizCode\":\"3\",\"outId\":\"12\"}");
        Intent web = target();
        assertEquals(ShareWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("12", web.getStringExtra("KEY3"));

        String[][] cases = {
                {"{\"bizCode\":\"1\",\"outId\":\"5\"}", "CourseDetailsActivity"},
                {"{\"bizCode\":\"2\",\"outId\":\"5\"}", "LiveActivity"},
                {"{\"bizCode\":\"4\",\"outId\":\"7\"}", "TeacherActivity"},
                {"{\"bizCode\":\"5\",\"outId\":\"7\",\"type\":1}", "TeacherActivity"},
                {"{\"bizCode\":\"5\",\"outId\":\"7\",\"type\":2}", "CompanyActivity"},
                {"{\"bizCode\":\"6\",\"outUserId\":\"2\",\"type\":1}", "SingleChatActivity"},
                {"{\"bizCode\":\"6\",\"outId\":\"9\",\"type\":1}", "ProjectDetailsActivity"},
                {"{\"bizCode\":\"6\",\"outId\":\"9\",\"type\":2}", "CompanyActivity"},
                {"{\"bizCode\":\"5\",\"outId\":\"7\",\"type\":3}", null},
                {"{\"bizCode\":\"9\",\"outId\":\"7\"}", null},
        };
        for (String[] c : cases) {
            tap(c[0]);
            assertEquals(c[0], c[1], opened());
        }
    }

    @Test
    public void launcherOnlyWhenNotAlive() throws Exception {
        // A fresh process: no activity of the app alive.
        Field alive = UserUtil.getInstance().getListener().getClass().getDeclaredField("mAliveCount");
        alive.setAccessible(true);
        alive.setInt(UserUtil.getInstance().getListener(), 0);
        Me.drain();
        tap("{\"bizCode\":\"4\",\"outId\":\"7\"}");
        assertEquals(TransitionActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
