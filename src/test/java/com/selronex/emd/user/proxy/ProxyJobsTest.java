/*
 * One Robolectric test of the course-consultant screen: Ann (user 1) holds invite code AB12 for
 * plan 7, taught by lecturer 5 (user 2). The list shows the plan with code, price and lecturer;
 * the copy button puts the bare code on the clipboard; tapping the row opens BuyCourseActivity,
 * which must list only buyers whose order through that code is paid, with the phone masked.
 */
package com.selronex.emd.user.proxy;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.selronex.emd.user.TestLogin.list;
import static com.selronex.emd.user.TestLogin.rec;
import static com.selronex.emd.user.TestLogin.recycler;
import static com.selronex.emd.user.TestLogin.row;
import static com.selronex.emd.user.TestLogin.signIn;
import static com.selronex.emd.user.TestLogin.tap;
import static com.selronex.emd.user.TestLogin.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The course consultant's plans with invite codes, and who bought through a code.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyJobsTest {

    @Test
    public void consultantCopiesCodeAndSeesBuyers() throws Exception {
        // Used as the payment time of Bob's paid order.
        long now = System.currentTimeMillis();
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 2, "王老师", 3, "Bob", 4, "Carl");
        // Index 2 is Bob, the third user passed to `seed`; the expected display 138****5678 keeps
        // the first three and last four digits.
        seed.getJSONArray("users").getJSONObject(2).put("phone", "13812345678");
        seed.put("lecturers", list(rec("lecturerId", 5, "userId", 2, "lecturerName", "王老师")));
        seed.put("plans", list(rec("id", 7, "lecturerId", 5, "planTitle", "Java计划", "price", "99.00")));
        seed.put("planAgents", list(rec("id", 31, "planId", 7, "userId", 1, "agentCode", "AB12")));
        // Bob paid through Ann's code (set paid here, by the test); Carl's order is still unpaid
        seed.put("orders", list(
                rec("orderId", 41, "userId", 3, "outType", "plan", "outId", 7, "payStatus", 1, "payTime", now, "planAgentId", 31),
                rec("orderId", 42, "userId", 4, "outType", "plan", "outId", 7, "payStatus", 0, "planAgentId", 31)));
        // Both orders point at planAgentId 31, so only payStatus separates Bob from Carl on the
        // buyers page.
        Host.server(seed);
        signIn(1, "Ann");

        Activity a = Host.start(StartUtil.getCourseProxy(RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(a).contains("邀请码AB12"));
        // The stored price "99.00" is expected on screen as "¥99".
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("Ann", "Java计划", "王老师", "¥99")));
        // The first RecyclerView found in the whole window is taken as the plan list.
        RecyclerView plans = recycler(a.getWindow().getDecorView());
        tap(row(plans, 0).findViewById(R.id.tv_copy));
        assertEquals("已复制到粘贴板", Host.toast());
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12", clip.getPrimaryClip().getItemAt(0).getText().toString());

        tapRow(plans, 0);
        Activity buyers = Host.next();
        assertEquals(BuyCourseActivity.class, buyers.getClass());
        Host.until(() -> Host.texts(buyers).contains("Bob"));
        assertTrue(Host.texts(buyers).contains("138****5678"));
        // Carl's order is unpaid, so he must not appear.
        assertFalse(Host.texts(buyers).contains("Carl"));
        assertTrue(Host.texts(buyers).contains("Java计划"));
    }
}
