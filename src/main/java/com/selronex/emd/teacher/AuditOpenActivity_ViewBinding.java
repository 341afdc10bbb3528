/*
 * Connects AuditOpenActivity's annotated fields to views found under a source view, and sends
 * clicks on bt_submit to onViewClicked. The constructor runs the base class binding first and then
 * looks up each view, and a missing view throws right away. unbind undoes this in reverse: it
 * clears the fields, detaches the click listener and then unbinds the base class. unbind may be
 * called only once.
 */
package com.selronex.emd.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class AuditOpenActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private AuditOpenActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view7f0900ab;

    public AuditOpenActivity_ViewBinding(AuditOpenActivity target) {
        // With no explicit source, views are looked up under the activity window's decor view, so
        // the layout must already be set.
        this(target, target.getWindow()
                .getDecorView());
    }

    public AuditOpenActivity_ViewBinding(final AuditOpenActivity target, View source) {
        // The base class binds its own views first, before this class looks up the ones it adds.
        super(target, source);

        this.target = target;

        target.mSwOpen = Utils.findRequiredViewAsType(source, R.id.sw_open, "field 'mSwOpen'", SwitchButton.class);
        target.mEtLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'mEtLink'", EditText.class);
        target.mRlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'mRlLink'", RelativeLayout.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        view7f0900ab = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not send the
        // application twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AuditOpenActivity target = this.target;
        // A second unbind fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwOpen = null;
        target.mEtLink = null;
        target.mRlLink = null;
        target.mEtText = null;
        target.mTvNumber = null;

        // Detaching the listener stops the button from holding a reference to the finished
        // activity through the callback.
        view7f0900ab.setOnClickListener(null);
        view7f0900ab = null;

        // The base class bindings are released last, in the opposite order to the constructor.
        super.unbind();
    }
}
