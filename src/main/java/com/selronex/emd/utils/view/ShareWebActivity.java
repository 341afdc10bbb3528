/*
 * Adds a share action to the web screen. init reads the type and fills the page and share fields
 * from the intent or, for a live lesson, from a server request. setShare stores the share data and
 * rebuilds the toolbar menu, which shows the share item only while a share url is set. Selecting
 * that item hands the stored fields to ShareUtils.
 */
package com.selronex.emd.utils.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.selronex.emd.R;
import com.selronex.emd.course.content.bean.LessonEntity;
import com.selronex.emd.course.home.bean.BannerEntity;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.ShareUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

/**
 * 可分享的网页. Opened for
 * <ul>
 * <li>a banner ({@link #TYPE_BANNER}): its adLink, shared with its title, description and image;</li>
 * <li>a live lesson ({@link #TYPE_LIVE}): the lesson is fetched (course/lessons/detail.do) and its
 * class page opened, shared through the lesson's share url;</li>
 * <li>a plain url with a type, e.g. {@link #TYPE_CHAIN} (chain explorer) or {@link #TYPE_TREE}
 * (growth tree): shown without sharing.</li>
 * </ul>
 */
public class ShareWebActivity extends BaseWebActivity {

    public static final int TYPE_BANNER = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_CHAIN = 256;
    public static final int TYPE_TREE = 4096;

    private static final int MENU_SHARE = 1;

    private int mType;
    /**
     * The share fields stay null until setShare runs, so types other than banner and live never
     * get the share item.
     */
    private String mShareUrl;
    private String mShareTitle;
    private String mShareDes;
    private String mShareImg;

    public static Intent getIntent(Context context, BannerEntity entity) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        intent.putExtra("KEY1", TYPE_BANNER);
        intent.putExtra("KEY2", entity);
        return intent;
    }

    /**
     * @param lessonId id of a live lesson
     */
    public static Intent getIntent(Context context, String lessonId) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        intent.putExtra("KEY1", TYPE_LIVE);
        intent.putExtra("KEY3", lessonId);
        return intent;
    }

    public static Intent getIntent(Context context, String lessonId, String courseId) {
        // Builds on the lesson builder, so the intent also carries TYPE_LIVE and the lesson id.
        Intent intent = getIntent(context, lessonId);
        intent.putExtra("KEY4", courseId);
        return intent;
    }

    /**
     * @param url  page to show
     * @param type TYPE_CHAIN, TYPE_TREE …: a page without sharing
     */
    public static Intent getIntent(Context context, String url, int type) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        intent.putExtra("KEY1", type);
        intent.putExtra("KEY5", url);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // An intent without a type is handled as TYPE_CHAIN and falls to the default branch.
        mType = intent.getIntExtra("KEY1", TYPE_CHAIN);
        switch (mType) {
            case TYPE_BANNER:
                BannerEntity banner = intent.getParcelableExtra("KEY2");
                // A banner missing from the intent leaves the page blank and without sharing.
                if (banner != null) {
                    // An empty banner title leaves mFixedTitle null, so the page's own title is
                    // shown instead.
                    if (!TextUtils.isEmpty(banner.getAdTitle())) {
                        setFixedTitle(banner.getAdTitle());
                    }
                    setShare(banner.getAdLink(), banner.getAdTitle(), banner.getAdDes(), banner.getAdImg());
                    loadUrl(banner.getAdLink());
                }
                break;
            case TYPE_LIVE:
                loadLesson(intent.getStringExtra("KEY3"));
                break;
            case TYPE_TREE:
                setFixedTitle("成长树");
                loadUrl(intent.getStringExtra("KEY5"));
                break;
            // TYPE_CHAIN and any other unlisted type load the url with no fixed title and no share
            // data.
            default:
                loadUrl(intent.getStringExtra("KEY5"));
                break;
        }
    }

    private void loadLesson(String lessonId) {
        // Without a lesson id, nothing is requested and the page stays empty.
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        ApiUtil.getLessonInfo(lessonId, new BaseObserver<LessonEntity>(this) {
            @Override
            protected void onHandleSuccess(LessonEntity lesson) {
                // The reply can arrive after onDestroy has nulled the web view; it is then ignored
                // rather than loaded into a destroyed page.
                if (lesson == null || mWebView == null) {
                    return;
                }
                setFixedTitle(lesson.getLessonTitle());
                // Prefers the class page; when the lesson has none, the share page itself is
                // shown.
                String url = !TextUtils.isEmpty(lesson.getClassUrl()) ? lesson.getClassUrl() : lesson.getShareUrl();
                setShare(lesson.getShareUrl(), lesson.getLessonTitle(), "直播课程: " + lesson.getLessonTitle(), null);
                loadUrl(url);
            }
        });
    }

    private void setShare(String url, String title, String des, String img) {
        mShareUrl = url;
        mShareTitle = title;
        mShareDes = des;
        mShareImg = img;
        // For a live lesson, the menu is built before the reply arrives, so it must be rebuilt
        // here for the share item to appear.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!TextUtils.isEmpty(mShareUrl)) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享")
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            // Passes the stored fields as they are; for a live lesson the image is null.
            ShareUtils.share(this, mShareUrl, mShareTitle, mShareDes, mShareImg, R.mipmap.ic_launcher,
                    EmdConfig.SHARE_DISPLAYS, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
