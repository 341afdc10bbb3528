/*
 * Plays a course video in the Aliyun player and, in portrait, shows two tabs below it: an
 * introduction page with a poster and a questions page. getIntent stores the two ids, and init
 * runs view setup, the data request and listener wiring in that order. The video-info response
 * feeds the play auth into the player, which autoplays in SD, and feeds the video id, questions
 * and poster into a two-page ViewPager. Each call to updatePlayerViewMode reapplies the
 * orientation-based visibility in setUi. On destroy, a CurrentEvent is posted on EventBus when the
 * playback position is above 75.
 */
package com.selronex.emd.course.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseVideoActivity;
import com.selronex.emd.course.comment.bean.QuestionEntity;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.selronex.emd.course.content.bean.VideoEntity;
import com.selronex.emd.course.video.holder.VideoPostersHolder;
import com.selronex.emd.course.video.holder.VideoQuestionHolder;
import com.selronex.emd.utils.event.CurrentEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.greenrobot.eventbus.EventBus;

public class CourseVideoActivity extends BaseVideoActivity implements CancelAdapt {

    /**
     * The id goes under KEY1 and module under KEY2; initData reads them back into mContentId and
     * mCourseId, in that order.
     */
    public static Intent getIntent(Context context, String id, String module) {
        Intent intent = new Intent(context, CourseVideoActivity.class);
        intent.putExtra("KEY1", id);
        intent.putExtra("KEY2", module);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_video;
    }

    @BindView(R.id.video)
    AliyunVodPlayerView mVideo;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;

    private String mContentId;
    private String mCourseId;
    private int mType;

    private VideoAdapter mAdapter;

    @Override
    public AliyunVodPlayerView getVideo() {
        return mVideo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        // updatePlayerViewMode also runs setUi, so the bound views must already be in place here.
        updatePlayerViewMode();
        mVideo.setTheme(AliyunVodPlayerView.Theme.Green);

        // Runs once on the first layout: it takes the visible display frame and the content view's
        // top, adds the absolute gap to the spacer's height, and removes itself so later layouts
        // do not grow the spacer again. For example, a content top of 72 and a frame top of 0 adds
        // 72 to params.height.
        mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                Window window = getWindow();

                window.getDecorView().getWindowVisibleDisplayFrame(r);
                //计算contentView的Top
                int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
                //contentView顶部与可见区域顶部的差值，用来加高占位View
                int heightDifference = contentViewTop - r.top;

                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.height += Math.abs(heightDifference);
                mView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initData() {
        mContentId = getIntent().getStringExtra("KEY1");
        mCourseId = getIntent().getStringExtra("KEY2");
        // Forces small screen mode before setUi decides which views to show.
        mVideo.changeScreenMode(AliyunScreenMode.Small, false);
        setUi();
        ApiUtil.getVideoInfo(mContentId, mCourseId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                // The response map holds JSON strings under videoPlayAuth, videoObj and questions,
                // plus a plain poster string; the player is set up before the pager.
                VideoAuthEntity auth = JSON.parseObject(map.get("videoPlayAuth"), VideoAuthEntity.class);
                VideoEntity video = JSON.parseObject(map.get("videoObj"), VideoEntity.class);
                List<QuestionEntity> questionList = JSON.parseArray(map.get("questions"), QuestionEntity.class);
                String poster = map.get("poster");
                setData(auth);
                setData(video, questionList, poster);
            }
        });
    }

    private void initEvent() {
        mVideo.setOnShowMoreClickListener(new ControlView.OnShowMoreClickListener() {
            @Override
            public void showMore() {
                CourseVideoActivity.this.showMore(CourseVideoActivity.this);
            }
        });
        mVideo.setOnPlayStateBtnClickListener(new AliyunVodPlayerView.OnPlayStateBtnClickListener() {
            @Override
            public void onPlayBtnClick(int playerState) {
                // Player state 3 drops keep-screen-on, states 4 and 2 turn it back on, and any
                // other state leaves it as it was.
                if (playerState == 3) {
                    mVideo.setKeepScreenOn(false);
                } else if (playerState == 4 || playerState == 2) {
                    mVideo.setKeepScreenOn(true);
                }
            }
        });
    }

    private void setData(VideoAuthEntity auth) {
        // Asks for SD quality and turns on autoplay before passing the auth to the player, so
        // playback starts as soon as the auth is set.
        auth.setQuality("SD", false);
        mVideo.setAutoPlay(true);
        mVideo.setAuthInfo(auth);
        mVideo.setKeepScreenOn(true);
    }

    private void setData(VideoEntity video, List<QuestionEntity> list, String poster) {
        // Each response builds a new pager adapter, and setupWithViewPager then rebuilds the tabs
        // from its page titles.
        mAdapter = new VideoAdapter(list, video.getVideoId(), poster);
        mVpPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mVpPager);
    }

    private void setUi() {
        int current = getResources().getConfiguration().orientation;
        // Portrait shows the tabs, divider, pager and spacer and hides the player's title bar; any
        // other orientation hides those four views and lets the title bar show.
        mTabLayout.setVisibility(current == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mLine.setVisibility(current == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mVpPager.setVisibility(current == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mView.setVisibility(current == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
        mVideo.setTitleBarCanShow(current != Configuration.ORIENTATION_PORTRAIT);
    }

    @Override
    public void updatePlayerViewMode() {
        super.updatePlayerViewMode();
        setUi();
    }

    @Override
    protected void onDestroy() {
        // Checked before super.onDestroy so the player is still available; the event is posted
        // only when getVideoCurrent returns more than 75.
        if (mVideo.getVideoCurrent() > 75L) EventBus.getDefault().post(new CurrentEvent());
        super.onDestroy();
    }

    /**
     * Always reports two pages: position 0 is the poster holder and any other position is the
     * question holder. Each page's view is returned as its key, so isViewFromObject matches on
     * identity.
     */
    class VideoAdapter extends PagerAdapter {
        private VideoPostersHolder mPosters;
        private VideoQuestionHolder mQuestion;

        private List<QuestionEntity> mList;
        private String mVideoId;
        private String mImage;

        public VideoAdapter(List<QuestionEntity> list, String id, String image) {
            mList = list;
            mVideoId = id;
            mImage = image;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every call creates a new holder and overwrites mPosters or mQuestion, so each field
            // refers to the most recently created page.
            if (position == 0) {
                mPosters = new VideoPostersHolder(mImage);
                mPosters.init(container);
                container.addView(mPosters.getView());
                return mPosters.getView();
            } else {
                mQuestion = new VideoQuestionHolder(mList, mVideoId);
                mQuestion.init(container);
                container.addView(mQuestion.getView());
                return mQuestion.getView();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return object == view;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Tab 0 is titled as the course introduction and tab 1 as the question area.
            return position == 0 ? "课程简介" : "提问区";
        }
    }
}
