/*
 * Connects CertActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and assigns it to the activity. It routes taps on the
 * certificate image and the save button to onViewClicked, and it loads two string resources.
 * unbind reverses this and may run only once; the parent bindings are set up first and cleared
 * last.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class CertActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {

    private CertActivity target;

    private View
            viewIvCert,
            viewBtSave;

    public CertActivity_ViewBinding(CertActivity target) {
        // With no explicit root, views are searched in the window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CertActivity_ViewBinding(CertActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mTvName = Utils.findRequiredViewAsType(
                source,
                R.id.tv_name,
                "field 'mTvName'",
                TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(
                source,
                R.id.tv_number,
                "field 'mTvNumber'",
                TextView.class);
        // The image view is both a field and a click target, so it is looked up once and reused
        // for the cast and the listener.
        View view = Utils.findRequiredView(
                source,
                R.id.iv_cert,
                "field 'mIvCert' and method 'onViewClicked'");

        target.mIvCert = Utils.castView(
                view,
                R.id.iv_cert,
                "field 'mIvCert'",
                ImageView.class);

        // Kept only so unbind can detach the listener.
        viewIvCert = view;

        // The debouncing listener drops taps that arrive in quick succession after one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(
                source,
                R.id.bt_save,
                "method 'onViewClicked'");

        // Kept only so unbind can detach the listener.
        viewBtSave = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mJumpString = res.getString(R.string.jump_key);
        target.mCertName = res.getString(R.string.cert_name);
    }

    @Override
    public void unbind() {
        CertActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvNumber = null;
        target.mIvCert = null;

        viewIvCert.setOnClickListener(null);
        viewIvCert = null;

        viewBtSave.setOnClickListener(null);
        viewBtSave = null;

        // Parent bindings are cleared last, mirroring the constructor, which binds them first.
        super.unbind();
    }
}
