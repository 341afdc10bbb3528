/*
 * Robolectric tests of share counting on the policy-news and wiki-entry screens, seeded from SEED
 * through Homes. `panel` asserts the latest AlertDialog is the two-platform share panel and
 * returns it. One test picks a platform and checks the count on screen and in the store; the other
 * cancels the panel and then shares the encyclopedia card, which counts without any panel.
 */
package com.selronex.emd.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.home.Homes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing through the Umeng stand-in's panel. Sharing starts and then fails as on a phone
 * without WeChat; the screens count a share when it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    /**
     * News 3 and wiki content 4 both start at shareNum 0, so a later value of 1 means exactly one
     * counted share; content 4 belongs to word 1.
     */
    private static final String SEED = """
            {"news": [{"infoId": 3, "infoType": 2, "infoTitle": "人才引进补贴政策", "infoIntro": "补贴说明",
               "fileUrl": "http://gov.example/p3.pdf", "showImgs": "", "shareNum": 0}],
             "wikiWords": [{"wordId": 1, "wordType": 1, "wordTitle": "区块链"}],
             "wikiContents": [{"contentId": 4, "wordId": 1, "contentTitle": "什么是区块链", "contentShort": "简介",
               "contentUrl": "http://wiki.example/4", "contentImgs": "", "shareNum": 0}]}""";

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The open share panel: its platform names. */
    private static AlertDialog panel() {
        // Fails the test when no dialog is showing or its title or items differ; otherwise hands
        // back the open panel.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("分享到", shadowOf(dialog).getTitle().toString());
        assertEquals(Arrays.asList("微信", "微信朋友圈"), Arrays.asList(shadowOf(dialog).getItems()));
        return dialog;
    }

    /** A policy shared to WeChat counts on the screen and on the server (news/share.do); a wiki entry too (shareSuccess.do). */
    @Test
    public void shareCountsWhenStarted() throws Exception {
        Homes.signIn(Homes.seed(SEED));
        StubServer server = Homes.server();
        Activity policy = Host.start(StartUtil.getPolicyNews(ctx(), "3"));
        assertTrue(Host.until(() -> Host.texts(policy).contains("人才引进补贴政策")));
        policy.findViewById(R.id.ll_share).performClick();
        // Item 0 is the first platform.
        shadowOf(panel()).clickOnItem(0);
        assertTrue(Host.until(() -> Host.texts(policy).contains("分享 1")));
        assertTrue(Host.until(() -> server.store().byId("news", 3).getIntValue("shareNum") == 1));

        Activity entry = Host.start(StartUtil.getEntryContent(ctx(), "4"));
        assertTrue(Host.until(() -> Host.texts(entry).contains("什么是区块链")));
        entry.findViewById(R.id.ll_share).performClick();
        // Item 1 is the second platform, and it counts just like the first.
        shadowOf(panel()).clickOnItem(1);
        assertTrue(Host.until(() -> server.store().byId("wikiContents", 4).getIntValue("shareNum") == 1));
    }

    /**
     * Rules: a cancelled panel shares nothing; the encyclopedia shares its rendered card straight
     * to WeChat Moments, without the panel.
     */
    @Test
    public void cancelAndCardShare() throws Exception {
        Homes.signIn(Homes.seed(SEED));
        Activity policy = Host.start(StartUtil.getPolicyNews(ctx(), "3"));
        assertTrue(Host.until(() -> Host.texts(policy).contains("人才引进补贴政策")));
        policy.findViewById(R.id.ll_share).performClick();
        // The negative button dismisses the panel without picking a platform.
        panel().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(300);
        assertFalse(Host.texts(policy).contains("分享 1"));
        // The server count stays at its seeded 0.
        assertEquals(0, Homes.server().store().byId("news", 3).getIntValue("shareNum"));

        // Clearing the recorded dialog lets the final null check prove that the card share opened
        // no panel.
        ShadowAlertDialog.reset();
        Activity wiki = Host.start(StartUtil.getEncyclopediaContent(ctx(), "4"));
        assertTrue(Host.until(() -> Host.texts(wiki).contains("什么是区块链")));
        wiki.findViewById(R.id.iv_circle).performClick();
        // The card share still counts on the server even though no panel was shown.
        assertTrue(Host.until(() -> Homes.server().store().byId("wikiContents", 4).getIntValue("shareNum") == 1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
