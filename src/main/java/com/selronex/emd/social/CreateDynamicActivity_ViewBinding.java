/*
 * Wires CreateDynamicActivity's views and string resources and routes taps on the circle label to
 * selectCircle. The constructor resolves the grid, circle label and content field by id and fails
 * if one is missing. It also loads the two strings bound with @BindString. unbind clears the view
 * fields and the click listener and refuses to run twice.
 */
package com.selronex.emd.social;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class CreateDynamicActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private CreateDynamicActivity target;
    private View view2131297280;

    public CreateDynamicActivity_ViewBinding(CreateDynamicActivity target) {
        // Without an explicit root the decor view is searched, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CreateDynamicActivity_ViewBinding(final CreateDynamicActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_circle, "field 'mTvCircle' and method 'selectCircle'");
        target.mTvCircle = Utils.castView(view, R.id.tv_circle, "field 'mTvCircle'", TextView.class);
        // Kept so unbind can detach the debounced listener installed here.
        view2131297280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCircle();
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);

        // The @BindString fields are read once, at bind time, from the source view's resources.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mCamera = resources.getString(R.string.please_allow_to_use_camera);
        target.mJumpString = resources.getString(R.string.jump_key);
    }

    @Override
    public void unbind() {
        CreateDynamicActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mTvCircle = null;
        target.mEtContent = null;

        // Only view references and the listener are released; the string fields stay set.
        view2131297280.setOnClickListener(null);
        view2131297280 = null;

        super.unbind();
    }
}
