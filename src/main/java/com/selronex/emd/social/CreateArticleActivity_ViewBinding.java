/*
 * Wires CreateArticleActivity's fields to views in its layout and routes taps on the circle label
 * to selectCircle. The constructor looks up each view by id and fails if a required one is
 * missing. unbind reverses that by clearing the fields and the click listener.
 */
package com.selronex.emd.social;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CreateArticleActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CreateArticleActivity target;
    private View view2131297280;

    public CreateArticleActivity_ViewBinding(CreateArticleActivity target) {
        // With no explicit root, views are searched under the window's decor view, so the
        // activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateArticleActivity_ViewBinding(final CreateArticleActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
        target.mTvTitleNumber = Utils.findRequiredViewAsType(source, R.id.tv_title_number, "field 'mTvTitleNumber'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'mTvContentNumber'", TextView.class);
        // One lookup serves both the mTvCircle field and the click handler; the view is kept in
        // view2131297280 so unbind can detach the listener later.
        view = Utils.findRequiredView(source, R.id.tv_circle, "field 'mTvCircle' and method 'selectCircle'");
        target.mTvCircle = Utils.castView(view, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
        view2131297280 = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap calls
        // selectCircle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCircle();
            }
        });
    }

    @Override
    public void unbind() {
        CreateArticleActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtTitle = null;
        target.mTvTitleNumber = null;
        target.mLine = null;
        target.mEtContent = null;
        target.mTvContentNumber = null;
        target.mTvCircle = null;

        view2131297280.setOnClickListener(null);
        view2131297280 = null;

        // The base binding is released last, after this class's own fields and listener are
        // cleared.
        super.unbind();
    }
}
