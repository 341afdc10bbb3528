/*
 * Lists TeacherNftEntity records page by page with pull-to-refresh, plus an apply button whose
 * state comes from canRequestNft. initView also fetches the token type list and stores it in
 * UserUtil, where RequestTokenActivity reads it for its spinner. initData resets mPage to 1 and
 * reloads both the first page and the button state, while load-more increments mPage and calls
 * only loadMore. Tapping apply opens RequestTokenActivity and sets mReLoad, and onReLoad then
 * reruns initData.
 */
package com.selronex.emd.user.chain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.selronex.emd.teacher.bean.TeacherNftEntity;
import com.selronex.emd.teacher.holder.adapter.TeacherNftAdapter;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.chain.bean.ChainTypeEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.decoration.MarginLineDecoration;
import com.selronex.emd.utils.decoration.MasterItemDecoration;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TokenActivity extends PaddingToolbarActivity {
    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout mSwRefresh;
    @BindView(R.id.bt_apply)
    Button mBtApply;

    private ArrayList<ChainTypeEntity> mList;
    private TeacherNftAdapter mAdapter;

    /**
     * Page sent to getTeacherVle. initData sets it to 1, load-more increments it, and a failed
     * load replaces it with EmdUtil.loadMoreFail's result.
     */
    private int mPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_token;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, TokenActivity.class);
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
        mTvTitle.setText("数字令牌");

        mRcList.setLayoutManager(new LinearLayoutManager(this));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new MasterItemDecoration(1, 8));
        mRcList.addItemDecoration(new MarginLineDecoration(
                24, 24, 0.5f, Color.parseColor("#FFDEDEDE")));
        mAdapter = new TeacherNftAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);

        // Fetched once per screen creation; the result is cached in UserUtil for
        // RequestTokenActivity's spinner.
        ApiUtil.getNftTypeList(new BaseObserver<ArrayList<ChainTypeEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(ArrayList<ChainTypeEntity> data) {
                mList = data;
                UserUtil.getInstance().setChainType(data);
            }
        });
    }

    private void initData() {
        // Reset before loadMore, so both refresh and reload start from the first page.
        mPage = 1;
        loadMore();
        ApiUtil.canRequestNft(new BaseObserver<Boolean>(this, false) {
            @Override
            protected void onHandleSuccess(Boolean data) {
                onChangRequestBt(data);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments before loadMore, and unlike initData it leaves the apply button state
                // untouched.
                mPage++;
                loadMore();
            }
        }, mRcList);
        // Pull-to-refresh reruns the full initData, so it refreshes both the list and the button.
        mSwRefresh.setOnRefreshListener(this::initData);
    }

    private void loadMore() {
        ApiUtil.getTeacherVle("", mPage, new BaseObserver<List<TeacherNftEntity>>(this, false) {
            @Override
            protected void onHandleSuccess(List<TeacherNftEntity> data) {
                setData(data);
            }

            @Override
            public void onHandleError() {
                super.onHandleError();
                // A failed page hands mPage to EmdUtil.loadMoreFail, and the returned value
                // becomes the current page.
                mPage = EmdUtil.loadMoreFail(mPage, mAdapter);
            }

            @Override
            protected void onEndNetwork() {
                super.onEndNetwork();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    private void setData(List<TeacherNftEntity> data) {
        EmdUtil.setLoadMoreSmallAndEmpty(mPage, mRcList, mAdapter, data);
    }

    @Override
    protected int onPadding() {
        return 2;
    }

    @OnClick(R.id.bt_apply)
    public void onViewClicked() {
        startActivity(StartUtil.getRequestToken(this));
        // mReLoad is set after starting the request screen, so onReLoad can call initData and
        // update the list and button.
        mReLoad = true;
    }

    /**
     * true gives an enabled button with the apply text on bg_teacher_im. false gives a disabled
     * button with the already-applied text on bg_teacher_request. Either way the button becomes
     * visible.
     */
    private void onChangRequestBt(Boolean data) {
        mBtApply.setEnabled(data);
        mBtApply.setVisibility(View.VISIBLE);
        mBtApply.setText(data ? R.string.apply_for_digital_assets : R.string.has_apply);
        mBtApply.setBackgroundResource(
                data ? R.drawable.bg_teacher_im : R.drawable.bg_teacher_request);
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }
}
