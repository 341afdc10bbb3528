/*
 * Shows one open course fetched by its id. getIntent packs the id, init looks up the views, wires
 * both buttons and starts loadData, and a successful answer reaches setData, which stores mEntity,
 * fills the texts and chooses between the in-place player and the static cover. Clicks and the
 * share menu read mEntity and do nothing until it is set. The player's lifecycle is forwarded from
 * onResume, onStop and onDestroy.
 */
package com.selronex.emd.open;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.course.content.bean.VideoAuthEntity;
import com.selronex.emd.home.bean.OpenCourseEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

/**
 * 公开课详情 (openCourse/details.do). A recorded course (openStatus 3) plays in place with its play
 * auth; a live one opens its class page once the class time has come. A linked plan can be opened
 * and the course shared.
 */
public class OpenCourseActivity extends ToolbarActivity {

    private ImageView mIvImg;
    private AliyunVodPlayerView mAliVideo;
    private TextView mTvCourseName;
    private TextView mTvTeacher;
    private TextView mTvTime;
    private TextView mTvStatus;
    private TextView mTvPv;
    private Button mBtJoin;
    private Button mBtMore;

    private String mOpenId;
    private OpenCourseEntity mEntity;

    /**
     * The id goes under "KEY1", the same key init reads back, so both must change together.
     */
    public static Intent getIntent(Context context, String openId) {
        Intent intent = new Intent(context, OpenCourseActivity.class);
        intent.putExtra("KEY1", openId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_course;
    }

    @Override
    protected int backIcon() {
        return BACK_GREY;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        mTvTitle.setText(R.string.open_course);
        // No ViewBinding class is generated for this screen, so the views are looked up here.
        mIvImg = findViewById(R.id.iv_img);
        mAliVideo = findViewById(R.id.ali_video);
        mTvCourseName = findViewById(R.id.tv_course_name);
        mTvTeacher = findViewById(R.id.tv_teacher);
        mTvTime = findViewById(R.id.tv_time);
        mTvStatus = findViewById(R.id.tv_status);
        mTvPv = findViewById(R.id.tv_pv);
        mBtJoin = findViewById(R.id.bt_join);
        mBtMore = findViewById(R.id.bt_more);
        mBtJoin.setOnClickListener(this::onViewClicked);
        mBtMore.setOnClickListener(this::onViewClicked);
        mOpenId = getIntent().getStringExtra("KEY1");
        loadData();
    }

    /**
     * Only onHandleSuccess is overridden, so mEntity and the views are set only when the request
     * succeeds.
     */
    private void loadData() {
        ApiUtil.getOpenCourse(mOpenId, new BaseObserver<OpenCourseEntity>(this) {
            @Override
            protected void onHandleSuccess(OpenCourseEntity entity) {
                setData(entity);
            }
        });
    }

    /**
     * A null answer returns early and leaves mEntity untouched, so the buttons and the share item
     * stay inert.
     */
    private void setData(OpenCourseEntity entity) {
        if (entity == null) {
            return;
        }
        mEntity = entity;
        mTvCourseName.setText(entity.getTitle());
        mTvTeacher.setText("主讲：" + (entity.getAnchor() == null ? "" : entity.getAnchor()));
        // A classTime of 0 or less shows an empty line; onViewClicked compares the same value with
        // System.currentTimeMillis, so it is read as epoch milliseconds.
        mTvTime.setText(entity.getClassTime() > 0
                ? "开课时间：" + EmdUtil.getFormatTime(entity.getClassTime(), "yyyy-MM-dd HH:mm") : "");
        mTvStatus.setText(OpenCourseAdapter.getStatus(entity));
        mTvPv.setText(entity.getPv() + "人观看");
        // The plan button appears only when linkPlanId is non-empty, because that id is what
        // bt_more opens.
        mBtMore.setVisibility(TextUtils.isEmpty(entity.getLinkPlanId()) ? View.GONE : View.VISIBLE);

        VideoAuthEntity auth = entity.getPlayAuthObj();
        // Both checks must hold: a recorded course without a play auth falls to the cover branch,
        // where the join button depends on classUrl.
        if (entity.isAuthVideo() && auth != null) {
            // Recorded: played here, the cover gives way to the player.
            mIvImg.setVisibility(View.GONE);
            mAliVideo.setVisibility(View.VISIBLE);
            mAliVideo.setTheme(AliyunVodPlayerView.Theme.Blue);
            mAliVideo.changeScreenMode(AliyunScreenMode.Small, false);
            mAliVideo.setCoverUri(entity.getCoverUrl());
            // The quality is set on the auth before it is handed to the player, so it travels with
            // it.
            auth.setQuality("SD", false);
            mAliVideo.setAuthInfo(auth);
            mBtJoin.setVisibility(View.GONE);
        } else {
            mAliVideo.setVisibility(View.GONE);
            mIvImg.setVisibility(View.VISIBLE);
            ImageUtil.loadUrl(entity.getCoverUrl(), mIvImg);
            mBtJoin.setVisibility(TextUtils.isEmpty(entity.getClassUrl()) ? View.GONE : View.VISIBLE);
        }
        // The menu is built before the answer arrives, when mEntity is still null; rebuilding it
        // here lets onCreateOptionsMenu add the share item.
        invalidateOptionsMenu();
    }

    public void onViewClicked(View view) {
        if (mEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_join:
                // The class page opens from the class time on.
                if (mEntity.getClassTime() > System.currentTimeMillis()) {
                    // For example, a class an hour ahead gives the toast and no page opens.
                    ToastUtils.showShort(this, "直播尚未开始");
                    return;
                }
                startActivity(StartUtil.getWeb(this, mEntity.getClassUrl()));
                break;
            case R.id.bt_more:
                startActivity(StartUtil.getPlanDetails(this, mEntity.getLinkPlanId()));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Sharing needs the course's share url.
        if (mEntity != null && !TextUtils.isEmpty(mEntity.getShareUrl())) {
            getMenuInflater().inflate(R.menu.plan_share, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Also guards the case where the menu was inflated and mEntity somehow is not yet set.
        if (item.getItemId() == R.id.share && mEntity != null) {
            EmdUtil.onShare(this, mEntity.getTitle(), "公开课: " + mEntity.getTitle(),
                    mEntity.getCoverUrl(), mEntity.getShareUrl(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAliVideo != null) {
            mAliVideo.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliVideo != null) {
            mAliVideo.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown runs.
        if (mAliVideo != null) {
            mAliVideo.onDestroy();
        }
        super.onDestroy();
    }
}
