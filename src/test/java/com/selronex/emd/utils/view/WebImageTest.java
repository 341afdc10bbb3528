/*
 * Opens web and image screens through StartUtil intents and checks what they show: loaded reads
 * the last URL the shadow WebView was given, and toolbar texts and the options menu show whether a
 * share entry exists. webPages needs a running server and a signed-in user; imageViewer needs
 * neither and checks the page counter as the pager moves.
 */
package com.selronex.emd.utils.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.home.UserFragment;
import com.selronex.emd.user.Me;
import com.selronex.emd.utils.StartUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The assessment page, web pages (share menu only where the code has one), the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebImageTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Gives null when the page never called loadUrl.
     */
    private static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void webPages() throws Exception {
        Host.server(Me.seed());
        Me.signIn();
        // The "me" tab's assessment entry.
        Activity test = Host.start(StartUtil.getTestWeb(mContext, UserFragment.TEST_URL + "1"));
        // The user id appended to TEST_URL appears as the userId query value.
        assertEquals("http://app.example/h5-0.2/careerTest.html?userId=1", loaded(test));

        // A banner page has the share menu; sharing opens Umeng's panel.
        BannerEntity banner = new BannerEntity();
        banner.setAdTitle("暑期训练营");
        banner.setAdLink("http://app.example/h5/camp.html");
        Activity page = Host.start(StartUtil.getShareWeb(mContext, banner));
        assertEquals("http://app.example/h5/camp.html", loaded(page));
        assertTrue(Host.texts(page).contains("暑期训练营"));
        // The first menu item is the share entry; the newest alert dialog is the panel it opens.
        shadowOf(page).clickMenuItem(shadowOf(page).getOptionsMenu().getItem(0).getItemId());
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());

        // The chain explorer page has none.
        Activity chain = Host.start(StartUtil.getShareLive(mContext, "https://chain.example/explorer/#/transaction/x"));
        assertEquals("https://chain.example/explorer/#/transaction/x", loaded(chain));
        // An empty menu means no share entry on this page.
        assertEquals(0, shadowOf(chain).getOptionsMenu().size());
    }

    @Test
    public void imageViewer() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://img.example/1.png",
                "http://img.example/2.png", "http://img.example/3.png"));
        // Start index 1 of three images; the counter is one-based, so it reads "2/3".
        Activity image = Host.start(StartUtil.getImage(mContext, urls, 1, 16));
        assertEquals("2/3", Me.text(image, R.id.tv_index));
        ViewPager pager = image.findViewById(R.id.vp_pager);
        pager.setCurrentItem(2);
        // Idling lets the page-change listener update the counter to "3/3".
        Host.idle(100);
        assertEquals("3/3", Me.text(image, R.id.tv_index));
        // Tapping a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(image.isFinishing());

        // One image: no counter.
        Activity single = Host.start(StartUtil.getImage(mContext, new ArrayList<>(urls.subList(0, 1)), 5, 16));
        assertTrue(!Host.texts(single).contains("1/1"));
    }
}
