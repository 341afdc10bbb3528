/*
 * Shows another user's profile, identified by an id passed in the intent. init builds a three-tab
 * pager whose fragments each receive that id, then fetches the user's details. setData fills the
 * header from the "user" JSON and wires the follow button. A tap sends the opposite of the shown
 * state; on success it updates mFollow and mFollowNum, redraws through onChangFocus and posts a
 * DataChangeEvent. onReLoad repeats the fetch.
 */
package com.selronex.emd.user.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.info.fragment.FollowerFragment;
import com.selronex.emd.user.info.fragment.LearningFragment;
import com.selronex.emd.user.info.fragment.UserInfoFragment;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 他人个人主页
 */
public class OtherUserActivity extends ToolbarActivity {


    @Override
    protected int backIcon() {
        return 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_user;
    }

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_pager)
    ViewPager mVpPager;
    @BindView(R.id.tv_focus)
    TextView mTvFocus;
    @BindView(R.id.tv_id)
    TextView mTvId;


    /**
     * The follow state and follower count as shown on screen. They are set from the fetched user
     * and changed only after a follow request succeeds.
     */
    boolean mFollow;
    int mFollowNum;

    /**
     * The user id from the intent extra "KEY1", read in initData and used by the pager fragments,
     * the follow requests and the chain lookup.
     */
    String mId;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);
        // The pager is built first, and the header is filled later when the detail request
        // succeeds.
        initView();
        initData();
    }

    private void initView() {
        // With three pages and a limit of 2, every page stays within range of any other, so
        // swiping never destroys a page.
        mVpPager.setOffscreenPageLimit(2);
        mVpPager.setAdapter(new OtherAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mVpPager);
    }

    private void initData() {
        mId = getIntent().getStringExtra("KEY1");
        ApiUtil.getUserDetailInfo(1, mId, new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> map) {
                OtherUserActivity.this.setData(map);
            }
        });
    }

    private void setData(Map<String, String> map) {
        // Parses the "user" entry of the response. If this yields null, the header and follow
        // button are left as they were, but the id step below still runs.
        UserEntity userEntity = JSON.parseObject(map.get("user"), UserEntity.class);
        if (userEntity != null) {
            mTvTitle.setText(userEntity.getNickName());
            mFollowNum = userEntity.getFollowNum();
            mTvPosition.setText(userEntity.getUserDes());
            mFollow = userEntity.isYouFollow();
            // The listener is set again on each setData, so a reload replaces it rather than
            // adding a second one.
            mTvFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the opposite of the state shown at tap time. It is captured as
                    // final so the callback can compare against it.
                    final boolean follow = !mFollow;
                    ApiUtil.onChangeUserFocus(mId, follow, new BaseObserver<String>(OtherUserActivity.this, false) {
                        @Override
                        protected void onHandleSuccess(String s) {
                            // Guards against counting twice. For example, two taps before either
                            // reply both send follow=true. The first success sets mFollow to true
                            // and adds 1, and the second finds the states equal and leaves the
                            // count alone.
                            if (mFollow != follow) {
                                mFollow = follow;
                                mFollowNum += follow ? 1 : -1;
                            }
                            onChangFocus();
                            // Tells other screens listening on the default EventBus that follow
                            // data changed.
                            EventBus.getDefault().post(new DataChangeEvent());
                        }
                    });
                }
            });
            ImageUtil.loadUrl(userEntity.getUserHeadImg(), mIvHead);
            onChangFocus();
        }
        // Re-parses the user JSON as a plain map to read "weid". A null map or a non-string value
        // throws and is caught, leaving mTvId unchanged. An empty or missing weid hides the id
        // view.
        try {
            Map json = JSON.parseObject(map.get("user"), HashMap.class);
            String weid = (String) json.get("weid");
            mTvId.setText(weid);
            mTvId.setVisibility(TextUtils.isEmpty(weid) ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void onChangFocus() {
        // The count is appended straight after the label text with no separator; for example, 12
        // followers gives the label immediately followed by 12.
        String string = getResources().getString(R.string.fans);
        mTvFans.setText(string + mFollowNum);
        mTvFocus.setText(mFollow ? R.string.has_focus : R.string.focus);
    }

    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.putExtra("KEY1", id);
        return intent;
    }

    /**
     * Three fixed pages, all built for the same user id. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * lets only the visible page reach the resumed state.
     */
    class OtherAdapter extends FragmentPagerAdapter {

        public OtherAdapter(@NonNull FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        final String[] TITLE = {"个人信息", "学习内容", "跟随者"};

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Position 0 gives UserInfoFragment, 1 gives LearningFragment, and any other position
            // gives FollowerFragment. getCount keeps positions in 0 to 2.
            return position == 0 ? UserInfoFragment.getInstance(mId) : position == 1 ? LearningFragment.getInstance(mId) : FollowerFragment.getInstance(mId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the fixed title array, so positions must stay within getCount's range of
            // three.
            return TITLE[position];
        }


        @Override
        public int getCount() {
            return 3;
        }
    }

    // 链上信息
    @OnClick(R.id.iv_chain)
    public void onViewClicked() {
        // Looks up this user's chain record. An empty reply or the literal text "null" shows a
        // please-wait toast. Otherwise the returned hash is appended as the pkHash query of a web
        // page opened through StartUtil.getWeb.
        ApiUtil.getChainInfo(String.valueOf(mId), 1, new BaseObserver<String>(this, false) {
            @Override
            protected void onHandleSuccess(String s) {
                if (TextUtils.isEmpty(s) || "null".equals(s)) {
                    ToastUtils.showShort(OtherUserActivity.this, "链上信息处理中,请稍后");
                } else {
                    startActivity(StartUtil.getWeb(OtherUserActivity.this, "http://203.0.113.1:5100/#/transaction/transactionDetail?pkHash=" + s));
                }
            }
        });

    }

    @Override
    protected void onReLoad() {
        // A reload repeats only the detail fetch, and the pager and its fragments are kept.
        super.onReLoad();
        initData();
    }
}
