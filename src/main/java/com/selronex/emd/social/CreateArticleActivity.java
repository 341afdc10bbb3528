/*
 * Lets the user write a long-form post with a title and body, pick a circle and submit it. On
 * start it loads the circle list and keeps it for the picker dialog. If an entry's group id equals
 * the id passed in the launching intent, it posts that entry on the default EventBus, where
 * onMessageEvent records it as the selected circle. Two text watchers keep live length counters.
 * The toolbar's release menu item runs validation before the create call, which on success
 * broadcasts a DataChangeEvent and closes the screen.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity;
import com.selronex.emd.social.bean.SocialCircleEntry;
import com.selronex.emd.social.dialog.CircleBottomDialog;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateArticleActivity extends ToolbarActivity {

    /**
     * Builds the launch intent; the circle id travels under the extra "KEY1", which initData reads
     * back to preselect that circle.
     */
    public static Intent getIntent(Context context, String circleId) {
        Intent starter = new Intent(context, CreateArticleActivity.class);
        starter.putExtra("KEY1", circleId);
        return starter;
    }

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_title_number)
    TextView mTvTitleNumber;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_content_number)
    TextView mTvContentNumber;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    /**
     * Circles loaded by initData; it stays null until the request succeeds with a parsable list,
     * and selectCircle will not build the dialog before then.
     */
    private ArrayList<SocialCircleEntry> mList;
    /**
     * Created lazily on the first tap after mList exists, then reused for later taps.
     */
    private CircleBottomDialog mDialog;
    /**
     * The circle the article is posted to; only onMessageEvent sets it, and submission is refused
     * while it is null.
     */
    private SocialCircleEntry mCircleEntry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_article;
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
        mTvTitle.setText(R.string.article);
    }

    private void initData() {
        String circleId = getIntent().getStringExtra("KEY1");
        ApiUtil.getSocialCircleList(new BaseObserver<Map<String, String>>(this, false) {
            @Override
            protected void onHandleSuccess(Map<String, String> bean) {
                // The response map carries the circles as a JSON array string under "groups";
                // fastjson turns it into entries, and a null result ends the handler with mList
                // left unset.
                List<SocialCircleEntry> list = JSON.parseArray(bean.get("groups"), SocialCircleEntry.class);
                if (list == null) {
                    return;
                }
                mList = new ArrayList<>(list);
                mList = new ArrayList<>(list);
                if (mList == null || mList.size() == 0) {
                    return;
                }
                for (SocialCircleEntry circleEntry : mList) {
                    // Only the first entry whose group id matches is posted; with no match nothing
                    // is preselected and the user must pick a circle.
                    if (circleId.equals(circleEntry.getGroupId())) {
                        EventBus.getDefault().post(circleEntry);
                        return;
                    }
                }
            }
        });


    }

    private void initEvent() {
        mEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter turns red once the raw text reaches 30 characters, e.g. 12 chars
                // shows "12/30" in the hint color and 30 shows "30/30" in red; onCreateArticle
                // measures the trimmed title instead.
                int color = s.length() < 30 ? R.color.article_title_hint : R.color.red;
                mTvTitleNumber.setTextColor(getColor(color));
                mTvTitleNumber.setText(s.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("onTextChanged: " + count);
                // Content outside 250..20000 counts as an error, and the shown limit switches with
                // it: 100 chars gives red "100/250", 300 gives "300/20000" in the hint color,
                // 20001 gives red "20001/250".
                boolean isError = s.length() < 250 || s.length() > 20000;

                int color = isError ? R.color.red : R.color.article_title_hint;
                mTvContentNumber.setTextColor(getColor(color));
                mTvContentNumber.setText(s.length() + "/" + (isError ? 250 : 20000));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.social_release, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, whatever its id, starts the submission and is reported as handled.
        onCreateArticle();
        return true;
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The trimmed title must be
     * non-empty and at most 30 chars, the trimmed content must be 250 to 20000 chars, and a circle
     * must be chosen.
     */
    private void onCreateArticle() {
        String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(this, "请输入标题");
            return;
        } else if (title.length() > 30) {
            ToastUtils.showShort(this, "标题过长");
            return;
        }
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(this, "请输入内容");
            return;
        } else if (content.length() > 20000) {
            ToastUtils.showShort(this, "内容过长");
            return;
        } else if (content.length() < 250) {
            ToastUtils.showShort(this, "内容过短");
            return;
        }

        if (mCircleEntry == null) {
            ToastUtils.showShort(this, "请选择圈子");
            return;
        }
        // Type 2 with an empty file list; articles carry no images, unlike the type 1 call in
        // CreateDynamicActivity.
        ApiUtil.onCreateSocial(2, title, content, mCircleEntry.getGroupId(), new ArrayList<>(),
                new BaseObserver<String>(this) {
                    @Override
                    protected void onHandleSuccess(String bean) {
                        // Other EventBus subscribers are told that data changed before this screen
                        // closes.
                        EventBus.getDefault().post(new DataChangeEvent());
                        finish();
                    }
                });
    }

    @OnClick(R.id.tv_circle)
    public void selectCircle() {
        if (mDialog == null && mList != null) {
            // Reuses a dialog the fragment manager already holds under "CIRCLE", such as one kept
            // across recreation, before building a new one from mList.
            mDialog = (CircleBottomDialog) getSupportFragmentManager().findFragmentByTag("CIRCLE");
            if (mDialog == null) {
                mDialog = CircleBottomDialog.getDialog("选择圈子", mList);
            }
        }
        // the circle list may not be loaded yet
        if (mDialog != null) {
            mDialog.show(getSupportFragmentManager(), "CIRCLE");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SocialCircleEntry event) {
        this.mCircleEntry = event;
        mTvCircle.setText(mCircleEntry.getGroupName());
    }

    @Override
    protected int backIcon() {
        return 3;
    }
}
