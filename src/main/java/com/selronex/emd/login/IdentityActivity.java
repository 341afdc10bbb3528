/*
 * Lets the user pick one of three identities: each button stores a numeric type (1, 2 or 3) on the
 * shared UserUtil instance and then opens the screen that StartUtil.getPoi builds.
 */
package com.selronex.emd.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseActivity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.utils.StartUtil;

public class IdentityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setStatusBarColor(true);
    }

    @OnClick({R.id.bt_student, R.id.bt_working, R.id.bt_liberals})
    public void onViewClicked(View view) {
        UserUtil instance = UserUtil.getInstance();
        // Only these three ids are bound to this handler, so one branch runs before navigation.
        switch (view.getId()) {
            case R.id.bt_student:
                instance.setType(1);
                break;
            case R.id.bt_working:
                instance.setType(2);
                break;
            case R.id.bt_liberals:
                instance.setType(3);
                break;
        }
        // The activity is not finished, so going back returns here, and a new choice overwrites
        // the stored type.
        Intent intent = StartUtil.getPoi(this);
        startActivity(intent);
    }
}
