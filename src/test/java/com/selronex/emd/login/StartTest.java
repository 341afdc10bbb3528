/*
 * Starts the app through its launcher against a stub server seeded with nothing and follows the
 * first hand-off, checking that the splash screen leads straight to WxLoginActivity.
 */
package com.selronex.emd.login;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the manifest's launcher, with nobody signed in, leads to the WeChat login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsToLoginWithoutUser() throws Exception {
        // An empty seed gives the stub server no users or sessions to answer with.
        Host.server(new JSONObject());
        Activity splash = Host.launch();
        assertEquals(TransitionActivity.class, splash.getClass());

        Activity next = Host.next();
        assertEquals(WxLoginActivity.class, next.getClass());
        assertTrue(Host.texts(next).contains("微信登录"));
    }
}
