/*
 * Shows a paged list of mentors that the user can pull to refresh, scroll to load more, open, or
 * follow and unfollow. init wires things in order: initView builds the layout manager and adapter,
 * initData resets mPage to 1, starts the first request and picks the apply icon from the login
 * state, and initEvent attaches the refresh, load-more and click listeners. Each request remembers
 * its own page number so late or failed responses can be matched against mPage. setData attaches
 * the adapter to the list only when the first response arrives. Following a mentor updates the row
 * in place and posts a DataChangeEvent, and any MessageEntity event marks the screen for reload.
 */
package com.selronex.emd.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.course.content.bean.TeacherEntity;
import com.selronex.emd.teacher.adapter.MentorListAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.MessageEntity;
import com.selronex.emd.utils.decoration.EmptyItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MentorListActivity extends PaddingToolbarActivity {

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.iv_apply)
    ImageView mIvApply;

    private MentorListAdapter mAdapter;

    /**
     * One-based page of the most recent request; refresh and reload reset it to 1, load-more
     * raises it, and a failed later page lowers it again.
     */
    private int mPage;

    /**
     * Builds the intent that starts this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, MentorListActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The order matters: initData's callbacks and initEvent both use mAdapter, which initView
        // creates.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        setStatusBarColor(true);
        mTvTitle.setTextColor(getResources().getColor(R.color.new_title));
        mTvTitle.setText(R.string.think_mentor);

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyItemDecoration(12));

        // The adapter starts empty and is not set on the RecyclerView here; setData attaches it on
        // the first response.
        mAdapter = new MentorListAdapter(new ArrayList<TeacherEntity>());
    }

    private void initData() {
        mPage = 1;
        // Pull-to-refresh calls this method too, so it restarts from page 1 and also re-checks the
        // apply icon, which can change after login.
        loadMore();

        // Only logged-in users of type 16 can have a lecturer id
        String lectureId = UserUtil.getInstance().getLoginType() != 16 ? "" : UserUtil.getInstance().getUser().getLecturerId();
        // An empty id, including the empty string used when the login type is not 16, shows the
        // request image; any other id shows the home image.
        mIvApply.setImageResource(TextUtils.isEmpty(lectureId) ? R.mipmap.teacher_list_request : R.mipmap.teacher_list_home);

    }

    private void initEvent() {
        mSwRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; loadMore's failure path steps it back,
                // so the next attempt asks for the same page.
                mPage++;
                loadMore();
            }
        }, mRcList);

        // Every child click in a row toggles follow, whichever child view was tapped.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onFocus(adapter, position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherEntity input = (TeacherEntity) adapter.getData().get(position);
                startActivity(StartUtil.getTeacher(MentorListActivity.this, input.getLecturerId()));
            }
        });
    }

    private void loadMore() {
        // Captured in a final local so both callbacks compare against the page this request asked
        // for. For example, if page 3 is loading when the user pulls to refresh, mPage becomes 1,
        // so page 3's reply is ignored and its failure does not decrement mPage.
        final int page = mPage;
        ApiUtil.getLecture(page, new BaseObserver<String>(this, false) {
            // Per-request flag; each call creates a new observer, so one request's outcome never
            // leaks into another's.
            private boolean mSucceeded;

            @Override
            protected void onHandleSuccess(String s) {
                // Drops a response for a page that a later refresh has superseded.
                if (page != mPage) {
                    return;
                }
                mSucceeded = true;
                setData(s);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                // Stops the pull-to-refresh spinner once the request ends.
                mSwRefresh.setRefreshing(false);
                // A failed later page rolls the counter back and lets the user retry.
                if (!mSucceeded && page > 1 && page == mPage) {
                    mPage--;
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setData(String s) {
        // Page 1 replaces the whole list, even with an empty result; later pages either append or
        // end load-more when nothing comes back.
        List<TeacherEntity> teachers = JSON.parseArray(s, TeacherEntity.class);
        if (mPage == 1) {
            mAdapter.setNewData(teachers);
        } else if (teachers != null && teachers.size() != 0) {
            mAdapter.addData(teachers);
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
            // Load-more stays enabled after each non-empty page, so scrolling to the end asks for
            // the next one.
            mAdapter.setEnableLoadMore(true);
        } else {
            // An empty or null later page marks the end of the list, so no further load-more
            // requests fire.
            mAdapter.loadMoreEnd();
        }

        // The adapter and its empty view are attached only on the first response, so the empty
        // view does not appear before anything has loaded.
        if (mRcList.getAdapter() == null) {
            mRcList.setAdapter(mAdapter);
            EmdUtil.setEmptyView(mAdapter, mRcList);
        }
    }

    @OnClick(R.id.iv_apply)
    public void onViewClicked() {
        UserUtil util = UserUtil.getInstance();
        // Users not logged in with type 16 set the reload flag and are sent to login.
        if (util.getLoginType() != 16) {
            util.setReload(true);
            startActivity(StartUtil.getLogin(this));
        } else {
            String lectureId = util.getTeacherId();
            if (TextUtils.isEmpty(lectureId)) {
                // With no teacher id, the certificate creation screen opens with the argument 1;
                // otherwise the user's own mentor page opens.
                startActivity(StartUtil.getCreateTeacherCert(this, 1));
            } else {
                startActivity(StartUtil.getTeacher(this, lectureId));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEntity messageEntity) {
        // Only sets the inherited mReLoad flag, whatever the event holds; the list is not reloaded
        // here.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Unlike initData, this restarts from page 1 without re-checking the apply icon.
        mPage = 1;
        loadMore();
    }

    @Override
    protected int backIcon() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mentor_list;
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    private void onFocus(final BaseQuickAdapter adapter, final int position) {
        final TeacherEntity bean = (TeacherEntity) adapter.getData().get(position);
        // The target state is fixed at tap time as the opposite of the current flag, so a followed
        // mentor gets an unfollow request and an unfollowed one gets a follow request.
        final boolean follow = !bean.isYouFollow();
        ApiUtil.onFollowTeacher(bean.getLecturerId(), follow, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                // The count moves only when the flag actually changes. For example, a followed
                // mentor with 10 followers drops to 9 and becomes unfollowed.
                if (bean.isYouFollow() != follow) {
                    bean.setYouFollow(follow);
                    bean.setFollowNum(bean.getFollowNum() + (follow ? 1 : -1));
                }
                adapter.notifyItemChanged(position);
                // The row refresh above covers this screen; the event tells other subscribers that
                // follow data changed.
                EventBus.getDefault().post(new DataChangeEvent());
            }
        });
    }


}
