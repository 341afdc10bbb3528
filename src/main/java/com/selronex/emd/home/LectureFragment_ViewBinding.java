/*
 * Connects LectureFragment to its inflated layout. The constructor fills the four view fields,
 * gives the search field a debounced listener that forwards to onViewClicked, and copies three
 * string resources. unbind nulls the view fields and removes that listener.
 */
package com.selronex.emd.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class LectureFragment_ViewBinding implements Unbinder {
    private LectureFragment target;

    /**
     * This view is kept so that unbind removes the listener from the same view it was attached to.
     */
    private View etKeyView;

    @UiThread
    public LectureFragment_ViewBinding(final LectureFragment target, View source) {
        this.target = target;

        View view;
        target.mSwRefresh = Utils.c(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.mRcList = Utils.c(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mRlTool = Utils.c(source, R.id.rl_tool, "field 'mRlTool'", RelativeLayout.class);
        // findRequiredView is used here because this view needs both a field and a click listener,
        // so a single lookup serves both.
        view = Utils.findRequiredView(source, R.id.et_key, "field 'mEtKey' and method 'onViewClicked'");
        target.mEtKey = Utils.a(view, R.id.et_key, "field 'mEtKey'", EditText.class);
        etKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The strings are read from the source view's resources. unbind leaves them in place.
        target.mJumpString = res.getString(R.string.search_jump_key);
        target.mCourseTitle = res.getString(R.string.recommended_course);
        target.mArticleTitle = res.getString(R.string.recommended_article);
    }

    @Override
    @CallSuper
    public void unbind() {
        LectureFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any second unbind hits the guard above and
        // throws IllegalStateException.
        this.target = null;

        target.mSwRefresh = null;
        target.mRcList = null;
        target.mRlTool = null;
        target.mEtKey = null;

        etKeyView.setOnClickListener(null);
        etKeyView = null;
    }
}
