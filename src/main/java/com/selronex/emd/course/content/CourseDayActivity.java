/*
 * Lists one course day's lessons, with a header row for each hours entry followed by a video or
 * article row for each point. The intent chooses LEARN or TRIAL: TRIAL appends a title suffix and
 * shows a purchase button. Clicking a video records its id, opens the player and uploads a study
 * record. A later CurrentEvent reports the watch for that id. A successful PayEvent switches to
 * LEARN, reloads and uploads a join record. A ShareEvent starts a share, and its start callback
 * reports the day's share clock-in. When opened with the toDay flag, every resume waits one
 * second, asks the server whether sharing is allowed and shows a dialog only if the screen is
 * still visible.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.content.adapter.CourseDayAdapter;
import com.selronex.emd.course.content.bean.BuyConfirmEntity;
import com.selronex.emd.course.content.bean.CourseDayEntity;
import com.selronex.emd.course.content.bean.CourseHoursEntity;
import com.selronex.emd.course.content.bean.CoursePointEntity;
import com.selronex.emd.course.content.bean.LearnEntity;
import com.selronex.emd.course.content.bean.VideoEntity;
import com.selronex.emd.course.content.event.ShareEvent;
import com.selronex.emd.course.content.item.CourseDayItem;
import com.selronex.emd.course.home.bean.ArticleEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdConfig;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.ShareUtils;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.CurrentEvent;
import com.selronex.emd.utils.event.PayEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.view.LearnShareDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDayActivity extends ToolbarActivity implements UMShareListener {

    /**
     * mType holds one of these values and is sent as-is to getCourseDay. The IntDef checks callers
     * only at source level.
     */
    public static final int LEARN = 16;
    public static final int TRIAL = 1;

    @IntDef({LEARN, TRIAL})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface CourseDay {
    }

    @BindView(R.id.bt_purchase)
    Button mBtPurchase;

    @BindString(R.string.title_try)
    String mTry;

    @CourseDay
    private int mType;

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    @BindView(R.id.tv_subtitle)
    TextView mTvSubTitle;

    private BuyConfirmEntity mEntity;
    /**
     * Maps a video id to its point. It is filled in setData and read in onLearn with the id saved
     * by the last video click. It is never cleared, so a reload overwrites entries that have the
     * same video id.
     */
    private Map<String, CoursePointEntity> mVideoKey = new HashMap<>();
    private String mLearnVideoId;
    private boolean mToDay;
    private String mTitle;
    /**
     * Written in onResume and onStop on the main thread and read in the canShare callback, so a
     * late answer can see that the screen has stopped.
     */
    private volatile boolean mShow;

    /**
     * The extras go under "TYPE", "KEY1" (the parcelable entity) and "KEY2" (the toDay flag), and
     * initView reads them back by these keys.
     */
    public static Intent getIntent(@CourseDay int type, BuyConfirmEntity entity, boolean toDay, Context context) {
        Intent intent = new Intent(context, CourseDayActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("KEY1", entity);
        intent.putExtra("KEY2", toDay);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initData();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());

        Intent intent = getIntent();
        mToDay = intent.getBooleanExtra("KEY2", false);
        mEntity = intent.getParcelableExtra("KEY1");
        // A missing type falls back to LEARN.
        mType = intent.getIntExtra("TYPE", LEARN);

        mTitle = mEntity.getCourseTitle();
        String suffix = mType == LEARN ? "" : mTry;
        //若是体验,则显示购买按钮
        mBtPurchase.setVisibility(mType == LEARN ? View.GONE : View.VISIBLE);
        mTvTitle.setText(mTitle + suffix);
    }

    private void initData() {
        ApiUtil.getCourseDay(mType, mEntity.getCourseId(), mEntity.getCourseDayId(), new BaseObserver<CourseDayEntity>(this) {
            @Override
            protected void onHandleSuccess(CourseDayEntity courseDayEntity) {
                setData(courseDayEntity);
            }
        });
    }

    private void setData(CourseDayEntity courseDayEntity) {
        // The subtitle wraps the day's sort value, as returned by EmdUtil.ToCH, in a fixed prefix
        // and suffix.
        mTvSubTitle.setText("第" + EmdUtil.ToCH(courseDayEntity.getSort()) + "课时");

        List<CourseDayItem> items = new ArrayList<>();

        List<CourseHoursEntity> list = courseDayEntity.getHoursList();
        for (CourseHoursEntity hoursEntity : list) {
            // The header row carries the hours entry's point name, and the rows after it belong to
            // that entry.
            items.add(new CourseDayItem(true, hoursEntity.getPointName()));
            for (CoursePointEntity pointEntity : hoursEntity.getPointList()) {
                //区分文章与视频
                boolean isVideo = pointEntity.getContentType() == 2;
                if (isVideo) {
                    mVideoKey.put(pointEntity.getVideo().getVideoId(), pointEntity);
                    // Copies the point's content id onto the video, so the video object handed to
                    // the row also carries that id.
                    pointEntity.getVideo().setContentId(pointEntity.getContentId());
                }
                items.add(new CourseDayItem(isVideo ? pointEntity.getVideo() : pointEntity.getArticle()));
            }
        }

        CourseDayAdapter adapter = new CourseDayAdapter(items);
        mRcList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows do nothing on click. A video row saves its id for onLearn before
                // opening the player and uploading a study record. An article row opens with the
                // article's id and text.
                CourseDayItem item = (CourseDayItem) adapter.getData().get(position);

                if (!item.isHeader) {
                    if (item.t instanceof VideoEntity) {
                        mLearnVideoId = ((VideoEntity) item.t).getVideoId();
                        startActivity(StartUtil.getCourseVideo(view.getContext(), mLearnVideoId, String.valueOf(mEntity.getCourseId())));
                        onVideoChain();
                    } else if (item.t instanceof ArticleEntity) {
                        startActivity(StartUtil.getArticle(view.getContext(), ((ArticleEntity) item.t).getArticleId(), ((ArticleEntity) item.t).getArticleText()));
                    }
                }
            }
        });
    }

    @OnClick(R.id.bt_purchase)
    public void onViewClicked(View view) {
        //跳转购买课程课时逻辑
        startActivity(StartUtil.getConfirmOrder(this, mEntity.getCourseTitle(), String.valueOf(mEntity.getCourseId()),
                mEntity.getLecturerHeadImg(), mEntity.getCourseFee(), ""));
    }

    /**
     * EventBus picks a subscriber by its parameter type, so this ShareEvent handler and the
     * PayEvent handler below can share a name. The activity passes itself as the share listener,
     * so onStart below runs when sharing begins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(ShareEvent event) {
        ShareUtils.share(this, "http://share.example/h5/share_android.html", UserUtil.getInstance().getUser().getNickName() + "强烈推荐: 一点知道APP", "我今天完成了" + mTitle + "的学习,小伙伴一起来学习吧～", R.mipmap.ic_launcher, EmdConfig.SHARE_DISPLAYS, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayEvent event) {
        Logger.e("onPayEvent: " + event.isSuccess());
        // The type is set before initData, so after a successful payment the reload requests the
        // LEARN view, and a failed payment leaves TRIAL.
        mType = event.isSuccess() ? LEARN : TRIAL;
        if (event.isSuccess()) {
            initData();
            onBuyChain();
        }
    }

    /**
     * Differs from onVideoChain only in the action number 1 and the behaviour string. Both send
     * the user's signer and WeId with the course id.
     */
    private void onBuyChain() {
        UserUtil instance = UserUtil.getInstance();
        String hash = instance.getSigner();
        String weId = instance.getWeId();
        String id = String.valueOf(mEntity.getCourseId());

        ApiUtil.chainUpload(new WeChainBody("1", hash, "1", weId, id, 1, "behavior.join.course"));
    }


    private void onVideoChain() {
        UserUtil instance = UserUtil.getInstance();
        String hash = instance.getSigner();
        String weId = instance.getWeId();
        String id = String.valueOf(mEntity.getCourseId());

        ApiUtil.chainUpload(new WeChainBody("1", hash, "1", weId, id, 2, "behavior.study.course.vod"));
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread. It needs an earlier
     * video click to have set mLearnVideoId. A watch is reported only when the point has no study
     * record or its status is 0, and the login type is 16.
     */
    @Subscribe
    public void onLearn(CurrentEvent event) {
        CoursePointEntity pointEntity = mVideoKey.get(mLearnVideoId);
        LearnEntity studyContent = pointEntity.getStudyContent();

        boolean learn = studyContent == null || studyContent.getStudyStatus() == 0;
        boolean login = UserUtil.getInstance().getLoginType() == 16;
        if (learn && login) {
            //上报观看
            ApiUtil.onLearnVideo(pointEntity.getContentId(), new BaseEmptyObserver<>(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mShow = true;
        if (mToDay) {
            // onResume runs on every return to the screen, so while mToDay is true each resume
            // schedules one more share check, fired once after 1000 ms on the main thread.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            onCheckShare();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Once stopped, a share check still in flight finds mShow false and shows no dialog.
        mShow = false;
    }

    /**
     * 判断能否分享
     */
    private void onCheckShare() {
        ApiUtil.canShare(mEntity.getCourseDayId(), new BaseObserver<Boolean>(this, false) {
            @Override
            protected void onHandleSuccess(Boolean aBoolean) {
                //存在且当前未停止,则弹出
                if (aBoolean && mShow) {
                    LearnShareDialog dialog = new LearnShareDialog();
                    dialog.show(getSupportFragmentManager(), "KEY4");
                }
            }

            @Override
            protected void onHandleErrorHint(String msg) {

            }
        });
    }

    @Override
    protected void onReLoad() {
        // A reload repeats the course-day request with the current mType.
        super.onReLoad();
        initData();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The clock-in is reported when sharing starts, and onResult, onError and onCancel do
        // nothing, so it is sent whether or not the share completes.
        ApiUtil.onDayShareClock(mEntity.getCourseDayId(), new BaseEmptyObserver<>(this, false));
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the share SDK finish and deliver its callbacks
        // to this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_day;
    }
}
