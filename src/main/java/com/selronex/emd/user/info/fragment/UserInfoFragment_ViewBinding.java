/*
 * Binds the views of a UserInfoFragment layout to the fragment's fields, wires four clickable
 * views to its single onViewClicked handler, and undoes all of this in unbind. The constructor
 * looks up each id inside source and writes the result straight into the target's fields, so the
 * fragment must declare those fields with matching types. Each clickable view is also kept in one
 * of the view7f... fields, because unbind needs it again to detach the listener after the
 * fragment's own fields are cleared. The calls must come in this order: construct once, then
 * unbind once.
 */
package com.selronex.emd.user.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null and relies on that to reject
     * a second call.
     */
    private UserInfoFragment target;

    private View view7f0903e0;
    private View view7f09043a;
    private View view7f09043b;
    private View view7f0903e3;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field when rc_work is absent from source or is not a
        // RecyclerView, so a layout change surfaces here rather than later as a null field.
        target.mRcWork = Utils.findRequiredViewAsType(source, R.id.rc_work, "field 'mRcWork'", RecyclerView.class);
        target.mRcEducation = Utils.findRequiredViewAsType(source, R.id.rc_education, "field 'mRcEducation'", RecyclerView.class);
        target.mTvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'mTvHometown'", TextView.class);
        target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_work, "field 'mTvAddWork' and method 'onViewClicked'");
        target.mTvAddWork = Utils.castView(view, R.id.tv_add_work, "field 'mTvAddWork'", TextView.class);
        view7f0903e3 = view;
        // Every click handler here forwards to the same onViewClicked, so the fragment must tell
        // the four views apart by v's id; the debouncing listener drops a click that comes right
        // after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_education, "field 'mTvAddEducation' and method 'onViewClicked'");
        target.mTvAddEducation = Utils.castView(view, R.id.tv_add_education, "field 'mTvAddEducation'", TextView.class);
        view7f0903e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_info, "field 'mTvEditInfo' and method 'onViewClicked'");
        target.mTvEditInfo = Utils.castView(view, R.id.tv_edit_info, "field 'mTvEditInfo'", TextView.class);
        view7f09043b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvGitHub = Utils.findRequiredViewAsType(source, R.id.tv_github, "field 'mTvGitHub'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mRlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mRlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
        target.mRlAddressTitle = Utils.findRequiredViewAsType(source, R.id.rl_address_title, "field 'mRlAddressTitle'", RelativeLayout.class);
        // tv_edit_address has no field on the fragment; only its listener is bound, and its view
        // is kept solely so unbind can remove that listener.
        view = Utils.findRequiredView(source, R.id.tv_edit_address, "method 'onViewClicked'");
        view7f09043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        // Because target is cleared on the next line, a second unbind fails here instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcWork = null;
        target.mRcEducation = null;
        target.mTvHometown = null;
        target.mTvBirthday = null;
        target.mTvAddWork = null;
        target.mTvAddEducation = null;
        target.mTvEditInfo = null;
        target.mTvGitHub = null;
        target.mTvAddress = null;
        target.mRlAddress = null;
        target.mTvName = null;
        target.mRlName = null;
        target.mTvPhone = null;
        target.mRlPhone = null;
        target.mRlAddressTitle = null;

        // Listeners are detached through the kept views rather than the fragment fields, which are
        // null by this point; tv_edit_address has no fragment field at all.
        view7f0903e3.setOnClickListener(null);
        view7f0903e3 = null;
        view7f0903e0.setOnClickListener(null);
        view7f0903e0 = null;
        view7f09043b.setOnClickListener(null);
        view7f09043b = null;
        view7f09043a.setOnClickListener(null);
        view7f09043a = null;
    }
}
