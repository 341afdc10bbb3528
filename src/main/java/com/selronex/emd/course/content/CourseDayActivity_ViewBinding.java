/*
 * Connects CourseDayActivity to its layout. The constructor finds the purchase button, the list
 * and the subtitle, and routes button clicks to onViewClicked. It also reads the trial title
 * suffix string. unbind clears the views and detaches the click listener.
 */
package com.selronex.emd.course.content;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CourseDayActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CourseDayActivity target;

    private View btPurchaseView;

    @UiThread
    public CourseDayActivity_ViewBinding(CourseDayActivity target) {
        // The window's decor view is the root, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDayActivity_ViewBinding(CourseDayActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The button is found once and then cast, so the same view serves both the field and the
        // click binding. It is kept in btPurchaseView for unbind.
        view = Utils.findRequiredView(source, R.id.bt_purchase, "field 'mBtPurchase' and method 'onViewClicked'");
        target.mBtPurchase = Utils.castView(view, R.id.bt_purchase, "field 'mBtPurchase'", Button.class);
        btPurchaseView = view;
        // DebouncingOnClickListener ignores clicks that come too quickly after the one before, so
        // a double tap opens the order screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);

        Context context = source.getContext();

        // The string is read once, and unbind leaves it in place.
        target.mTry = context.getResources().getString(R.string.title_try);
    }

    @Override
    public void unbind() {
        CourseDayActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mBtPurchase = null;
        target.mRcList = null;
        target.mTvSubTitle = null;

        // Removing the listener stops the button from keeping a reference to the activity after
        // unbind.
        btPurchaseView.setOnClickListener(null);
        btPurchaseView = null;

        super.unbind();
    }
}
