/*
 * A Robolectric test of the message screen, seeded with user 1 (Ann) and user 3 (Bob), a system
 * notice, a reply from Bob on post 91, and Ann's single post 91. The first page must show the
 * notice; the `UserDynamicFragment` page deletes the post on the server; pager page 2 shows the
 * reply, marks its message read and opens the post. `page` finds each tab's view by fragment
 * class, because the tabs live in one ViewPager inside the same activity.
 */
package com.selronex.emd.user.message;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.social.SocialContentActivity;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.selronex.emd.user.TestLogin.list;
import static com.selronex.emd.user.TestLogin.rec;
import static com.selronex.emd.user.TestLogin.recycler;
import static com.selronex.emd.user.TestLogin.row;
import static com.selronex.emd.user.TestLogin.signIn;
import static com.selronex.emd.user.TestLogin.tap;
import static com.selronex.emd.user.TestLogin.tapRow;
import static com.selronex.emd.user.TestLogin.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Social notifications, my posts (deleting one) and the replies to me.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Returns the view of the first attached fragment of that type, or null when none is attached
     * yet; the activity must be a FragmentActivity or the cast fails.
     */
    static View page(Activity a, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void noticesPostsAndReplies() throws Exception {
        JSONObject seed = com.selronex.emd.user.TestLogin.seed(1, "Ann", 3, "Bob");
        // Message 82's outId "91" matches the post's contentId, which is what tapping the reply
        // row is expected to open.
        seed.put("messages", list(
                rec("id", 81, "userId", 1, "kind", 1, "msgType", 1, "msgTitle", "系统通知", "msgContent", "欢迎加入"),
                rec("id", 82, "userId", 1, "kind", 2, "msgType", 2, "outId", "91", "comment", "写得好", "fromUserId", 3)));
        seed.put("posts", list(rec("contentId", 91, "userId", 1, "contentType", 1, "articleContent", "我的第一条动态")));
        StubServer server = Host.server(seed);
        signIn(1, "Ann");

        Activity a = Host.start(StartUtil.getMessage(RuntimeEnvironment.getApplication()));
        Host.until(() -> Host.texts(a).contains("欢迎加入"));
        assertTrue(Host.texts(a).contains("系统通知"));
        // my posts: delete the one post
        View posts = page(a, UserDynamicFragment.class);
        // The posts page loads asynchronously, so the test waits for the row before reading the
        // list.
        Host.until(() -> withText(posts, "我的第一条动态") != null);
        RecyclerView postList = recycler(posts);
        tap(row(postList, 0).findViewById(R.id.tv_delete));
        Host.until(() -> server.store().list("posts").isEmpty());
        assertTrue(server.store().list("posts").isEmpty());

        // replies: Bob's comment opens the post it was on
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.vp_pager)).setCurrentItem(2);
        Host.idle(200);
        View replies = page(a, MessageFragment.class);
        Host.until(() -> withText(replies, "写得好") != null);
        assertNotNull(withText(replies, "Bob"));
        // Showing the replies tab is expected to mark message 82 read on the server (readStatus
        // 1).
        assertEquals(1, server.store().byId("messages", 82).getIntValue("readStatus"));
        tapRow(recycler(replies), 0);
        Activity post = Host.next();
        assertEquals(SocialContentActivity.class, post.getClass());
    }
}
