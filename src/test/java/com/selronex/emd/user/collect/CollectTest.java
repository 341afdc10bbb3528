/*
 * Seeds three news items and three collect relations, two of them user 1's and one user 2's. It
 * then opens user 1's collection and checks that only user 1's items appear. Next it shares a
 * collected item through the dialog opened by the share view and sums shareNum over every news row
 * in the store. Exactly one share must be counted in total.
 */
package com.selronex.emd.user.collect;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** My collection, by kind; what others collected stays out. Sharing a collected item. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Test
    public void collectionTabs() throws Exception {
        JSONObject seed = Me.seed();
        Me.add(seed, "news", "infoId", 5, "infoType", 1, "infoTitle", "证书上链", "infoIntro", "学习记录可查",
                "createTime", 1700000000000L);
        Me.add(seed, "news", "infoId", 6, "infoType", 2, "infoTitle", "人才新政", "infoIntro", "补贴",
                "createTime", 1700000000000L);
        Me.add(seed, "news", "infoId", 7, "infoType", 1, "infoTitle", "别人收藏的", "createTime", 1700000000000L);
        Me.add(seed, "relations", "id", 1, "kind", "collect.news", "userId", 1, "targetId", 5);
        Me.add(seed, "relations", "id", 2, "kind", "collect.news", "userId", 1, "targetId", 6);
        // This relation belongs to user 2, so item 7 must stay out of user 1's list.
        Me.add(seed, "relations", "id", 3, "kind", "collect.news", "userId", 2, "targetId", 7);
        StubServer server = Host.server(seed);
        Me.signIn();
        Activity collect = Host.start(StartUtil.getCollect(RuntimeEnvironment.getApplication()));
        Host.idle(500);
        List<String> texts = Host.texts(collect);
        assertTrue(texts.contains("证书上链"));
        assertTrue(texts.contains("人才新政"));
        assertFalse(texts.contains("别人收藏的"));

        // Sharing through Umeng; the count ping goes out at onStart, then the share fails
        // (no WeChat on the host).
        Me.click(collect, R.id.ll_share);
        // Picks the first entry of the latest alert dialog, the one opened by the ll_share click.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idle(500);
        int shared = 0;
        // The sum runs over all news rows, so the check holds whichever collected item received
        // the share; the total must be exactly 1.
        for (Object n : server.store().list("news")) {
            shared += ((JSONObject) n).getIntValue("shareNum");
        }
        assertEquals(1, shared);
    }
}
