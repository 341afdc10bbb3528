/*
 * Binds PaddingToolbarActivity's views. The superclass constructor binds the toolbar fields first,
 * then this one looks up the optional app bar in the same source view. unbind clears the app bar
 * before the superclass clears the rest, and a second unbind throws.
 */
package com.selronex.emd.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.selronex.emd.R;

/**
 * Adds the optional app bar (R.id.app_bar) to the toolbar bindings.
 */
public class PaddingToolbarActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private PaddingToolbarActivity target;

    @UiThread
    public PaddingToolbarActivity_ViewBinding(PaddingToolbarActivity target) {
        // An activity binds against its whole decor view, so ids anywhere in its content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaddingToolbarActivity_ViewBinding(PaddingToolbarActivity target, View source) {
        super(target, source);

        this.target = target;

        // Not every padded screen has an app bar, so this one is optional.
        target.mAppBar = Utils.findOptionalViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaddingToolbarActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The field is cleared before super.unbind(), which clears the toolbar fields.
        target.mAppBar = null;

        super.unbind();
    }
}
