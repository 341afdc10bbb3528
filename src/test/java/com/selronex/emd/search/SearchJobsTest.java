/*
 * Checks the global search screen under Robolectric. Each test either signs in or stays a guest
 * with a small seed of two courses and one wiki word with its content. It reaches the search
 * screen from a home tab, types a keyword through the search helper, and polls the screen's texts
 * until the results or the empty view appear.
 */
package com.selronex.emd.search;

import android.app.Activity;
import android.widget.EditText;

import com.selronex.emd.Host;
import com.selronex.emd.R;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.home.Homes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Global search (home/search3.do), opened from the home page's search box.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    /**
     * Only the first course and the wiki content contain 区块链, so the second course must never
     * match; 量子计算 matches nothing in this seed.
     */
    private static final String SEED = """
            {"courses": [{"courseId": 1, "courseTitle": "区块链入门七日通", "courseDes": "零基础入门", "courseType": 1},
               {"courseId": 2, "courseTitle": "Python 数据分析", "courseDes": "数据处理", "courseType": 1}],
             "wikiWords": [{"wordId": 1, "wordType": 1, "wordTitle": "区块链"}],
             "wikiContents": [{"contentId": 1, "wordId": 1, "contentTitle": "什么是区块链", "contentShort": "分布式账本"}]}""";

    /**
     * Sets the keyword field, taps the search button and lets 300 ms of main-thread work run;
     * results can arrive later, which is why the tests poll with Host.until.
     */
    private static void search(Activity screen, String key) {
        ((EditText) screen.findViewById(R.id.et_key)).setText(key);
        screen.findViewById(R.id.tv_search).performClick();
        Host.idle(300);
    }

    /** The keyword finds the matching course and wiki content, each under its section title. */
    @Test
    public void searchFromHome() throws Exception {
        HomeActivity home = Homes.signIn(Homes.seed(SEED));
        // Tapping the home tab's search field opens the search screen instead of editing the
        // keyword in place.
        Homes.tab(home, HomeActivity.HOME).findViewById(R.id.et_key).performClick();
        Activity screen = Host.next();
        assertEquals(SearchActivity.class, screen.getClass());

        search(screen, "区块链");
        assertTrue(Host.until(() -> Host.texts(screen).contains("区块链入门七日通")));
        assertTrue(Host.texts(screen).contains("课程"));
        assertTrue(Host.texts(screen).contains("百科"));
        assertTrue(Host.texts(screen).contains("什么是区块链"));
        assertFalse(Host.texts(screen).contains("Python 数据分析"));
    }

    /** From the learning tab as a guest: an empty keyword is refused by the screen; a keyword without matches shows the empty view. */
    @Test
    public void emptyKeywordAndNoMatch() throws Exception {
        HomeActivity home = Homes.guest(Homes.seed(SEED));
        Homes.tab(home, HomeActivity.LEARN).findViewById(R.id.iv_img).performClick();
        Activity screen = Host.next();
        // A whitespace-only keyword counts as empty and must be refused with a toast.
        search(screen, "  ");
        assertEquals("请输入搜索内容", Host.toast());

        search(screen, "量子计算");
        assertTrue(Host.until(() -> Host.texts(screen).contains("没有找到相关内容")));
        // With no matches the section titles are absent too, not just the results.
        assertFalse(Host.texts(screen).contains("课程"));
    }
}
