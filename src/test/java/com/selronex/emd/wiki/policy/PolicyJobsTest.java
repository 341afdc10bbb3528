/*
 * Runs the news and policy screens against a stub server seeded through Wikis and signed in as
 * user 1. The first test checks that news items of type 1 show on the first page and policies of
 * type 2 on the second, and that liking or collecting a news item changes its stored counts. The
 * second serves a file from the stub server and checks three cases: the first opening downloads it
 * and records it locally, a second opening uses the local copy without a toast, and an empty URL
 * does nothing.
 */
package com.selronex.emd.wiki.policy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.greendao.DaoUtil;
import com.selronex.emd.wiki.policy.bean.PolicyFileEntity;
import com.selronex.emd.wiki.Wikis;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.Store;
import stubserver.StubServer;

import static com.selronex.emd.wiki.Wikis.o;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * News and policies, and opening a document.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyJobsTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void newsAndPolicies() throws Exception {
        // Item 1 has infoType 1 and shows on the first pager page; item 2 has infoType 2 and shows
        // on the second. Item 2 has an empty fileUrl.
        JSONObject seed = Wikis.add(Wikis.seed(), "news",
                o("infoId", 1, "infoType", 1, "infoTitle", "数字教育新举措", "infoIntro", "课程资源共享", "likeNum", 3),
                o("infoId", 2, "infoType", 2, "infoTitle", "区块链产业扶持政策", "fileUrl", ""));
        Store store = Wikis.start(seed, 1).store();
        // Position 1 of type 1 opens PolicyActivity; in EntryJobsTest, position 4 of type 1 opens
        // WikiListActivity.
        Activity policy = Host.start(StartUtil.getWikiList(mApp, 1, 1));
        assertEquals(PolicyActivity.class, policy.getClass());
        assertTrue(Wikis.shows(policy, "数字教育新举措"));

        RecyclerView news = policy.findViewById(R.id.rc_list);
        Wikis.clickRow(news, 0, 0);
        Activity detail = Host.next();
        assertEquals(PolicyNewsActivity.class, detail.getClass());
        assertTrue(Wikis.shows(detail, "课程资源共享"));
        Wikis.click(detail, R.id.rl_like);
        // likeNum is seeded as 3, so one like makes it 4, and collectNum goes from unset to 1.
        assertTrue(Host.until(() -> store.byId("news", 1).getIntValue("likeNum") == 4));
        Wikis.click(detail, R.id.rl_collection);
        assertTrue(Host.until(() -> store.byId("news", 1).getIntValue("collectNum") == 1));

        ((ViewPager2) policy.findViewById(R.id.vp_pager)).setCurrentItem(1, false);
        assertTrue(Wikis.shows(policy, "区块链产业扶持政策"));
    }

    @Test
    public void downloadAndOpenDocument() throws Exception {
        StubServer server = Wikis.start(Wikis.seed(), 1);
        // The served bytes are later compared byte for byte with the file written on the device.
        byte[] pdf = "%PDF-1.4 政策指南".getBytes(StandardCharsets.UTF_8);
        // The value saveFile returns is appended after /files/, which gives the URL the screen
        // downloads from.
        String url = server.getUrl() + "/files/" + server.store().saveFile(pdf, "guide.pdf", "application/pdf", 2);
        // Granting write storage up front lets the download run without a permission prompt.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity file = Host.start(StartUtil.openPolicyFile(mApp, url, "政策指南"));
        assertTrue(Host.texts(file).contains("政策指南"));
        assertTrue(Host.until(() -> "文件下载完成".equals(Host.toast())));
        // The download is recorded in the local greenDAO table under its url, and the recorded
        // path names the saved file.
        PolicyFileEntity local = DaoUtil.getInstance().getLocalFile(url);
        assertNotNull(local);
        assertArrayEquals(pdf, Files.readAllBytes(new File(local.getPath()).toPath()));
        assertTrue(Host.texts(file).contains(new File(local.getPath()).getName()));

        // Opened again: the cached copy goes straight to the reader, with no download.
        ShadowToast.reset();
        Activity again = Host.start(StartUtil.openPolicyFile(mApp, url, "政策指南"));
        Host.idle(500);
        assertNull(Host.toast());
        assertTrue(Host.texts(again).contains(new File(local.getPath()).getName()));

        // An empty URL does nothing.
        Host.start(StartUtil.openPolicyFile(mApp, "", "空"));
        Host.idle(500);
        assertNull(Host.toast());
    }
}
