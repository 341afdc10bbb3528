/*
 * Lists the courses a user has studied and sends taps to course pages, certificates or a
 * chain-record web page. The id from getInstance is read in initData and passed to
 * getUserDetailInfo. The "studys" field of the reply is parsed into CourseLearnEntity rows. init
 * builds the adapter in initView before initData and initEvent, so it exists when a reply or a tap
 * arrives. The status button opens a certificate when the row has one, and the course page when it
 * does not. A DataChangeEvent sets mReLoad, and onReLoad re-runs initData.
 */
package com.selronex.emd.user.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.course.content.bean.CourseLearnEntity;
import com.selronex.emd.course.home.bean.CourseEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.info.adapter.LearningAdapter;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.decoration.EmptyFirstItemDecoration;
import com.selronex.emd.utils.decoration.EmptyLastItemDecoration;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearningFragment extends BaseFragment {

    /**
     * Stores id under "KEY1"; a null or empty id stands for the logged-in user's own list, as the
     * certificate branch below shows.
     */
    public static Fragment getInstance(String id) {
        LearningFragment navInfoFragment = new LearningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", id);
        navInfoFragment.setArguments(bundle);
        return navInfoFragment;
    }

    @BindView(R.id.rc_list)
    RecyclerView mRcList;
    private LearningAdapter mAdapter;
    private String mId;

    @Override
    protected int getLayout() {
        return R.layout.item_list;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mRcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcList.addItemDecoration(new EmptyLastItemDecoration());
        mRcList.addItemDecoration(new EmptyFirstItemDecoration());
        mAdapter = new LearningAdapter(new ArrayList<>());
        mRcList.setAdapter(mAdapter);
        EmdUtil.setEmptyView(mAdapter, mRcList);
    }

    private void initData() {
        // mId is read again on every initData call, reloads included, so it always matches the
        // fragment's arguments.
        mId = getArguments().getString("KEY1");
        ApiUtil.getUserDetailInfo(2, mId, new BaseObserver<Map<String, String>>(getActivity()) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLearnEntity entity = (CourseLearnEntity) adapter.getData().get(position);
                // The course id comes from the learn entity itself, while the course type comes
                // from its nested course info.
                startActivity(StartUtil.getCourseInfo(getActivity(), entity.getCourseId(), entity.getCourseInfo().getCourseType()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_status:
                        CourseLearnEntity entity = (CourseLearnEntity) adapter.getData().get(position);
                        Intent intent;
                        // A certificate needs both a course id and a user id. The row supplies the
                        // course id, and the user id comes from mId or the fallback below.
                        if (entity.isHasCert()) {
                            String id = mId;
                            // no id means the current user's own page
                            if (TextUtils.isEmpty(id)) {
                                // On one's own page there is no mId, so the logged-in user's
                                // numeric id is turned into a string for the certificate request.
                                id = String.valueOf(UserUtil.getInstance().getUser().getUserId());
                            }
                            intent = StartUtil.getCert(getActivity(), String.valueOf(entity.getCourseId()), id);
                        } else {
                            // Without a certificate, the nested CourseEntity supplies both the id
                            // and the type, which leads to the same course page a plain row tap
                            // opens.
                            CourseEntity entityInfo = entity.getCourseInfo();
                            intent = StartUtil.getCourseInfo(getActivity(), entityInfo.getCourseId(), entityInfo.getCourseType());
                        }
                        getActivity().startActivity(intent);
                        break;
                    case R.id.iv_chain:
                        chainClick();
                        break;
                }
            }
        });
    }

    private void chainClick() {
        ApiUtil.getChainInfo(String.valueOf(mId), 2, new BaseObserver<String>(getActivity(), false) {
            @Override
            protected void onHandleSuccess(String s) {
                // An empty reply, or the literal text "null", means no chain record exists yet, so
                // a short toast is shown. Otherwise s is appended as the pkHash query value of the
                // transaction-detail page opened through StartUtil.getWeb.
                if (TextUtils.isEmpty(s) || "null".equals(s)) {
                    ToastUtils.showShort(getActivity(), "链上信息处理中,请稍后");
                } else {
                    startActivity(StartUtil.getWeb(getActivity(), "http://203.0.113.10:5100/#/transaction/transactionDetail?pkHash=" + s));
                }
            }
        });
    }

    private void setData(Map<String, String> map) {

        // "studys" holds a JSON array string. setNewData replaces the whole list, so a reload does
        // not duplicate rows.
        List<CourseLearnEntity> entities = JSON.parseArray(map.get("studys"), CourseLearnEntity.class);
        mAdapter.setNewData(entities);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        // Only flags a reload; the list is refreshed later through onReLoad.
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        // Re-fetches with the same type and id through initData, replacing the adapter data.
        initData();
    }
}
