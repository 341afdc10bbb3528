/*
 * Binds AuditTeacherActivity's fields to views under a source view and sends clicks on bt_msg to
 * onViewClicked. The base class binding runs first, then the lookups, and a missing or wrongly
 * typed view throws. unbind clears the fields, removes the listener and then unbinds the base
 * class, and it may be called only once.
 */
package com.selronex.emd.teacher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class AuditTeacherActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private AuditTeacherActivity target;

    /**
     * Kept so unbind can detach the click listener from bt_msg.
     */
    private View view7f09009c;

    public AuditTeacherActivity_ViewBinding(AuditTeacherActivity target) {
        // Looks views up under the window's decor view, so the content layout must already be set.
        this(target, target.getWindow()
                .getDecorView());
    }

    public AuditTeacherActivity_ViewBinding(final AuditTeacherActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
        View view;
        // One lookup serves both the mBtMsg field and the click handler.
        view = Utils.findRequiredView(source, R.id.bt_msg, "field 'mBtMsg' and method 'onViewClicked'");
        // The view is cast to Button, and this throws if the layout's bt_msg is of another type.
        target.mBtMsg = Utils.castView(view, R.id.bt_msg, "field 'mBtMsg'", Button.class);
        view7f09009c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AuditTeacherActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImg = null;
        target.mTvHint = null;
        target.mTvService = null;
        target.mBtMsg = null;

        // Removes the listener so the button no longer calls into the closed activity.
        view7f09009c.setOnClickListener(null);
        view7f09009c = null;

        super.unbind();
    }
}
