/*
 * Seeds follow relations, signs in and opens the followers and follows lists, checking the names
 * they show. For a follow-back, it also checks the relation row the server store gains.
 * Ops.relation scans the store's follow.user rows for one from a given user to another and returns
 * null when there is none.
 */
package com.selronex.emd.user.follow;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My followers (following back) and what I follow. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void followersFollowBack() throws Exception {
        JSONObject seed = Me.seed();
        // User 2 follows user 1, so user 2 is listed among user 1's followers with a follow
        // button.
        Me.add(seed, "relations", "id", 1, "kind", "follow.user", "userId", 2, "targetId", 1);
        StubServer server = Host.server(seed);
        Me.signIn();
        Activity followers = Host.start(StartUtil.getFollower(mContext));
        Host.idle(400);
        assertTrue(Host.texts(followers).contains("李老师"));
        assertTrue(Host.texts(followers).contains("关注"));
        Me.click(followers, R.id.tv_focus);
        // The follow-back tap must have written a follow.user row from 1 to 2.
        assertNotNull(Ops.relation(server, 1, 2));
        assertTrue(Host.texts(followers).contains("已关注"));
    }

    @Test
    public void myFollows() throws Exception {
        JSONObject seed = Me.seed();
        Me.add(seed, "companies", "companyId", 7, "companyName", "星链科技", "userId", 2);
        Me.add(seed, "relations", "id", 1, "kind", "follow.user", "userId", 1, "targetId", 2);
        Me.add(seed, "relations", "id", 2, "kind", "follow.company", "userId", 1, "targetId", 7);
        Host.server(seed);
        Me.signIn();
        // With arguments 0 and 2, getWikiList opens the follows screen, as the class check below
        // confirms.
        Activity follows = Host.start(StartUtil.getWikiList(mContext, 0, 2));
        Host.idle(500);
        assertEquals(FollowInfoActivity.class, follows.getClass());
        List<String> texts = Host.texts(follows);
        assertTrue(texts.contains("星链科技"));
        assertTrue(texts.contains("李老师"));
    }

    /** The server's follow.user relation row, or null. */
    static final class Ops {
        /**
         * A linear scan over the follow.user rows. It matches userId as the follower and targetId
         * as the followed user, and returns the first match.
         */
        static JSONObject relation(StubServer server, int from, int to) {
            for (JSONObject r : server.store().findAll("relations", "kind", "follow.user")) {
                if (r.getIntValue("userId") == from && r.getIntValue("targetId") == to) {
                    return r;
                }
            }
            return null;
        }
    }
}
