/*
 * Connects SocialFragment to its inflated layout. The two tab labels and the edit icon are found,
 * cast into fields and given debounced listeners: both labels forward to onViewClicked and the
 * icon to onEdit. The pager and root layout are looked up, and two colors are resolved. unbind
 * nulls the five view fields, removes the three listeners and drops the views kept for that
 * purpose.
 */
package com.selronex.emd.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class SocialFragment_ViewBinding implements Unbinder {
    private SocialFragment target;

    /**
     * Each clickable view is kept so that unbind removes the listener from the exact view it was
     * set on.
     */
    private View tvFriendsView;
    private View tvStudentsView;
    private View ivEditView;

    @UiThread
    public SocialFragment_ViewBinding(final SocialFragment target, View source) {
        this.target = target;

        View view;
        // A single required lookup per clickable id serves both the typed field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_friends, "field 'mTvFriends' and method 'onViewClicked'");
        target.mTvFriends = Utils.a(view, R.id.tv_friends, "field 'mTvFriends'", TextView.class);
        tvFriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_students, "field 'mTvStudents' and method 'onViewClicked'");
        target.mTvStudents = Utils.a(view, R.id.tv_students, "field 'mTvStudents'", TextView.class);
        tvStudentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onEdit'");
        target.mIvEdit = Utils.a(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEdit(v);
            }
        });
        target.mVpPager = Utils.c(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        target.mRlRoot = Utils.c(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);

        Context context = source.getContext();
        // The colors come from the source view's context. In onViewClicked, mNormal styles the
        // unselected label and mSelected the active one.
        target.mNormal = ContextCompat.getColor(context, R.color.def_content);
        target.mSelected = ContextCompat.getColor(context, R.color.home_text_select);
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialFragment target = this.target;
        // A null target means unbind has already run, so a repeat call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFriends = null;
        target.mTvStudents = null;
        target.mIvEdit = null;
        target.mVpPager = null;
        target.mRlRoot = null;

        // After the listeners are removed, a click on a retained view can no longer reach the
        // fragment through this binding.
        tvFriendsView.setOnClickListener(null);
        tvFriendsView = null;
        tvStudentsView.setOnClickListener(null);
        tvStudentsView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
    }
}
