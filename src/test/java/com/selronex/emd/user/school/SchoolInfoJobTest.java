/*
 * A Robolectric test of joining campus-only plan 2 while user 1 has no student number. The join
 * dialog leads to SchoolInfoActivity with the name prefilled; confirming checks the number, and
 * the major picker refuses to open before a college is chosen. College and major are picked from
 * popups fed by the `schools` tree; saving stores the number and major and opens PlanListActivity
 * with the new identity in its header.
 */
package com.selronex.emd.user.school;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.plan.PlanListActivity;
import com.selronex.emd.plan.Plans;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Confirming the campus identity, reached from a campus plan's join button.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolInfoJobTest {

    /**
     * Removing studentId is what makes joining ask for the identity; in the schools tree, id 1 has
     * an empty fid and sits at the top, while id 11 has fid "1", so it is offered only once
     * college 1 is chosen.
     */
    static JSONObject seed() {
        JSONObject seed = Plans.seed();
        seed.getJSONArray("users").getJSONObject(0).remove("studentId");
        seed.getJSONArray("plans").add(Plans.o("id", 2, "lecturerId", 1, "planTitle", "校园提升计划", "price", "10", "schoolOnly", 1));
        seed.put("schools", Plans.a(Plans.o("id", 1, "fid", "", "title", "浙江大学"),
                Plans.o("id", 11, "fid", "1", "title", "软件工程")));
        return seed;
    }

    /** Picks the row with that text in the popup the last click opened. */
    static void pick(String text) {
        // Running pending tasks first lets the popup from the last click show before it is looked
        // up.
        Host.idle(0);
        // The assertion message is the wanted text, so a failure names the row that was missing.
        assertTrue(text, Plans.clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text));
    }

    /** Join asks for the identity; the number and the college-before-major order are checked, then school and major are saved and the campus list opens. */
    @Test
    public void joinCampusPlanConfirmsIdentity() throws Exception {
        JSONObject seed = seed();
        StubServer server = Host.server(seed);
        Plans.signIn(seed, 1);
        AppCompatActivity page = Host.start(StartUtil.getPlanDetails(RuntimeEnvironment.getApplication(), "2"));
        assertTrue(Plans.shows(page, "立即加入"));
        Plans.click(page, R.id.bt_join);
        assertTrue(Plans.clickText(Plans.dialog(page, "PLAN"), "确定"));
        Activity info = Host.next();
        assertEquals(SchoolInfoActivity.class, info.getClass());
        assertEquals("张三", ((EditText) info.findViewById(R.id.et_name)).getText().toString());

        Plans.click(info, R.id.bt_confirm);
        assertEquals("请输入学号", Host.toast());

        ((EditText) info.findViewById(R.id.et_number)).setText("2021007");
        ((EditText) info.findViewById(R.id.tv_college)).setText("");
        Plans.click(info, R.id.v_subject);
        assertEquals("请先选择学院", Host.toast());
        Plans.click(info, R.id.v_college);
        pick("浙江大学");
        Host.idle(200);
        Plans.click(info, R.id.v_subject);
        pick("软件工程");
        Plans.click(info, R.id.bt_confirm);
        Activity list = Host.next();
        assertEquals(PlanListActivity.class, list.getClass());
        assertTrue(Plans.shows(list, "张三-浙江大学"));
        // The major title and the student number appear joined by two spaces, a bar and two
        // spaces.
        assertTrue(Host.texts(list).contains("软件工程  |  2021007"));
        JSONObject user = server.store().byId("users", 1);
        assertEquals("2021007", user.getString("studentId"));
        // Major 11 is the one picked in the popup.
        assertEquals(11, user.getJSONObject("majorObj").getIntValue("id"));
    }
}
