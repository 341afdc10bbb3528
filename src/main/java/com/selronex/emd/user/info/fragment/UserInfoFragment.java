/*
 * Shows a profile page with hometown, birthday, GitHub account, work and education histories, and,
 * on one's own profile, the delivery name, phone and address. initView works out mIsI from the
 * "KEY1" argument and the logged-in user. For other users it hides the editing controls and
 * private rows; for one's own page it fills basic info from the local user. initData then requests
 * the detail map, and the address only when mIsI, and these replies overwrite the views as they
 * arrive. Row taps open editors on one's own page and read-only lists otherwise. A DataChangeEvent
 * or the address edit button sets mReLoad, and onReLoad re-runs initData.
 */
package com.selronex.emd.user.info.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.info.adapter.EducationAdapter;
import com.selronex.emd.user.info.adapter.ExperienceAdapter;
import com.selronex.emd.user.info.bean.EducationEntity;
import com.selronex.emd.user.info.bean.UserAddressEntity;
import com.selronex.emd.user.info.bean.WorkEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment {

    /**
     * A null or empty id, or an id equal to the logged-in user's id, makes this the user's own
     * page.
     */
    public static Fragment getInstance(String id) {
        UserInfoFragment userInfoFragment = new UserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", id);
        userInfoFragment.setArguments(bundle);
        return userInfoFragment;
    }

    @BindView(R.id.tv_hometown)
    TextView mTvHometown;
    @BindView(R.id.tv_github)
    TextView mTvGitHub;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rc_work)
    RecyclerView mRcWork;
    @BindView(R.id.rc_education)
    RecyclerView mRcEducation;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_edit_info)
    TextView mTvEditInfo;
    @BindView(R.id.tv_add_work)
    TextView mTvAddWork;
    @BindView(R.id.tv_add_education)
    TextView mTvAddEducation;
    @BindView(R.id.rl_name) RelativeLayout mRlName;
    @BindView(R.id.rl_phone) RelativeLayout mRlPhone;
    @BindView(R.id.rl_address) RelativeLayout mRlAddress;
    @BindView(R.id.rl_address_title) RelativeLayout mRlAddressTitle;

    private ExperienceAdapter mWorkAdapter;
    private EducationAdapter mEducationAdapter;
    private String mId;
    // true when the page shows the logged-in user's own profile
    private boolean mIsI;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        mId = getArguments().getString("KEY1");
        UserEntity userEntity = UserUtil.getInstance().getUser();
        // The ids are compared as strings. For example, with a logged-in user id of 42, the
        // argument "42" gives true and "43" gives false; "042" would also give false.
        mIsI = TextUtils.isEmpty(mId) || mId.equals(String.valueOf(userEntity.getUserId()));
        if (!mIsI) {
            mTvAddEducation.setVisibility(View.GONE);
            mTvAddWork.setVisibility(View.GONE);
            mTvEditInfo.setVisibility(View.GONE);
            // The address title row becomes INVISIBLE and keeps its space, while the other rows
            // become GONE and collapse.
            mRlAddressTitle.setVisibility(View.INVISIBLE);
            mRlName.setVisibility(View.GONE);
            mRlPhone.setVisibility(View.GONE);
            mRlAddress.setVisibility(View.GONE);
        } else {
            // Local user data is shown at once, and setData later overwrites it with the server's
            // copy of the user.
            setBasicInfo(userEntity);
        }
        mRcEducation.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters start empty, and setData replaces their contents when the detail reply
        // arrives.
        mWorkAdapter = new ExperienceAdapter(new ArrayList<>());
        mRcWork.setAdapter(mWorkAdapter);
        mEducationAdapter = new EducationAdapter(new ArrayList<>());
        mRcEducation.setAdapter(mEducationAdapter);
    }

    private void setBasicInfo(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(userEntity.getHomeCity())) {
            mTvHometown.setText("无");
        } else {
            mTvHometown.setText(userEntity.getHomeCity());
        }
        // Birthday values below 100 show the placeholder text; larger values are formatted as
        // yyyy-MM-dd through EmdUtil.getFormatTime.
        if (userEntity.getBirthday() < 100) {
            mTvBirthday.setText("无");
        } else {
            mTvBirthday.setText(EmdUtil.getFormatTime(userEntity.getBirthday(), "yyyy-MM-dd"));
        }
    }

    private void initData() {
        ApiUtil.getUserDetailInfo(1, mId, new BaseObserver<Map<String, String>>(getActivity()) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                setData(map);
            }
        });
        // The address is only requested for one's own page, which matches the rows that initView
        // hides for other users.
        if (mIsI) {
            ApiUtil.getUserAddress(new BaseObserver<UserAddressEntity>(getActivity(), false) {
                @Override
                protected void onHandleSuccess(UserAddressEntity entity) {
                    // A null reply means no address is set, so all three fields get the same
                    // placeholder.
                    if (entity == null) {
                        mTvAddress.setText("暂未设置");
                        mTvName.setText("暂未设置");
                        mTvPhone.setText("暂未设置");
                    } else {
                        // Location and street address are joined with no separator between them.
                        mTvAddress.setText(entity.getRecLoc() + entity.getRecAddr());
                        mTvPhone.setText(entity.getRecPhone());
                        mTvName.setText(entity.getRecName());
                    }

                }
            });
        }
    }

    private void initEvent() {
        mWorkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<WorkEntity> entities = adapter.getData();
                // On another user's page, a tap opens the whole work list, copied into a new
                // ArrayList, rather than the tapped entry.
                if (!mIsI) {
                    startActivity(StartUtil.getWorkList(getActivity(), new ArrayList<>(entities)));
                } else {
                    WorkEntity entity = (WorkEntity) adapter.getData().get(position);
                    // On one's own page, a tap opens the editor for the tapped entry.
                    startActivity(StartUtil.getEditExperience(getActivity(), entity));
                }
            }
        });
        mWorkAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both adapters share onChildClick, so a chain icon in either list sends the same
                // request with mId.
                onChildClick(view);
            }
        });
        mEducationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<EducationEntity> entities = adapter.getData();
                if (!mIsI) {
                    startActivity(StartUtil.getEducationList(getActivity(), new ArrayList<>(entities)));

                } else {
                    EducationEntity entity = (EducationEntity) adapter.getData().get(position);
                    startActivity(StartUtil.getEditExperience(getActivity(), entity));
                }
            }
        });

        mEducationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view);
            }
        });
    }

    private void onChildClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chain:
                // The reply is handled as in LearningFragment: an empty reply or the literal
                // "null" shows a toast, and any other value opens the transaction page with it as
                // pkHash.
                ApiUtil.getChainInfo(String.valueOf(mId), 1, new BaseObserver<String>(getActivity(), false) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        if (TextUtils.isEmpty(s) || "null".equals(s)) {
                            ToastUtils.showShort(getActivity(), "链上信息处理中,请稍后");
                        } else {
                            startActivity(StartUtil.getWeb(getActivity(), "http://203.0.113.10:5100/#/transaction/transactionDetail?pkHash=" + s));
                        }
                    }
                });
                break;
        }
    }

    private void setData(Map<String, String> map) {
        // "works" and "edus" are parsed separately. A null result leaves the adapter's current
        // data in place, so a reply without "edus" keeps the earlier education list.
        List<WorkEntity> workEntities = JSON.parseArray(map.get("works"), WorkEntity.class);
        if (workEntities != null) {
            mWorkAdapter.setNewData(workEntities);
        }
        List<EducationEntity> educationEntities = JSON.parseArray(map.get("edus"), EducationEntity.class);
        if (educationEntities != null) {
            mEducationAdapter.setNewData(educationEntities);
        }
        // The "user" field is parsed twice: once into UserEntity for basic info, and once as a raw
        // HashMap to read the GitHub keys.
        UserEntity entity = JSON.parseObject(map.get("user"), UserEntity.class);
        if (entity != null) {
            setBasicInfo(entity);
        }
        // The try block stops a malformed user field or a non-string value from breaking the page.
        // In that case only the GitHub text is left unchanged, because the lists and basic info
        // are already set above.
        try {
            HashMap map1 = JSON.parseObject(map.get("user"), HashMap.class);
            String gitHub = (String) map1.get("githubAccount");
            String gist = (String) map1.get("githubGist");
            // A set account is shown as it is. If there is no account but a gist is set, the
            // pending text is shown; if neither is set, the placeholder is shown.
            if (TextUtils.isEmpty(gitHub)) {
                if (TextUtils.isEmpty(gist)) {
                    mTvGitHub.setText("无");
                } else {
                    mTvGitHub.setText("审核中");
                }
            } else {
                mTvGitHub.setText(gitHub);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_edit_info, R.id.tv_add_work, R.id.tv_add_education, R.id.tv_edit_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_work:
                // The int overload of getEditExperience is used for adding, while the entity
                // overload in initEvent opens an existing entry.
                startActivity(StartUtil.getEditExperience(getActivity(), 1));
                break;
            case R.id.tv_add_education:
                startActivity(StartUtil.getEditExperience(getActivity(), 16));
                break;
            case R.id.tv_edit_info:
                startActivity(StartUtil.getEditInfo(getActivity()));
                break;
            case R.id.tv_edit_address:
                // Only the address edit sets mReLoad before leaving the page, so the address is
                // fetched again on return. The other edits rely on a DataChangeEvent to trigger a
                // reload.
                mReLoad = true;
                startActivity(StartUtil.getEditAddress(getActivity()));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataChangeEvent event) {
        mReLoad = true;
    }

    @Override
    protected void onReLoad() {
        super.onReLoad();
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, so no further DataChangeEvent reaches this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
