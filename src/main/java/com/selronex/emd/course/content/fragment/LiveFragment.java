/*
 * Shows a course's live and recorded lessons, which getInstance stores in the arguments under
 * "KEY1" and "KEY2". init builds a LiveAdapter for each non-empty list and hides the header of an
 * empty one. When both lists are empty, it reveals the ll_data view instead. Tapping a header
 * opens StartUtil.getSchoolLive for the first lesson's course, with mode 1 for live and 2 for
 * recorded. Tapping a row dispatches on the lesson type. The header handlers read mLive and
 * mRecording, which are only set in init, so init has to run before any click.
 */
package com.selronex.emd.course.content.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.course.content.bean.LessonEntity;
import com.selronex.emd.utils.StartUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class LiveFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rc_live)
    RecyclerView mRcLive;
    @BindView(R.id.rc_recorded)
    RecyclerView mRcRecorded;
    @BindView(R.id.rl_live)
    RelativeLayout mRlLive;
    @BindView(R.id.rl_recorded)
    RelativeLayout mRlRecorded;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    /**
     * These fields keep the argument lists so that the header click handler can read the first
     * lesson's course id.
     */
    private ArrayList<LessonEntity> mLive;
    private ArrayList<LessonEntity> mRecording;

    public LiveFragment() {
    }

    public static Fragment getInstance(ArrayList<LessonEntity> live, ArrayList<LessonEntity> recording) {
        LiveFragment fragment = new LiveFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("KEY1", live);
        bundle.putParcelableArrayList("KEY2", recording);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean onRegister() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_live;
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();
        mLive = bundle.getParcelableArrayList("KEY1");
        // A null or empty list hides the whole live header, so its click handler, which reads
        // element 0, cannot be reached with an empty list.
        if (mLive != null && mLive.size() != 0) {
            mRcLive.setLayoutManager(new LinearLayoutManager(getActivity()));
            LiveAdapter adapter = new LiveAdapter(mLive);
            mRcLive.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            mRlLive.setVisibility(View.GONE);
        }
        // The recorded list is handled the same way, with its own adapter, so both lists share
        // this fragment as their item listener.
        mRecording = bundle.getParcelableArrayList("KEY2");
        if (mRecording != null && mRecording.size() != 0) {
            mRcRecorded.setLayoutManager(new LinearLayoutManager(getActivity()));
            LiveAdapter adapter = new LiveAdapter(mRecording);
            adapter.setOnItemClickListener(this);
            mRcRecorded.setAdapter(adapter);
        } else {
            mRlRecorded.setVisibility(View.GONE);
        }
        // ll_data is only made visible here and never hidden, so it shows only when both lists are
        // null or empty.
        if ((mLive == null || mLive.size() == 0) && (mRecording == null || mRecording.size() == 0)) {
            mLlData.setVisibility(View.VISIBLE);

        }
    }

    @OnClick({R.id.rl_live, R.id.rl_recorded})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_live:
                // Uses the course id of the first live lesson and passes mode 1. The recorded
                // branch below passes mode 2.
                startActivity(StartUtil.getSchoolLive(getActivity(), mLive.get(0).getCourseId(), 1));
                break;
            case R.id.rl_recorded:
                startActivity(StartUtil.getSchoolLive(getActivity(), mRecording.get(0).getCourseId(), 2));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in tells which of the two lists was tapped, so one listener serves
        // both.
        LessonEntity item = (LessonEntity) adapter.getData().get(position);


        // Type 1 opens the share page for the lesson id, and type 2 opens the video with the video
        // and course ids. Any other type does nothing.
        switch (item.getLessonType()) {
            case 1:
                startActivity(StartUtil.getShareWeb(getActivity(),item.getId()));
                break;
            case 2:
                startActivity(StartUtil.getCourseVideo(getActivity(), item.getVideoId(), item.getCourseId()));
                break;
        }
    }
}
