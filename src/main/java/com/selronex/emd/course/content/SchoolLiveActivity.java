/*
 * Lists a course's school lessons of one kind, live or recorded, and opens the chosen one. The
 * caller builds the launch intent with getIntent, passing the course id and a LIVE or RECORDED
 * type. init then reads those extras and sets the title, requests the lesson list from the server,
 * and creates the adapter and click handling. Tapping a lesson of type 1 opens a web page and
 * tapping type 2 opens a video player; each also uploads a behaviour record through onVideoChain,
 * and other lesson types do nothing.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.bean.LessonEntity;
import com.selronex.emd.course.content.fragment.LiveAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.WeChainBody;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 学校直播
 */
public class SchoolLiveActivity extends PaddingToolbarActivity {
    /**
     * 直播（实时）
     */
    public static final int LIVE = 1;
    /**
     * 录播（回看）
     */
    public static final int RECORDED = 2;

    /**
     * SOURCE retention means only lint checks the type argument; at runtime any int can arrive in
     * the intent extra.
     */
    @IntDef(value = {RECORDED, LIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SchoolLive {

    }

    @BindView(R.id.rc_list)
    RecyclerView mRcList;

    private LiveAdapter mAdapter;
    private String mCourseId;

    /**
     * LIVE or RECORDED, read from KEY1; it selects both the title and the lesson kind requested
     * from the server.
     */
    private int mType;


    /**
     * The type goes under KEY1 and the id under KEY2; initView reads the same keys.
     */
    public static Intent getIntent(Context context, String id, @SchoolLive int type) {
        Intent intent = new Intent(context, SchoolLiveActivity.class);
        intent.putExtra("KEY1", type);
        intent.putExtra("KEY2", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_live;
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
        Intent intent = getIntent();
        // A missing type extra falls back to LIVE, so the live title shows; a missing id leaves
        // mCourseId null.
        mType = intent.getIntExtra("KEY1", LIVE);
        mCourseId = intent.getStringExtra("KEY2");
        mTvTitle.setText(mType == LIVE ? R.string.live_course : R.string.recorded_course);
        mRcList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // setData uses mAdapter, which initEvent assigns after this request is started.
        ApiUtil.getMoreSchoolLive(mCourseId, mType, new BaseObserver<List<LessonEntity>>(SchoolLiveActivity.this) {
            @Override
            protected void onHandleSuccess(List<LessonEntity> lessonEntities) {
                setData(lessonEntities);
            }
        });
    }

    private void initEvent() {
        mAdapter = new LiveAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LessonEntity entity = (LessonEntity) adapter.getData().get(position);
                int lessonType = entity.getLessonType();
                // lessonType 1 uploads behaviour type 4 and lessonType 2 uploads type 2; both pass
                // the activity's course id.
                if (lessonType == 1) {
                    startActivity(StartUtil.getShareWeb(SchoolLiveActivity.this, entity.getId(), String.valueOf(mCourseId)));
                    onVideoChain("behavior.study.course.live", 4);
                } else if (lessonType == 2) {
                    startActivity(StartUtil.getCourseVideo(SchoolLiveActivity.this, entity.getVideoId(), entity.getCourseId()));
                    onVideoChain("behavior.study.course.vod", 2);

                }
            }
        });
    }

    private void setData(List<LessonEntity> list) {
        mAdapter.setNewData(list);
    }

    private void onVideoChain(String behavior, int type) {
        UserUtil userUser = UserUtil.getInstance();
        String creator = userUser.getSigner();
        String id = userUser.getWeId();
        // String.valueOf turns a null id into the text "null" rather than throwing.
        String courseId = String.valueOf(mCourseId);
        WeChainBody body =
                new WeChainBody("1", creator, "1", id, courseId
                        , type, behavior);
        // The upload's result is not observed here.
        ApiUtil.chainUpload(body);
    }

    @Override
    protected int onPadding() {
        return 4;
    }

    @Override
    protected int backIcon() {
        return 3;
    }
}
