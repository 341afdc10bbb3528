/*
 * Binds JobActivity's annotated fields and its rl_job click handler to views found under a root
 * view, on top of what ToolbarActivity_ViewBinding binds. The constructor fills each field with a
 * required, type-checked lookup. unbind reverses this by nulling the fields, detaching the click
 * listener and then calling the base unbind.
 */
package com.selronex.emd.job;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.youth.banner.Banner;

public class JobActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private JobActivity target;

    private View rlJobView;

    public JobActivity_ViewBinding(JobActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public JobActivity_ViewBinding(JobActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_job, "field 'mRlJob' and method 'onViewClicked'");
        target.mRlJob = Utils.castView(view, R.id.rl_job, "field 'mRlJob'", RelativeLayout.class);
        // Kept so that unbind can remove the listener after mRlJob itself has been nulled.
        rlJobView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.mBnEval = Utils.findRequiredViewAsType(source, R.id.bn_eval, "field 'mBnEval'", Banner.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    }

    @Override
    public void unbind() {
        JobActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlJob = null;
        target.mRcList = null;
        target.mLlRoot = null;
        target.mSwRefresh = null;
        target.mBnEval = null;
        target.mTvRecommend = null;

        rlJobView.setOnClickListener(null);
        rlJobView = null;

        // Base bindings are released last, after this class's own fields and listener.
        super.unbind();
    }
}
