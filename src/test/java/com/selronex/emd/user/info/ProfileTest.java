/*
 * Covers another user's profile and the signed-in user's own profile, reached from the home
 * screen's me tab. The other-user test pages through the profile's three tabs and follows the
 * user. It then opens the newest chain hash in a web page, and once the store's chain records are
 * cleared it gets a message and no page instead. The own-profile tests add a work entry, edit a
 * stored one and edit an address. The address location is picked on a map screen built by hand
 * from the intent the edit screen started for a result, and the map's result is fed back with
 * receiveResult.
 */
package com.selronex.emd.user.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.user.Me;
import com.selronex.emd.user.UserActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.activity.LocationActivity;
import com.selronex.emd.utils.view.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's profile and following, its chain proof, V1 work entries, address. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void otherUserFollowAndChainProof() throws Exception {
        JSONObject seed = Me.seed();
        // The chain record belongs to user 2, the profile opened below; the explorer link must end
        // with its tradeHash.
        Me.add(seed, "chainRecords", "id", 1, "userId", 2, "dataType", 1, "tradeHash", "0xfeed");
        Me.add(seed, "users", "userId", 3, "nickName", "王工程师");
        // User 3 follows user 2, so user 3's name shows on the profile's third page.
        Me.add(seed, "relations", "id", 1, "kind", "follow.user", "userId", 3, "targetId", 2);
        Me.add(seed, "courses", "courseId", 6, "lecturerId", 9, "courseTitle", "区块链入门七日通", "courseType", 1);
        // User 2 bought course 6, so its title shows on the second page.
        Me.add(seed, "relations", "id", 2, "kind", "buy.course", "userId", 2, "targetId", 6);
        StubServer server = Host.server(seed);
        Me.signIn();
        Activity other = Host.start(StartUtil.getOtherUser(mContext, "2"));
        Host.idle(500);
        assertTrue(Host.texts(other).contains("李老师"));
        ViewPager pager = other.findViewById(R.id.vp_pager);
        pager.setCurrentItem(1);
        Host.idle(400);
        assertTrue(Host.texts(other).contains("区块链入门七日通"));
        pager.setCurrentItem(2);
        Host.idle(400);
        assertTrue(Host.texts(other).contains("王工程师"));

        Me.click(other, R.id.tv_focus);
        assertEquals("已关注", ((TextView) other.findViewById(R.id.tv_focus)).getText().toString());
        assertTrue(((TextView) other.findViewById(R.id.tv_fans)).getText().toString().endsWith("1"));
        // The only relation with userId 1 is the new follow, and it targets user 2.
        assertEquals(2, server.store().find("relations", "userId", 1).getIntValue("targetId"));

        // The newest hash goes to the explorer page.
        Me.click(other, R.id.iv_chain);
        Intent web = shadowOf(other).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY1").endsWith("pkHash=0xfeed"));

        // No record on chain yet: the code's own message.
        server.store().data().getJSONArray("chainRecords").clear();
        Me.click(other, R.id.iv_chain);
        assertEquals("链上信息处理中,请稍后", Host.toast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void addWorkExperienceFromOwnProfile() throws Exception {
        StubServer server = Host.server(Me.seed());
        Activity user = ownProfile(server);
        Me.click(user, R.id.tv_add_work);
        Activity edit = Host.next();
        assertEquals(EditExperienceActivity.class, edit.getClass());

        // Saving an empty form stops at the first check, the work nature.
        Me.click(edit, R.id.bt_save);
        assertEquals("请选择工作性质", Host.toast());

        Me.click(edit, R.id.tv_status);
        Me.confirm(edit, "STATUS");
        Me.type(edit, R.id.et_company, "星链科技");
        Me.type(edit, R.id.et_position, "测试工程师");
        Me.click(edit, R.id.tv_start);
        Me.confirm(edit, "TIME");
        Me.click(edit, R.id.tv_end);
        Me.confirm(edit, "TIME");
        Me.click(edit, R.id.bt_save);
        assertEquals("保存成功", Host.toast());
        // Stored under user 11, the user ownProfile signs in.
        JSONObject work = server.store().find("userWorks", "userId", 11);
        assertNotNull(work);
        assertEquals("测试工程师", work.getString("post"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editStoredWorkExperienceKeepsItsNature() throws Exception {
        // A stored entry of user 11 with jobType 实习; opening it and saving must keep that value
        // unchanged.
        JSONObject seed = Me.add(Me.seed(), "userWorks", "id", 5, "userId", 11, "jobType", "实习",
                "companyName", "星链科技", "post", "测试工程师", "joinTime", "2020.01", "quitTime", "2021.01");
        StubServer server = Host.server(seed);
        Activity user = ownProfile(server);
        // Row 0 of the work list is the seeded entry, id 5.
        Me.clickItem(user, R.id.rc_work, 0);
        Activity edit = Host.next();
        assertEquals("实习", Me.text(edit, R.id.tv_status));
        Me.click(edit, R.id.bt_save);
        assertEquals("保存成功", Host.toast());
        assertEquals("实习", server.store().find("userWorks", "id", 5).getString("jobType"));
    }

    @Test
    public void editAddressFromOwnProfile() throws Exception {
        JSONObject seed = Me.seed();
        Me.add(seed, "addresses", "id", 1, "userId", 11, "recName", "张三", "recPhone", "13800000001",
                "recLoc", "浙江省杭州市上城区", "recAddr", "解放路1号");
        // The map search answers from the stand-in server's places.
        place(seed, "1", 30.2638, "浙江大学玉泉校区", "浙大路38号");
        place(seed, "2", 30.2700, "玉泉山", "玉古路");
        StubServer server = Host.server(seed);
        Activity user = ownProfile(server);
        Me.click(user, R.id.tv_edit_address);
        Activity edit = Host.next();
        Host.idle(300);
        assertEquals(EditAddressActivity.class, edit.getClass());

        // The map pick: a search tip moves the map, the places around it are listed, one is picked.
        Me.click(edit, R.id.tv_location);
        // The intent started for a result; it is reused to build both map screens and to route the
        // map's result back.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Back without a pick closes the map; a closed map screen is destroyed cleanly.
        ActivityController<LocationActivity> unpicked = Robolectric.buildActivity(LocationActivity.class, pick).setup();
        unpicked.get().onBackPressed();
        assertTrue(unpicked.get().isFinishing());
        // The map screen is finished by the back press, then its lifecycle is wound down before
        // the second map screen is built.
        unpicked.pause().stop().destroy();
        ActivityController<LocationActivity> mapScreen = Robolectric.buildActivity(LocationActivity.class, pick).setup();
        Activity map = mapScreen.get();
        AutoCompleteTextView search = map.findViewById(R.id.at_text);
        search.setText("无此地名");
        Host.idle(300);
        // A query matching no place leaves the suggestion list empty.
        assertEquals(0, search.getAdapter().getCount());
        search.setText("玉泉山");
        Host.idle(300);
        search.setListSelection(0);
        search.performCompletion();
        Host.idle(300);
        // The 689m fits the two places' distance. They share longitude 120.1236, and their
        // latitudes differ by 0.0062°, about 0.0062 × 111 km ≈ 689 m.
        assertTrue(Host.texts(map).containsAll(Arrays.asList("玉泉山", "浙江大学玉泉校区", "689m")));
        Me.clickItem(map, R.id.rc_list, 1);
        // The label joins place 1's province, city, district and address: 浙江省 + 杭州市 + 西湖区 +
        // 浙大路38号.
        assertEquals("当前地址: 浙江省杭州市西湖区浙大路38号", Me.text(map, R.id.tv_address));
        shadowOf(map).clickMenuItem(R.id.user_save);
        assertTrue(map.isFinishing());
        mapScreen.pause().stop().destroy();
        // The map's result code and intent go back to the edit screen under its own pick intent.
        shadowOf(edit).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The location field gets province, city and district, and the address field gets the
        // street part.
        assertEquals("浙江省杭州市西湖区", Me.text(edit, R.id.tv_location));
        assertEquals("浙大路38号", Me.text(edit, R.id.et_address));

        // An emptied name trips the save check for the recipient name.
        Me.type(edit, R.id.et_name, "");
        shadowOf(edit).clickMenuItem(R.id.user_save);
        assertEquals("请输入收货人姓名", Host.toast());

        Me.type(edit, R.id.et_name, "李四");
        shadowOf(edit).clickMenuItem(R.id.user_save);
        Host.idle(300);
        assertEquals("保存成功", Host.toast());
        // The address row for user 11 now carries the new name and the map pick's location and
        // street.
        JSONObject saved = server.store().find("addresses", "userId", 11);
        assertEquals("李四", saved.getString("recName"));
        assertEquals("浙江省杭州市西湖区", saved.getString("recLoc"));
        assertEquals("浙大路38号", saved.getString("recAddr"));
    }

    /** Signed in as user 11 (an id other than a content type), 我的 → avatar: the own profile page. */
    private Activity ownProfile(StubServer server) {
        // Added to the running server's store at call time, so user 11 exists before the session
        // for it is set.
        server.store().insert("users", new JSONObject().fluentPut("userId", 11).fluentPut("nickName", "赵同学"));
        Host.signIn(11, "t11");
        HomeActivity home = Host.start(HomeActivity.getIntent(mContext, HomeActivity.ME));
        Host.idle(300);
        // The me fragment is found by its tag "me"; a tap on its avatar opens the own profile.
        home.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.iv_head).performClick();
        Activity user = Host.next();
        assertEquals(UserActivity.class, user.getClass());
        Host.idle(500);
        return user;
    }

    /**
     * Every place lies in 浙江省杭州市西湖区 at longitude 120.1236; only the id, latitude, title and
     * address vary by caller.
     */
    private static void place(JSONObject seed, String id, double latitude, String title, String address) {
        Me.add(seed, "places", "id", id, "title", title, "address", address, "province", "浙江省", "city", "杭州市",
                "district", "西湖区", "lat", latitude, "lon", 120.1236);
    }
}
