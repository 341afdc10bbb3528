package com.selronex.emd.utils.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 网页: opens a url (agreements, coupon notes, chain explorer records, banners of the chat rooms).
 */
public class WebActivity extends BaseWebActivity {

    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY1", url);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        loadUrl(getIntent().getStringExtra("KEY1"));
    }
}
