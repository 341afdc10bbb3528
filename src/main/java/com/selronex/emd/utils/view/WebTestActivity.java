/*
 * Web screen for the quiz with a fixed title. It loads the url from the intent and, when destroyed
 * because it is finishing, posts a DataChangeEvent.
 */
package com.selronex.emd.utils.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selronex.emd.utils.event.DataChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 职业测评: the quiz page. Leaving it posts a DataChangeEvent so screens showing the quiz result
 * reload.
 */
public class WebTestActivity extends BaseWebActivity {

    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, WebTestActivity.class);
        intent.putExtra("KEY1", url);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setFixedTitle("职业测评");
        loadUrl(getIntent().getStringExtra("KEY1"));
    }

    @Override
    protected void onDestroy() {
        // isFinishing is false when the activity is only recreated, such as on rotation, so no
        // event fires then.
        if (isFinishing()) {
            EventBus.getDefault().post(new DataChangeEvent());
        }
        super.onDestroy();
    }
}
