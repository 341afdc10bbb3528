/*
 * Seeds one wiki entry with two articles, records that the signed-in user bought the entry and
 * both articles, opens the purchased screen and checks the texts it shows. The seed goes to the
 * server through Host.server, then Me.signIn runs, and only then is the screen started, the same
 * order the other tests here use.
 */
package com.selronex.emd.user.buy;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Purchased wiki subscriptions and articles. */
@RunWith(RobolectricTestRunner.class)
public class BoughtTest {

    @Test
    public void boughtEntriesAndArticles() throws Exception {
        JSONObject seed = Me.seed();
        Me.add(seed, "wikiWords", "wordId", 3, "wordType", 1, "wordTitle", "智能合约", "followNum", 5,
                "createTime", 1700000000000L);
        Me.add(seed, "wikiContents", "contentId", 4, "wordId", 3, "userId", 2, "contentTitle", "合约审计入门",
                "contentShort", "常见漏洞", "getEmd", 12, "createTime", 1700000000000L);
        Me.add(seed, "wikiContents", "contentId", 5, "wordId", 3, "userId", 1, "contentTitle", "合约升级",
                "contentShort", "代理模式", "getEmd", 3, "createTime", 1700000100000L);
        // These relations tie userId 1 to entry 3 (kind buy.word) and to articles 4 and 5
        // (buy.content). The targetIds must match the wordId and contentIds seeded above.
        Me.add(seed, "relations", "id", 1, "kind", "buy.word", "userId", 1, "targetId", 3);
        Me.add(seed, "relations", "id", 2, "kind", "buy.content", "userId", 1, "targetId", 4);
        Me.add(seed, "relations", "id", 3, "kind", "buy.content", "userId", 1, "targetId", 5);
        Host.server(seed);
        Me.signIn();
        Activity bought = Host.start(StartUtil.getBought(RuntimeEnvironment.getApplication()));
        // A fixed wait, so the page's requests are answered before its texts are read.
        Host.idle(500);
        List<String> texts = Host.texts(bought);
        assertTrue(texts.toString(), texts.contains("智能合约"));
        // The 5 comes from followNum. The 2 is the number of wikiContents rows with wordId 3,
        // namely contentIds 4 and 5.
        assertTrue(texts.toString(), texts.contains("5人关注 · 2条内容"));
        // Each bought article with its author and its points.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("合约审计入门", "李老师", "12emd",
                "合约升级", "张同学", "3emd")));
    }
}
