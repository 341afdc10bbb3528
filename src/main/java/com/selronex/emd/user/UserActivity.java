/*
 * Hosts either the profile-info or the learning fragment, chosen by the int extra under KEY1,
 * below a header whose title and round avatar come from a user-info request. getIntent builds the
 * launching Intent; init runs initView to place the fragment and then initData to fetch the
 * header. The chain icon asks the server for a hash and opens it in a web page. A DataChangeEvent,
 * such as the one posted after a like or delete in UserDynamicActivity, sets the inherited mReLoad
 * flag, and onReLoad repeats the header request.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.bean.UserEntity;
import com.selronex.emd.user.info.fragment.LearningFragment;
import com.selronex.emd.user.info.fragment.UserInfoFragment;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.selronex.emd.utils.image.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人页和 我的学习
 */
public class UserActivity extends ToolbarActivity {
    public static final String TAG = "USER";

    public static final int USER_INFO     = 0x0001;
    public static final int USER_LEARNING = 0x0010;

    @IntDef({USER_INFO, USER_LEARNING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserContentType {
    }

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.fl_layout)
    FrameLayout     mFlLayout;

    /**
     * The choice travels as the KEY1 int extra, and initView falls back to USER_INFO when it is
     * absent.
     */
    public static Intent getIntent(Context context, @UserContentType int content) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("KEY1", content);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        int content = getIntent().getIntExtra("KEY1", USER_INFO);

        // A fragment already registered under TAG is reused, for example after the activity is
        // recreated, so no second copy is stacked in fl_layout; only when none exists is a new one
        // built, and any value other than USER_INFO gives LearningFragment.
        Fragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (null == fragment) {
            fragment = content == USER_INFO ? UserInfoFragment.getInstance("") : LearningFragment
                    .getInstance("");
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Adding a fragment that is already added throws, so an existing one is only shown.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_layout, fragment, TAG).show(fragment).commit();
        } else {
            transaction.show(fragment).commit();
        }
    }

    private void initData() {
        // The false flag is the same argument UserDynamicActivity passes as showDialog; only a
        // successful response updates the title and avatar.
        ApiUtil.getUserInfo(new BaseObserver<UserEntity>(this, false) {
            @Override
            protected void onHandleSuccess(UserEntity userEntity) {
                mTvTitle.setText(userEntity.getNickName());
                // 加载头像
                ImageUtil.loadUrl(userEntity.getUserHeadImg(), mIvHead);
            }
        });
    }


    @OnClick(R.id.iv_chain)
    public void onViewClicked() {
        // The lookup sends the signed-in user's numeric id as a string together with the fixed
        // type 1.
        int type = 1;
        ApiUtil.getChainInfo(String.valueOf(UserUtil.getInstance().getUser().getUserId()), type, new
                BaseObserver<String>(this,false) {
            @Override
            protected void onHandleSuccess(String pkHash) {
                // A hash counts only if it is non-empty and not the literal text "null"; either of
                // those shows a still-processing toast instead of opening the transaction page
                // with pkHash appended as the query value.
                if (!TextUtils.isEmpty(pkHash) && !"null".equals(pkHash)) {
                    startActivity(StartUtil.getWeb(UserActivity.this,
                            "http://203.0.113.10:5100/#/transaction/transactionDetail?pkHash=" + pkHash));
                }else {
                    ToastUtils.showShort(UserActivity.this,"链上信息处理中,请稍后");
                }
            }
        });
    }

    /**
     * Runs on the main thread and does no network work itself; it only marks the screen for
     * reload.
     */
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
    protected int backIcon() {
        return 1;
    }
}
