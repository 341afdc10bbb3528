/*
 * Binds ReceiveCouponActivity's list, its history button and the button's click handler to views
 * found under a root view, and undoes all of this in unbind. The binding keeps the target and the
 * button so that unbind can null the fields and detach the listener. A second unbind call throws.
 */
package com.selronex.emd.user.coupon;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class ReceiveCouponActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    private ReceiveCouponActivity target;

    /**
     * Kept only so that unbind can clear the history button's listener.
     */
    private View view7f090096;

    @UiThread
    public ReceiveCouponActivity_ViewBinding(ReceiveCouponActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiveCouponActivity_ViewBinding(final ReceiveCouponActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        // One lookup serves both the field and the click method, so the field and the listener
        // always refer to the same view.
        view = Utils.findRequiredView(source, R.id.bt_history, "field 'mBtHistory' and method 'onViewClicked'");
        // castView checks that the found view is a Button and throws otherwise.
        target.mBtHistory = Utils.castView(view, R.id.bt_history, "field 'mBtHistory'", Button.class);
        view7f090096 = view;
        // Debounced, so a rapid double tap opens the coupon list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveCouponActivity target = this.target;
        // A second unbind throws instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mBtHistory = null;

        // Detaches the listener before dropping the view, so the button no longer refers to the
        // activity.
        view7f090096.setOnClickListener(null);
        view7f090096 = null;

        super.unbind();
    }
}
