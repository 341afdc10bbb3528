/*
 * Extends the base fragment binding with the iv_cert image. The super constructor binds the base
 * views first; then the image is found, cast into mIvCert and given a click listener that calls
 * onViewClicked. unbind reverses this, detaching the listener before handing over to the base
 * unbind.
 */
package com.selronex.emd.wiki.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class TeacherFragment_ViewBinding extends WikiBaseFragment_ViewBinding {
    private TeacherFragment target;

    private View mIvCertClickView;

    public TeacherFragment_ViewBinding(final TeacherFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_cert, "field 'mIvCert' and method 'onViewClicked'");
        target.mIvCert = Utils.castView(view, R.id.iv_cert, "field 'mIvCert'", ImageView.class);
        mIvCertClickView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TeacherFragment target = this.target;
        // A second unbind throws, because target is already null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvCert = null;

        mIvCertClickView.setOnClickListener(null);
        mIvCertClickView = null;

        super.unbind();
    }
}
