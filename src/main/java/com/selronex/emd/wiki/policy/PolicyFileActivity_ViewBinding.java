/*
 * Binds PolicyFileActivity's frame layout by view id and reads the storage-permission rationale
 * string from resources into mStorage; unbind clears the layout field and then the inherited
 * toolbar bindings.
 */
package com.selronex.emd.wiki.policy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

/**
 * PolicyFileActivity
 */
public class PolicyFileActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private PolicyFileActivity target;

    @UiThread
    public PolicyFileActivity_ViewBinding(PolicyFileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyFileActivity_ViewBinding(PolicyFileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'", FrameLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved once at bind time through the source view's context, so the text follows that
        // context's locale and configuration.
        target.mStorage = res.getString(R.string.allows_the_use_of_storage_please);
    }

    @Override
    public void unbind() {
        PolicyFileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view field is cleared; mStorage keeps its string after unbind.
        target.mFlLayout = null;

        super.unbind();
    }
}
