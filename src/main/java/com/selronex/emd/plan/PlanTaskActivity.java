package com.selronex.emd.plan;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.aliyun.vodplayerview.view.control.ControlView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.selronex.emd.plan.bean.PlanEntity;
import com.selronex.emd.plan.bean.PlanTaskEntity;
import com.selronex.emd.plan.bean.PlanTaskLearnEntity;
import com.selronex.emd.plan.entity.UserLearnEntity;
import com.selronex.emd.plan.holder.PlanTaskContentHolder;
import com.selronex.emd.plan.holder.PlanTaskWorkHolder;
import com.selronex.emd.plan.listener.PlanTaskClickListener;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseEmptyObserver;
import com.selronex.emd.utils.http.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 学习任务 of a plan (plan/task/index.do): the player on top shows the chosen task's video, the
 * row below its type and title and opens its attachment, and two pages hold the task list
 * (PlanTaskContentHolder) and the task's homework (PlanTaskWorkHolder). Picking a task loads it
 * (plan/task/details.do); the reference answer is played full screen (plan/task/refAnswer.do).
 * The time spent on the screen is reported as study time (user/study/stat/update.do).
 */
public class PlanTaskActivity extends PaddingToolbarActivity implements PlanTaskClickListener {

    public static final String[] TITLE = {"任务目录", "任务作业"};

    // Bound by PlanTaskActivity_ViewBinding.
    AliyunVodPlayerView mAliVideo;
    MagicIndicator mMgIndicator;
    ViewPager mVpPager;
    TextView mTvInfo;
    LinearLayout mLlRoot;
    TextView mTvType;
    View mStatus;
    RelativeLayout mRlOpen;
    LinearLayout mLlOpen;
    LinearLayout mLlFile;

    private PlanTaskContentHolder mContentHolder;
    private PlanTaskWorkHolder mWorkHolder;

    private String mPlanId;
    private String mTeacherId = "";
    private String mTaskId;
    private String mVideoId;
    private PlanTaskLearnEntity mTask;
    /**
     * When the screen came to the front, for the study time heartbeat.
     */
    private long mResumeTime;
    /**
     * The player's portrait height, restored when leaving full screen.
     */
    private int mVideoHeight = Integer.MIN_VALUE;

    public static Intent getIntent(Context context, String planId) {
        Intent intent = new Intent(context, PlanTaskActivity.class);
        intent.putExtra("KEY1", planId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_task;
    }

    @Override
    protected int onPadding() {
        return PADDING_TOOLBAR;
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mPlanId = getIntent().getStringExtra("KEY1");
        initView();
        initEvent();
        loadTaskList();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setText("学习任务");
        mAliVideo.setTheme(AliyunVodPlayerView.Theme.Blue);
        mAliVideo.changeScreenMode(AliyunScreenMode.Small, false);
        mAliVideo.setVisibility(View.GONE);
        mLlOpen.setVisibility(View.GONE);
        mLlFile.setVisibility(View.GONE);

        mContentHolder = new PlanTaskContentHolder(this);
        mContentHolder.init(mVpPager);
        mWorkHolder = new PlanTaskWorkHolder();
        mWorkHolder.init(mVpPager);

        mMgIndicator.setNavigator(EmdUtil.getNavigator(this, TITLE, mVpPager));
        ViewPagerHelper.bind(mMgIndicator, mVpPager);
        mVpPager.setOffscreenPageLimit(TITLE.length);
        mVpPager.setAdapter(new TaskPagerAdapter());
    }

    private void initEvent() {
        // The file row opens the task's attachment.
        mLlFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTask != null && !TextUtils.isEmpty(mTask.getContentUrl())) {
                    startActivity(StartUtil.openPolicyFile(PlanTaskActivity.this, mTask.getContentUrl(),
                            mTask.getTaskTitle()));
                }
            }
        });
        // The player's full-screen button turns the screen; onConfigurationChanged lays it out.
        mAliVideo.setOnScreenModeClickListener(new ControlView.OnScreenModeClickListener() {
            @Override
            public void onClick() {
                boolean portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });
    }

    /**
     * The row under the player folds the task's details (its attachment) in and out.
     */
    public void onClick() {
        mLlOpen.setVisibility(mLlOpen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        View arrow = findViewById(R.id.iv_arrow);
        if (arrow != null) {
            arrow.setRotation(mLlOpen.getVisibility() == View.VISIBLE ? 180 : 0);
        }
    }

    /**
     * Keys: planObj (PlanEntity: title and mentor, for 问导师), taskList [PlanTaskEntity] (chapters
     * with childrenSyllabus and the user's status of each task).
     */
    private void loadTaskList() {
        ApiUtil.getPlanLearnList(mPlanId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setTaskList(map);
            }
        });
    }

    private void setTaskList(Map<String, String> map) {
        if (map == null) {
            return;
        }
        PlanEntity plan = JSON.parseObject(map.get("planObj"), PlanEntity.class);
        if (plan != null) {
            if (!TextUtils.isEmpty(plan.getPlanTitle())) {
                mTvTitle.setText(plan.getPlanTitle());
            }
            mTeacherId = plan.getLecturerId() == null ? "" : plan.getLecturerId();
        }
        mWorkHolder.setTeacherId(mTeacherId);

        List<PlanTaskEntity> tree = JSON.parseArray(map.get("taskList"), PlanTaskEntity.class);
        List<PlanTaskEntity> list = new ArrayList<>();
        flatten(tree, list, 0);

        // The first task not finished yet is opened, or the first task when all are done.
        PlanTaskEntity first = null;
        for (PlanTaskEntity entity : list) {
            if (entity.getItemType() != PlanTaskEntity.CONTENT) {
                continue;
            }
            if (first == null) {
                first = entity;
            }
            // Task status 3 is done (1 doing, 2 handed in and waiting for marks).
            if (mTaskId != null ? mTaskId.equals(entity.getOutId())
                    : entity.getTaskStatus() == null || entity.getTaskStatus().getTaskStatus() != 3) {
                first = entity;
                break;
            }
        }
        if (first != null) {
            first.setSelected(true);
        }
        mContentHolder.setRcList(list);
        if (first != null) {
            onClickTask(first);
        } else {
            mTvInfo.setText("暂无学习任务");
        }
    }

    /**
     * Chapters become title rows: entries with children, and top-level entries without a task
     * type (an empty chapter). Every other entry is a task.
     */
    private static void flatten(List<PlanTaskEntity> tree, List<PlanTaskEntity> out, int depth) {
        if (tree == null) {
            return;
        }
        for (PlanTaskEntity entity : tree) {
            List<PlanTaskEntity> children = entity.getChildTask();
            boolean chapter = (children != null && !children.isEmpty())
                    || (depth == 0 && entity.getTaskType() == 0);
            entity.setType(chapter ? PlanTaskEntity.TOP : PlanTaskEntity.CONTENT);
            // Only the top level shows chapter titles; deeper chapters just list their tasks.
            if (!chapter || depth == 0) {
                out.add(entity);
            }
            if (chapter) {
                flatten(children, out, depth + 1);
            }
        }
    }

    @Override
    public void onClickTask(PlanTaskEntity entity) {
        mTaskId = entity.getOutId();
        loadTask();
    }

    /**
     * Keys: taskObj (PlanTaskLearnEntity: title, type, video play auth, attachment url,
     * requirement, exam id), userTask (the user's state of it: taskStatus, userScore, comment,
     * totalScore, totalQuestion).
     */
    private void loadTask() {
        if (TextUtils.isEmpty(mTaskId)) {
            return;
        }
        final String taskId = mTaskId;
        ApiUtil.getPlanTaskInfo(mPlanId, taskId, new BaseObserver<Map<String, String>>(this) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                // A later pick wins over an answer still on its way.
                if (map != null && taskId.equals(mTaskId)) {
                    setTask(map);
                }
            }
        });
    }

    private void setTask(Map<String, String> map) {
        PlanTaskLearnEntity task = JSON.parseObject(map.get("taskObj"), PlanTaskLearnEntity.class);
        if (task == null) {
            return;
        }
        mTask = task;
        mTvInfo.setText(task.getTaskTitle());
        mTvType.setText(task.getTaskType() == 2 ? "文件任务" : "视频任务");

        // The video is set again only for another video, so a reload keeps the playback.
        VideoAuthEntity auth = task.getLearn();
        if (auth != null) {
            mAliVideo.setVisibility(View.VISIBLE);
            String videoId = auth.getVid() != null ? auth.getVid() : task.getContentVodId();
            if (videoId == null || !videoId.equals(mVideoId)) {
                mVideoId = videoId;
                auth.setQuality("SD", false);
                mAliVideo.setAuthInfo(auth);
            }
        } else {
            mVideoId = null;
            mAliVideo.onStop();
            mAliVideo.setVisibility(View.GONE);
        }

        boolean hasFile = !TextUtils.isEmpty(task.getContentUrl());
        mLlFile.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        if (hasFile) {
            TextView name = mLlFile.findViewById(R.id.tv_file_name);
            if (name != null) {
                String url = task.getContentUrl();
                name.setText(url.substring(url.lastIndexOf('/') + 1));
            }
        }

        UserLearnEntity userTask = newUserTask(task, JSON.parseObject(map.get("userTask"), UserLearnEntity.class));
        // The dot: grey while the task is in progress, blue once handed in or done.
        mStatus.setBackgroundResource(userTask.getTaskStatus() == 1 ? R.drawable.point_glay_6 : R.drawable.point_blue_6);
        mWorkHolder.setEntity(userTask, this);
    }

    /**
     * The homework state for PlanTaskWorkHolder and PlanWorkActivity: the user's state (a new one,
     * in progress and without questions, when there is none) completed from the task. The work
     * screen reads the exam id as taskId and the task id as requireId.
     */
    private UserLearnEntity newUserTask(PlanTaskLearnEntity task, UserLearnEntity entity) {
        if (entity == null) {
            entity = new UserLearnEntity();
            entity.setTaskStatus(1);
            entity.setTotalQuestion("0");
        }
        if (TextUtils.isEmpty(entity.getPlanId())) {
            entity.setPlanId(mPlanId);
        }
        if (TextUtils.isEmpty(entity.getTaskId())) {
            entity.setTaskId(task.getExamId());
        }
        if (TextUtils.isEmpty(entity.getRequireId())) {
            entity.setRequireId(TextUtils.isEmpty(task.getId()) ? mTaskId : task.getId());
        }
        if (entity.getTaskType() == 0) {
            entity.setTaskType(task.getTaskType());
        }
        if (TextUtils.isEmpty(entity.getTaskRequire())) {
            entity.setTaskRequire(task.getRequire());
        }
        if (TextUtils.isEmpty(entity.getRefVodId())) {
            entity.setRefVodId(task.getRefVodId());
        }
        return entity;
    }

    /**
     * 参考答案: the task's answer video, played full screen.
     */
    @Override
    public void onClickAnswer() {
        if (TextUtils.isEmpty(mTaskId)) {
            return;
        }
        ApiUtil.getTaskAnswerVideo(mTaskId, new BaseObserver<VideoAuthEntity>(this) {
            @Override
            protected void onHandleSuccess(VideoAuthEntity auth) {
                if (auth == null) {
                    ToastUtils.showShort(PlanTaskActivity.this, "暂无参考答案");
                    return;
                }
                mAliVideo.pause();
                startActivity(StartUtil.getAliVideo(PlanTaskActivity.this, auth, 0));
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape: the player alone fills the screen; portrait: the normal layout.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        View bar = mAppBar != null ? mAppBar : mToolbar;
        bar.setVisibility(landscape ? View.GONE : View.VISIBLE);
        mLlRoot.setVisibility(landscape ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = mAliVideo.getLayoutParams();
        if (landscape) {
            if (mVideoHeight == Integer.MIN_VALUE) {
                mVideoHeight = params.height;
            }
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mVideoHeight != Integer.MIN_VALUE) {
            params.height = mVideoHeight;
        }
        mAliVideo.setLayoutParams(params);
        mAliVideo.changeScreenMode(landscape ? AliyunScreenMode.Full : AliyunScreenMode.Small, false);
    }

    @Override
    protected boolean onBackEvent() {
        // Back in full screen first returns to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onBackEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumeTime = SystemClock.elapsedRealtime();
        if (mAliVideo != null) {
            mAliVideo.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onUpdateLearnTime();
    }

    /**
     * Study time heartbeat: the whole seconds spent on the screen since it came to the front.
     */
    private void onUpdateLearnTime() {
        if (mResumeTime == 0) {
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - mResumeTime) / 1000);
        mResumeTime = 0;
        if (seconds > 0) {
            ApiUtil.onUpdateLearnTime(seconds, new BaseEmptyObserver<String>(this, false));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliVideo != null) {
            mAliVideo.onStop();
        }
        // Back from homework or the answer video, the task is loaded again.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        loadTask();
    }

    @Override
    protected void onDestroy() {
        if (mAliVideo != null) {
            mAliVideo.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Page 0 the task list, page 1 the homework; both holders live as long as the screen.
     */
    class TaskPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            BaseItemHolder holder = position == 0 ? mContentHolder : mWorkHolder;
            View view = holder.getView();
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return TITLE.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
