/*
 * Screen that shows the activity_follow layout under the inherited toolbar. Its init only runs the
 * base setup, calls setStatusBarColor(true) and puts a fixed title text in the toolbar title view,
 * so any content comes from the layout itself.
 */
package com.selronex.emd.user.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;

public class FollowActivity extends ToolbarActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, FollowActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
        mTvTitle.setText("好友");
    }

    @Override
    protected int backIcon() {
        return 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }
}
