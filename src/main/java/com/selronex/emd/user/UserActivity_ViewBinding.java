/*
 * Binds UserActivity's avatar and fragment container fields and routes taps on iv_chain, through a
 * debouncing listener, to the no-argument onViewClicked. unbind clears those fields and that
 * listener once, throwing on a second call, and then lets the parent binding unbind the toolbar
 * views.
 */
package com.selronex.emd.user;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private UserActivity target;

    /**
     * Keeps the iv_chain view only so unbind can remove its click listener.
     */
    private View view2131296652;

    public UserActivity_ViewBinding(UserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserActivity_ViewBinding(final UserActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'",
                CircleImageView.class);
        target.mFlLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'mFlLayout'",
                FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_chain, "method 'onViewClicked'");
        view2131296652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is not forwarded, because UserActivity's handler serves a
                // single view and takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHead = null;
        target.mFlLayout = null;

        view2131296652.setOnClickListener(null);
        view2131296652 = null;

        super.unbind();
    }
}
