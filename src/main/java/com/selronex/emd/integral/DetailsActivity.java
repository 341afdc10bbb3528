/*
 * Shows a details screen made of a header inside an app bar and a bottom block of text views. Its
 * only behaviour is a one-shot layout listener that moves the number text below the toolbar and
 * status bar. That listener then reveals the header, which starts out hidden until the offset is
 * known.
 */
package com.selronex.emd.integral;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity;
import com.google.android.material.appbar.AppBarLayout;

public class DetailsActivity extends PaddingToolbarActivity {

    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_format)
    TextView mTvFormat;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_block)
    TextView mTvBlock;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_bottom_block)
    TextView mTvBottomBlock;
    @BindView(R.id.tv_bottom_number)
    TextView mTvBottomNumber;
    @BindView(R.id.tv_bottom_hash)
    TextView mTvBottomHash;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    public static Intent getIntent(Context context) {
        return new Intent(context, DetailsActivity.class);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // Unlike the other two screens here, this one passes true, so its status bar style differs
        // from theirs.
        setStatusBarColor(true);
    }

    private void initEvent() {
        // The toolbar height is zero before layout, so the offset can only be read in this
        // callback.
        mToolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                Window window = getWindow();
                View decorView = window.getDecorView();
                //获取屏幕可见高度的区域
                decorView.getWindowVisibleDisplayFrame(r);
                //获取屏幕顶部
                int statusBarHeight = r.top;
                //获取setContentView的区域
                View content = window.findViewById(android.R.id.content);

                // This is the gap between the content top and the visible frame top; the absolute
                // value is used, so the offset stays positive whichever of the two is larger.
                int heightDif = content.getTop() - statusBarHeight;

                // The cast requires mTvNumber's parent to be a RelativeLayout; if the layout file
                // changes the parent type, this line throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvNumber.getLayoutParams();
                params.setMargins(params.leftMargin, Math.abs(heightDif) + mToolbar.getHeight() +
                        params.topMargin, params.rightMargin, params.bottomMargin);
                // Reassigning the params asks the view to lay itself out again with the new
                // margin.
                mTvNumber.setLayoutParams(params);

                mRlHead.setVisibility(View.VISIBLE);
                // Removing the listener keeps the margin from being added again on later layout
                // passes.
                mToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected int onPadding() {
        return 4;
    }
}
