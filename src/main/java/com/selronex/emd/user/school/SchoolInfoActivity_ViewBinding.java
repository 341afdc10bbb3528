/*
 * Binds a SchoolInfoActivity's views from a source view and wires up its click handling. The
 * constructor looks up each required view by id and stores seven of them in the activity's fields.
 * It attaches a DebouncingOnClickListener to six views, and each listener forwards the tap to the
 * activity's onViewClicked. Each clickable view is also kept in a field here so that unbind can
 * detach its listener later. The superclass binding runs before the activity's fields are set, and
 * it is unbound only after they are cleared.
 */
package com.selronex.emd.user.school;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class SchoolInfoActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    /**
     * Non-null from construction until unbind, which uses null to mean the bindings are already
     * cleared.
     */
    private SchoolInfoActivity target;

    /**
     * These clickable views are held only so unbind can remove their listeners. For the three that
     * also back activity fields, this is the same object as the field.
     */
    private View view7f09044e;
    private View view7f0901c7;
    private View view7f0901c9;
    private View view7f09008f;
    private View view7f0904ff;
    private View view7f090500;

    public SchoolInfoActivity_ViewBinding(SchoolInfoActivity target) {
        // Searches from the window's decor view, so each id below may be anywhere in the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SchoolInfoActivity_ViewBinding(final SchoolInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws with the quoted description in its message if the id is absent or the view has
        // another type, so renaming or retyping these ids in the layout breaks binding when the
        // screen opens.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
        target.mTvCollege = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'mTvCollege'", EditText.class);
        target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", EditText.class);
        View view;
        // One lookup serves both the activity field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClicked'");
        target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        view7f09044e = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_name, "field 'mIvName' and method 'onViewClicked'");
        target.mIvName = Utils.castView(view, R.id.iv_name, "field 'mIvName'", ImageView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_number, "field 'mIvNumber' and method 'onViewClicked'");
        target.mIvNumber = Utils.castView(view, R.id.iv_number, "field 'mIvNumber'", ImageView.class);
        view7f0901c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button has no field and calls the no-argument onViewClicked. The other five
        // pass the clicked view, so the activity can tell them apart by id.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // v_college and v_subject serve only as click targets and get no field.
        view = Utils.findRequiredView(source, R.id.v_college, "method 'onViewClicked'");
        view7f0904ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_subject, "method 'onViewClicked'");
        view7f090500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SchoolInfoActivity target = this.target;
        // A null target means unbind already ran. Throwing here stops the listener removals below
        // from calling setOnClickListener on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields and the listeners drops this binding's references between the
        // activity and its view tree.
        target.mEtName = null;
        target.mEtNumber = null;
        target.mTvCollege = null;
        target.mTvSubject = null;
        target.mTvGrade = null;
        target.mIvName = null;
        target.mIvNumber = null;

        view7f09044e.setOnClickListener(null);
        view7f09044e = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
        view7f0904ff.setOnClickListener(null);
        view7f0904ff = null;
        view7f090500.setOnClickListener(null);
        view7f090500 = null;

        // The superclass is released last, after this class has cleared its own bindings.
        super.unbind();
    }
}
