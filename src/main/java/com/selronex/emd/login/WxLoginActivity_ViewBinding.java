/*
 * Connects WxLoginActivity to its layout. It stores iv_check, ll_back and bt_skip into the
 * activity's fields and gives seven views a click listener that forwards to onViewClicked. It also
 * loads two strings from the root view's resources. Each clickable view is kept in a field so
 * unbind can detach its listener, and a lookup fails if a required view is missing or of the wrong
 * type.
 */
package com.selronex.emd.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;

public class WxLoginActivity_ViewBinding implements Unbinder {
    private WxLoginActivity target;

    /**
     * Views holding click listeners, kept so unbind can clear them; the first three are also bound
     * into the activity.
     */
    private View view7f09018d;
    private View view7f0901fb;
    private View view7f0900a9;
    private View view7f0900af;
    private View view7f090485;
    private View view7f0903ef;
    private View view7f09042e;

    /**
     * Uses the window's decor view as the search root.
     */
    @UiThread
    public WxLoginActivity_ViewBinding(WxLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and clickable is found once, then cast to the field's type.
        view = Utils.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewClicked'");
        target.mIvCheck = Utils.castView(view, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
        view7f09018d = view;
        // The listener drops a click that arrives while an earlier one from any such listener
        // awaits its posted reset, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onViewClicked'");
        target.mLlBack = Utils.castView(view, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        view7f0901fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_skip, "field 'mBtSkip' and method 'onViewClicked'");
        target.mBtSkip = Utils.castView(view, R.id.bt_skip, "field 'mBtSkip'", Button.class);
        view7f0900a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // bt_wx, tv_phone, tv_aware and tv_describe have no field; they only forward clicks.
        view = Utils.findRequiredView(source, R.id.bt_wx, "method 'onViewClicked'");
        view7f0900af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
        view7f090485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aware, "method 'onViewClicked'");
        view7f0903ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_describe, "method 'onViewClicked'");
        view7f09042e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // mNotWx and mUserAgreement come from the resources of the root view's context.
        Resources res = source.getContext().getResources();
        target.mNotWx = res.getString(R.string.you_haven_installed_wechat);
        target.mUserAgreement = res.getString(R.string.please_agree_to_the_user_agreement);
    }

    @Override
    @CallSuper
    public void unbind() {
        WxLoginActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvCheck = null;
        target.mLlBack = null;
        target.mBtSkip = null;

        // Clearing each listener drops its captured reference to the activity.
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f090485.setOnClickListener(null);
        view7f090485 = null;
        view7f0903ef.setOnClickListener(null);
        view7f0903ef = null;
        view7f09042e.setOnClickListener(null);
        view7f09042e = null;
    }
}
