/*
 * Robolectric test of the settings screen for signed-in user 1. It toggles the push switch and
 * checks that the push SDK's stopped state follows it, and checks the no-update toast. It checks
 * that the agreement row opens the web activity with the page address in extra KEY1. Finally, it
 * checks that logging out opens login and clears the stored token.
 */
package com.selronex.emd.user;

import android.app.Activity;
import android.content.Intent;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.utils.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.suke.widget.SwitchButton;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings — push switch, version check, agreement page, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void settings() throws Exception {
        Host.server(Me.seed());
        Me.signIn();
        Activity setting = Host.start(StartUtil.getSetting(RuntimeEnvironment.getApplication()));
        // Push starts enabled after sign-in, so the switch's first change turns it off.
        assertFalse(JPushInterface.isPushStopped(setting));

        SwitchButton push = setting.findViewById(R.id.sw_push);
        push.setChecked(false);
        // The idle lets the switch's listener reach the push SDK before the state is read.
        Host.idle(300);
        assertTrue(JPushInterface.isPushStopped(setting));
        push.setChecked(true);
        Host.idle(300);
        assertFalse(JPushInterface.isPushStopped(setting));

        // No newer version from Bugly Beta: the code's own message.
        Me.click(setting, R.id.rl_version);
        assertEquals(setting.getString(R.string.the_latest_version), Host.toast());

        Me.click(setting, R.id.rl_user);
        // The started intent is taken from the activity's shadow, and the page address travels in
        // the KEY1 extra.
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.sample.example/h5/userAgreement2.html", web.getStringExtra("KEY1"));

        Me.click(setting, R.id.bt_out);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
        // After logging out, the key store returns null for "token".
        assertNull(DaoUtil.getInstance().onGetKey("token"));
    }
}
