/*
 * Screen that hosts a FollowerFragment in its fl_fragment container under the toolbar. init sets
 * the title and then attaches the fragment, looking it up by the TAG constant first. This lookup
 * lets a fragment that the fragment manager has already restored be shown again instead of being
 * added a second time.
 */
package com.selronex.emd.user.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.user.info.fragment.FollowerFragment;

public class FollowerActivity extends ToolbarActivity {
    public static final String TAG = "FOLLOWER";

    @BindView(R.id.fl_fragment)
    FrameLayout mFlLayout;

    public static Intent getIntent(Context context) {
        return new Intent(context, FollowerActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follower;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        initView();
        initData();
    }

    private void initView() {
        mTvTitle.setText(R.string.my_follower);
    }

    private void initData() {
        // After a recreation the manager may still hold the fragment under TAG, so it is reused;
        // the cast assumes whatever is stored under TAG is a BaseFragment.
        Fragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAG);
        if (baseFragment == null) {
            // Only built when nothing is stored under TAG; it is created with an empty string
            // argument.
            baseFragment = FollowerFragment.getInstance("");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adding again under the same container and tag would duplicate the fragment, so a
        // fragment that is already added is only shown.
        if (!baseFragment.isAdded()) {
            transaction.add(R.id.fl_fragment, baseFragment, TAG).show(baseFragment).commit();
        } else {
            transaction.show(baseFragment).commit();
        }
    }

    @Override
    protected int backIcon() {
        return 3;
    }
}
