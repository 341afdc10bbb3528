/*
 * Exercises the social screens under Robolectric against a stub server built from a seed. Each
 * test starts the server with Host.server, signs a user in through Kit, and opens a screen from a
 * StartUtil intent. It then drives the screen with Kit clicks and layouts and polls both the
 * screen's texts and the server's store for the expected change. The seed adds two circles and two
 * posts to Kit's three users; some tests extend it with comments, a relation or a third post. New
 * posts are looked up as id 3. After every test tearDown signs the user out and replaces the
 * EventBus, so screens left from earlier tests do not react.
 */
package com.selronex.emd.social;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.social.adapter.SocialContentAdapter;
import com.selronex.emd.social.adapter.StudentsAdapter;
import com.selronex.emd.teacher.Kit;
import com.selronex.emd.utils.StartUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

import static com.selronex.emd.teacher.Kit.add;
import static com.selronex.emd.teacher.Kit.rec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The circle feed, a circle, a post, writing an article or a dynamic, my circles, my posts. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /** Kit.seed() plus circles 1 前端学习圈 and 2 产品圈, a dynamic of 王老师 in 1 and an article of 小王 in 2. */
    static JSONObject seed() {
        // Circle and post ids set here are the ones the tests later read back with byId.
        JSONObject seed = Kit.seed();
        // followNum 0 is the base that ownCommentIsNoReplyTargetAndPostPageFollowsCircle expects
        // to become 1.
        add(seed, "circles", rec("groupId", 1, "groupName", "前端学习圈", "followNum", 0));
        // followNum 3 is the base that circleFollowAndBrowse expects to become 4.
        add(seed, "circles", rec("groupId", 2, "groupName", "产品圈", "followNum", 3));
        // Post 1 starts with likeNum 0 and commentNum 0; the like tests expect 1 and the comment
        // test expects 4.
        add(seed, "posts", rec("contentId", 1, "groupId", 1, "userId", 3, "contentType", 1,
                "articleContent", "组件库搭好了", "likeNum", 0, "commentNum", 0));
        // likeNum 2 is the base that myArticlesDeleteAndLike expects to become 3; contentType 2 is
        // also what writeArticleChecks expects on a new article.
        add(seed, "posts", rec("contentId", 2, "groupId", 2, "userId", 2, "contentType", 2,
                "articleTitle", "需求怎么写", "articleContent", "<p>先写用户故事</p>", "likeNum", 2, "commentNum", 0));
        return seed;
    }

    /**
     * new char[n] holds n '\0' characters, and each one is replaced by c, so text(3, 'x') gives
     * "xxx"; used to hit the length limits.
     */
    static String text(int n, char c) {
        return new String(new char[n]).replace('\0', c);
    }

    /**
     * Runs even after a failing test, so the next test starts as a tourist with a new EventBus.
     */
    @After
    public void tearDown() {
        Kit.signOut();
    }

    @Test
    public void feedLikeAndFollowStudent() throws Exception {
        // A fresh server per test; it is kept so the store can be read after each action.
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        // Signed in as user 1 with no lecturer id before the screen starts.
        SocialListActivity a = Host.start(StartUtil.getSocialList(RuntimeEnvironment.getApplication()));
        assertTrue(Host.until(() -> Host.texts(a).contains("需求怎么写")));
        // Kit.list finds the shown list in the pager whose adapter is SocialContentAdapter; laid
        // measures it at 1080x4000 so its rows have view holders.
        RecyclerView feed = Kit.laid(Kit.list(a.mVpPager, SocialContentAdapter.class));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("前端学习圈", "产品圈", "组件库搭好了",
                "#产品圈", "王老师", "2次")));
        // newest first: the article (2) then the dynamic (1)
        Kit.click(feed.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like));
        // The like must reach post 1, raising its likeNum from 0 to 1.
        assertTrue(Host.until(() -> server.store().byId("posts", 1).getIntValue("likeNum") == 1));
        // The list is laid out again on each poll, because rebuilt rows exist only after a layout
        // pass.
        assertTrue(Host.until(() -> Kit.laid(feed) != null && Host.texts(a).contains("1次")));

        // The students list is looked up only after switching tabs, because Kit.list returns only
        // a shown list.
        Kit.click(a.mTvStudents);
        RecyclerView students = Kit.list(a.mVpPager, StudentsAdapter.class);
        assertTrue(Host.until(() -> Host.texts(a).contains("小王")));
        // Following the first student must raise user 2's followNum to 1; the seed gives users no
        // followNum, so getIntValue starts from 0.
        Kit.click(Kit.laid(students).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_focus));
        assertTrue(Host.until(() -> server.store().byId("users", 2).getIntValue("followNum") == 1));

        // The live feed: [Grow]'s 圈子 page (home.growing.SocialFragment), hosted on its own here.
        androidx.fragment.app.FragmentActivity host =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // A bare Robolectric FragmentActivity hosts the fragment; commitNow attaches it
        // synchronously before the polling starts.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.selronex.emd.home.growing.SocialFragment()).commitNow();
        assertTrue(Host.until(() -> Host.texts(host).contains("需求怎么写")));
        // Laying out the list is what creates the row views whose texts are checked next.
        Kit.laid(Kit.list(host.getWindow().getDecorView(), SocialContentAdapter.class));
        assertTrue(Host.texts(host).containsAll(java.util.Arrays.asList("好友", "同学", "组件库搭好了")));
    }

    @Test
    public void circleFollowAndBrowse() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        // Opens circle "2"; post 1 belongs to circle 1 and must stay off this page.
        CircleActivity a = Host.start(StartUtil.getCircle(RuntimeEnvironment.getApplication(), "2"));
        assertTrue(Host.until(() -> Host.texts(a).contains("需求怎么写")));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("产品圈", "3人关注", "关注")));
        assertTrue(!Host.texts(a).contains("组件库搭好了"));
        // Following must raise the count from 3 to 4 both in the header and in the store, and the
        // button text must change to 已关注.
        Kit.click(a.mTvFocus);
        assertTrue(Host.until(() -> Host.texts(a).contains("4人关注")));
        assertEquals(4, server.store().byId("circles", 2).getIntValue("followNum"));
        assertTrue(Host.texts(a).contains("已关注"));
        // Composing from the circle picks it.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        // The edit menu opens a popup window; its dynamic entry starts the compose screen, which
        // must arrive with this circle already chosen.
        Kit.click(a.mWindow.getContentView().findViewById(R.id.rl_dynamic));
        CreateDynamicActivity compose = (CreateDynamicActivity) Host.next();
        // Polled because the circle name is filled in after the compose screen has started.
        assertTrue(Host.until(() -> "产品圈".equals(compose.mTvCircle.getText().toString())));
    }

    @Test
    public void commentReplyAndLongCommentSplit() throws Exception {
        JSONObject seed = seed();
        // Comment 5 by user 2 on post 1 is the reply target whose id must come back as fcommentId.
        add(seed, "comments", rec("commentId", 5, "contentId", 1, "userId", 2, "comment", "不错"));
        StubServer server = Host.server(seed);
        Kit.signIn(1, "小李", null);
        SocialContentActivity a = Host.start(StartUtil.getSocialContent(RuntimeEnvironment.getApplication(), "1"));
        // A comment renders as the author's name, a colon and the text.
        assertTrue(Host.until(() -> Host.texts(a).contains("小王:不错")));
        assertTrue(Host.texts(a).contains("组件库搭好了"));
        // Reply to 小王's comment.
        Kit.click(Kit.laid(a.mRcList).findViewHolderForAdapterPosition(1).itemView);
        // After the click on row 1, the seeded comment, the typed text is sent as a reply to it.
        a.mEtInput.setText("同意");
        Kit.click(a.mBtSend);
        // The store holds the seeded comment and then the reply, which is why index 1 is read.
        assertTrue(Host.until(() -> server.store().all("comments").size() == 2));
        JSONObject reply = server.store().all("comments").get(1);
        assertEquals("同意", reply.getString("comment"));
        assertEquals(5, reply.getIntValue("fcommentId"));
        // A 2500-character comment goes out as 1000, 1000 and 500.
        a.mEtInput.setText(text(2500, '长'));
        // 2500 characters are sent in chunks of at most 1000, which gives 1000 + 1000 + 500 =
        // three comments and takes the total from 2 to 5.
        Kit.click(a.mBtSend);
        assertTrue(Host.until(() -> server.store().all("comments").size() == 5));
        java.util.List<Integer> sizes = new java.util.ArrayList<>();
        server.store().all("comments").subList(2, 5).forEach(c -> sizes.add(c.getString("comment").length()));
        // Sorted so the check does not depend on the order the chunks were stored in.
        java.util.Collections.sort(sizes);
        assertEquals(java.util.Arrays.asList(500, 1000, 1000), sizes);
        // Only new comments count: the seeded commentNum of 0, plus one reply, plus three chunks,
        // gives 4.
        assertEquals(4, server.store().byId("posts", 1).getIntValue("commentNum"));
    }

    /** The feed's compose popup, then its article or dynamic entry. */
    static Activity compose(int entry) {
        // Starts the feed, taps its edit icon to open the compose popup, and taps the entry with
        // the given id. It returns the started screen after 300 ms of main-thread work, so its
        // fields can be set right away.
        SocialListActivity feed = Host.start(StartUtil.getSocialList(RuntimeEnvironment.getApplication()));
        Kit.click(feed.mIvEdit);
        Kit.click(feed.mWindow.getContentView().findViewById(entry));
        Activity a = Host.next();
        Host.idle(300);
        return a;
    }

    @Test
    public void writeArticleChecks() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        CreateArticleActivity a = (CreateArticleActivity) compose(R.id.rl_article);
        RoboMenuItem release = new RoboMenuItem(R.id.release);
        // Each row is title, content and expected toast, in validation order: empty title, title
        // of 31, empty content, content of 20001, content of 249. At 250 characters the content
        // passes, and the only thing missing is the circle.
        String[][] cases = {{"", "x", "请输入标题"}, {text(31, '题'), "x", "标题过长"}, {"标题", "", "请输入内容"},
                {"标题", text(20001, '文'), "内容过长"}, {"标题", text(249, '文'), "内容过短"},
                {"标题", text(250, '文'), "请选择圈子"}};
        // The fields are replaced before each press, so only the case's own input is wrong.
        for (String[] c : cases) {
            a.mEtTitle.setText(c[0]);
            a.mEtContent.setText(c[1]);
            a.onOptionsItemSelected(release);
            assertEquals(c[2], Host.toast());
        }
        Kit.click(a.mTvCircle);
        Host.idle(100);
        // The circle picker is a dialog fragment tagged CIRCLE; its list is the first shown
        // RecyclerView in that window, laid out so its rows exist.
        RecyclerView circles = Kit.laid(Kit.find(Kit.dialog(a, "CIRCLE"), RecyclerView.class, r -> true));
        // Row 1 is circle 2, which matches both the name shown and the groupId stored.
        Kit.click(circles.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("产品圈", a.mTvCircle.getText().toString());
        a.onOptionsItemSelected(release);
        // The screen finishes once the post is saved; the new article is then read from the store
        // as post 3.
        assertTrue(Host.until(a::isFinishing));
        JSONObject post = server.store().byId("posts", 3);
        assertEquals("标题", post.getString("articleTitle"));
        assertEquals(2, post.getIntValue("groupId"));
        assertEquals(2, post.getIntValue("contentType"));
    }

    /** A small PNG in the app's cache, as a picked photo. */
    static android.net.Uri photo(String name, int color) throws Exception {
        // Writes a 40x30 bitmap filled with color as a PNG into the cache directory and returns
        // its file Uri for a picker result to carry.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(f);
    }

    @Test
    public void postDynamicWithPhotos() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        // Camera and storage permissions are granted on the application before the compose screen
        // opens.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateDynamicActivity a = (CreateDynamicActivity) compose(R.id.rl_dynamic);
        RoboMenuItem release = new RoboMenuItem(R.id.release);
        // With nothing filled in, release refuses the missing content first, then the missing
        // circle.
        a.onOptionsItemSelected(release);
        assertEquals("请输入内容", Host.toast());
        a.mEtContent.setText("周末去爬山");
        a.onOptionsItemSelected(release);
        assertEquals("请选择圈子", Host.toast());
        Kit.click(a.mTvCircle);
        Host.idle(100);
        // Row 0 is circle 1, the groupId asserted at the end.
        Kit.click(Kit.laid(Kit.find(Kit.dialog(a, "CIRCLE"), RecyclerView.class, r -> true))
                .findViewHolderForAdapterPosition(0).itemView);

        // The add slot opens the picker; two photos come back.
        Kit.click(Kit.laid(a.mRcList).findViewHolderForAdapterPosition(0).itemView);
        // The picker launch is captured instead of run; its intent is then answered with RESULT_OK
        // and a ClipData of two Uris.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick =
                org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        android.content.Intent data = new android.content.Intent();
        // newRawUri creates the ClipData with the first item and the second item is appended, so
        // the result carries two photos.
        data.setClipData(android.content.ClipData.newRawUri("", photo("p1.png", 0xFF0000FF)));
        data.getClipData().addItem(new android.content.ClipData.Item(photo("p2.png", 0xFF00FF00)));
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
        // Two photos plus the add slot make three rows.
        assertEquals(3, a.mRcList.getAdapter().getItemCount());
        a.onOptionsItemSelected(release);
        assertTrue(Host.until(a::isFinishing));
        JSONObject post = server.store().byId("posts", 3);
        assertEquals("周末去爬山", post.getString("articleContent"));
        assertEquals(1, post.getIntValue("groupId"));
        // imgs must hold one entry for each of the two photos.
        assertEquals(2, post.getJSONArray("imgs").size());
    }

    @Test
    public void myCircles() throws Exception {
        JSONObject seed = seed();
        // A follow.circle relation from user 1 to circle 2 makes circle 2 the only circle in user
        // 1's list.
        add(seed, "relations", rec("id", 1, "kind", "follow.circle", "userId", 1, "targetId", 2));
        Host.server(seed);
        Kit.signIn(1, "小李", null);
        Activity a = Host.start(StartUtil.getCircleList(RuntimeEnvironment.getApplication()));
        assertTrue(Host.until(() -> Host.texts(a).contains("产品圈")));
        assertTrue(!Host.texts(a).contains("前端学习圈"));
        // The first shown RecyclerView in the window is the circle list.
        RecyclerView list = Kit.laid(Kit.find(a.getWindow().getDecorView(), RecyclerView.class, r -> true));
        Kit.click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity circle = Host.next();
        assertEquals(CircleActivity.class, circle.getClass());
        assertTrue(Host.until(() -> Host.texts(circle).contains("需求怎么写")));
        // This circle has no course: its course button opens nothing.
        assertTrue(circle.onOptionsItemSelected(new RoboMenuItem(R.id.course)));
        // The menu item is reported as handled, yet no activity was started.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void myArticlesDeleteAndLike() throws Exception {
        JSONObject seed = seed();
        // A third post by user 2 in circle 1, which is the one to be deleted; user 2's article
        // list must show it and post 2 but not user 3's dynamic.
        add(seed, "posts", rec("contentId", 3, "groupId", 1, "userId", 2, "contentType", 2,
                "articleTitle", "原型图技巧", "articleContent", "多画草图", "likeNum", 0));
        StubServer server = Host.server(seed);
        // Signed in as user 2, the author of both articles.
        Kit.signIn(2, "小王", null);
        Activity a = Host.start(StartUtil.getUserDynamic(RuntimeEnvironment.getApplication(),
                com.selronex.emd.user.UserDynamicActivity.ARTICLE));
        assertTrue(Host.until(() -> Host.texts(a).contains("需求怎么写")));
        RecyclerView list = Kit.laid(Kit.list(a.getWindow().getDecorView(), SocialContentAdapter.class));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("原型图技巧", "需求怎么写")));
        assertTrue(!Host.texts(a).contains("组件库搭好了"));
        // Row 1 is post 2, so its likeNum goes from 2 to 3; row 0 is post 3, which the delete
        // below removes.
        Kit.click(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like));
        assertTrue(Host.until(() -> server.store().byId("posts", 2).getIntValue("likeNum") == 3));
        Kit.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete));
        // The record leaves the store first; the row disappears only after the list reloads and is
        // laid out again.
        assertTrue(Host.until(() -> server.store().byId("posts", 3) == null));
        assertTrue(Host.until(() -> Kit.laid(list) != null && !Host.texts(a).contains("原型图技巧")));
    }

    @Test
    public void likeTogglesAndGuestGoesToLogin() throws Exception {
        StubServer server = Host.server(seed());
        Kit.signIn(1, "小李", null);
        CircleActivity a = Host.start(StartUtil.getCircle(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> Host.texts(a).contains("组件库搭好了")));
        // position 0 is the circle's header
        android.view.View like = Kit.laid(a.mRcList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like);
        Kit.click(like);
        // One click takes post 1 from 0 to 1; a second click on the same row below takes it back
        // to 0.
        assertTrue(Host.until(() -> server.store().byId("posts", 1).getIntValue("likeNum") == 1));
        assertTrue(Host.until(() -> Kit.laid(a.mRcList) != null && Host.texts(a).contains("1次")));
        Kit.click(Kit.laid(a.mRcList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like));
        assertTrue(Host.until(() -> server.store().byId("posts", 1).getIntValue("likeNum") == 0));

        // Signed out, the circle still loads, but the like must open WxLoginActivity and leave
        // likeNum at 0.
        Kit.signOut();
        CircleActivity guest = Host.start(StartUtil.getCircle(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> Host.texts(guest).contains("组件库搭好了")));
        Kit.click(Kit.laid(guest.mRcList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_like));
        assertEquals(com.selronex.emd.login.WxLoginActivity.class, Host.next().getClass());
        assertEquals(0, server.store().byId("posts", 1).getIntValue("likeNum"));
    }

    @Test
    public void ownCommentIsNoReplyTargetAndPostPageFollowsCircle() throws Exception {
        JSONObject seed = seed();
        // The only comment is user 1's own, so clicking it must not make it a reply target.
        add(seed, "comments", rec("commentId", 5, "contentId", 1, "userId", 1, "comment", "我先来"));
        StubServer server = Host.server(seed);
        Kit.signIn(1, "小李", null);
        SocialContentActivity a = Host.start(StartUtil.getSocialContent(RuntimeEnvironment.getApplication(), "1"));
        assertTrue(Host.until(() -> Host.texts(a).contains("小李:我先来")));
        Kit.click(Kit.laid(a.mRcList).findViewHolderForAdapterPosition(1).itemView);
        // Exactly 1000 characters stay one comment, with no reply target.
        a.mEtInput.setText(text(1000, '好'));
        Kit.click(a.mBtSend);
        // The store goes from the seeded comment to two comments.
        assertTrue(Host.until(() -> server.store().all("comments").size() == 2));
        assertEquals("", server.store().all("comments").get(1).getString("fcommentId"));
        assertEquals(1000, server.store().all("comments").get(1).getString("comment").length());

        // Back on the page after commenting (its DataChangeEvent reloads it), follow the circle.
        android.app.Instrumentation in = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing and then resuming through Instrumentation runs the real lifecycle callbacks on
        // the same screen instance.
        in.callActivityOnPause(a);
        in.callActivityOnResume(a);
        // The toolbar is found as the one with a menu item, polled because the menu appears only
        // after the reload.
        assertTrue(Host.until(() -> Kit.find(a.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class,
                t -> t.getMenu().size() > 0) != null));
        // Clicking the action view of the first menu item must raise circle 1's followNum from 0
        // to 1.
        Kit.click(Kit.find(a.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class,
                t -> t.getMenu().size() > 0).getMenu().getItem(0).getActionView());
        assertTrue(Host.until(() -> server.store().byId("circles", 1).getIntValue("followNum") == 1));
    }
}
