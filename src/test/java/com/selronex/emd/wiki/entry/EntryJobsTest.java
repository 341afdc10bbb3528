/*
 * Runs the wiki entry, article and category screens against a stub server seeded by seed() and
 * started for a given user, where user 0 is a tourist. The tests tap follow, like, share and
 * collect, and check the counts or relation rows stored on the server. They also check that the
 * certify icon depends on whether the signed-in user is a passed lecturer, and how a tourist and a
 * missing entry are handled.
 */
package com.selronex.emd.wiki.entry;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.login.WxLoginActivity;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.wiki.WikiListActivity;
import com.selronex.emd.wiki.Wikis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

import static com.selronex.emd.wiki.Wikis.o;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Wiki: an entry's page, an article, the wiki by category.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Adds two words and two contents under word 1. Content 2 has the later createTime, so a
     * newest-first list puts it in row 0 and content 1 in row 1.
     */
    private static JSONObject seed() {
        JSONObject seed = Wikis.seed();
        Wikis.add(seed, "wikiWords", o("wordId", 1, "wordType", 1, "wordTitle", "区块链"),
                o("wordId", 2, "wordType", 2, "wordTitle", "数字人民币", "followNum", 4));
        Wikis.add(seed, "wikiContents", o("contentId", 1, "wordId", 1, "userId", 3, "contentTitle", "什么是区块链",
                "content", "<p>分布式账本</p>", "likeNum", 2, "createTime", 1788537600000L),
                o("contentId", 2, "wordId", 1, "userId", 3, "contentTitle", "公有链与私有链", "createTime", 1788624000000L));
        return seed;
    }

    @Test
    public void entryFollowLikeShare() throws Exception {
        Store store = Wikis.start(seed(), 1).store();
        Activity entry = Host.start(StartUtil.getEntry(mApp, "1"));
        assertTrue(Wikis.shows(entry, "什么是区块链"));
        assertTrue(Host.texts(entry).contains("区块链"));

        Wikis.click(entry, R.id.tv_focus);
        // followNum was unset in the seed, so one follow makes it 1.
        assertTrue(Host.until(() -> store.byId("wikiWords", 1).getIntValue("followNum") == 1));
        assertTrue(Wikis.shows(entry, "已关注"));

        // Rows newest first: row 1 is "什么是区块链".
        RecyclerView list = entry.findViewById(R.id.rc_list);
        Wikis.clickRow(list, 1, R.id.ll_like);
        // likeNum is seeded as 2, so one like on content 1 makes it 3.
        assertTrue(Host.until(() -> store.byId("wikiContents", 1).getIntValue("likeNum") == 3));
        Wikis.clickRow(list, 1, R.id.ll_share);
        // The row's share opens a choice, and Wikis.shareFirst completes it with the first option,
        // after which the server records shareNum 1.
        Wikis.shareFirst();
        assertTrue(Host.until(() -> store.byId("wikiContents", 1).getIntValue("shareNum") == 1));

        // Passing 0 taps row 1 itself, which opens the article for content 1.
        Wikis.clickRow(list, 1, 0);
        Activity content = Host.next();
        assertEquals(EntryContentActivity.class, content.getClass());
        assertTrue(Wikis.shows(content, "分布式账本"));
        // The article screen also lists the word's other content, content 2.
        assertTrue(Host.texts(content).contains("公有链与私有链"));
    }

    @Test
    public void articleLikeCollect() throws Exception {
        StubServer server = Wikis.start(seed(), 1);
        Activity article = Host.start(StartUtil.getEncyclopediaContent(mApp, "1"));
        assertTrue(Wikis.shows(article, "什么是区块链"));
        assertTrue(Host.texts(article).contains("公有链与私有链"));

        Wikis.click(article, R.id.rl_like);
        assertTrue(Host.until(() -> server.store().byId("wikiContents", 1).getIntValue("likeNum") == 3));
        Wikis.click(article, R.id.rl_collection);
        assertTrue(Host.until(() -> server.store().find("relations", "kind", "collect.content") != null));
        // A collect is stored as a relation of kind collect.content, carrying the signed-in user's
        // id 1.
        assertEquals(1L, (long) server.store().find("relations", "kind", "collect.content").getLong("userId"));
    }

    @Test
    public void wikiByCategoryAndMentorCertIcon() throws Exception {
        JSONObject seed = seed();
        Wikis.start(seed, 1);
        // Position 4 of type 1 falls through to WikiListActivity.
        Activity wiki = Host.start(StartUtil.getWikiList(mApp, 4, 1));
        assertEquals(WikiListActivity.class, wiki.getClass());
        assertTrue(Wikis.shows(wiki, "星链科技"));
        assertTrue(Host.until(() -> Host.texts(wiki).containsAll(java.util.Arrays.asList("数字人民币", "王老师"))));
        // Not a lecturer: the certify icon shows; the passed lecturer (user 3) doesn't get it.
        assertTrue(Host.until(() -> wiki.findViewById(R.id.iv_cert).getVisibility() == View.VISIBLE));

        // The same seed started for user 3, the passed lecturer, must hide the icon (GONE).
        Wikis.start(seed, 3);
        Activity again = Host.start(StartUtil.getWikiList(mApp, 4, 1));
        assertTrue(Host.until(() -> again.findViewById(R.id.iv_cert).getVisibility() == View.GONE));
    }

    @Test
    public void touristFollowGoesToLoginAndMissingEntryShowsServerMessage() throws Exception {
        // User 0 is the tourist, so the follow below is refused.
        Store store = Wikis.start(seed(), 0).store();
        Activity entry = Host.start(StartUtil.getEntry(mApp, "1"));
        assertTrue(Wikis.shows(entry, "什么是区块链"));
        // The server refuses a tourist (403): the app goes to its login screen, nothing is stored.
        Wikis.click(entry, R.id.tv_focus);
        assertEquals(WxLoginActivity.class, Host.next().getClass());
        assertEquals(0, store.byId("wikiWords", 1).getIntValue("followNum"));

        // Entry 99 is not seeded, so the screen shows the server's message as a toast.
        Host.start(StartUtil.getEntry(mApp, "99"));
        assertEquals("词条不存在", Wikis.toast("词条不存在"));
    }
}
