/*
 * Connects EditUserActivity's annotated fields to the views and string resources of its layout.
 * The constructor looks up each required view by id and casts it to the field's type. The avatar,
 * save button and birthday label also get a DebouncingOnClickListener that forwards to
 * onViewClicked. It then resolves the six strings from the root view's resources. unbind reverses
 * this: it clears the view fields, removes the three click listeners and calls the superclass, and
 * a second call throws because target is already null.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Held only for unbind; null once the bindings are cleared.
     */
    private EditUserActivity target;
    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View viewIvHead;
    private View viewBtSave;
    private View viewTvBirthday;

    public EditUserActivity_ViewBinding(EditUserActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
        super(target, source);
        this.target = target;
        // The description names the field and method bound to this id and goes into the error
        // raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
        this.viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtNike = Utils.findRequiredViewAsType(source, R.id.et_nike, "field 'mEtNike'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'mBtSave' and method 'onViewClicked'");
        target.mBtSave = Utils.castView(view, R.id.bt_save, "field 'mBtSave'", Button.class);
        this.viewBtSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onViewClicked'");
        target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        this.viewTvBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvGithub = Utils.findRequiredViewAsType(source, R.id.tv_github, "field 'mTvGithub'", TextView.class);
        target.mEtGist = Utils.findRequiredViewAsType(source, R.id.et_gist, "field 'mEtGist'", EditText.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Strings come from the root view's context resources, so they follow that context's
        // configuration.
        target.mEditInfo = res.getString(R.string.edit_info);
        target.mLocalImg = res.getString(R.string.please_allow_read_local_pictures);
        target.mCamera = res.getString(R.string.please_allow_to_use_camera);
        target.mUpdateLoading = res.getString(R.string.update_loading);
        target.mModifySuccess = res.getString(R.string.modify_success);
        target.mNickNameEmpty = res.getString(R.string.nikename_cannot_be_empty);
    }

    public void unbind() {
        EditUserActivity target = this.target;
        // Reached on a second unbind call, after target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvHead = null;
        target.mEtNike = null;
        target.mBtSave = null;
        target.mEtAddress = null;
        target.mTvBirthday = null;
        target.mTvGithub = null;
        target.mEtGist = null;
        this.viewIvHead.setOnClickListener(null);
        this.viewIvHead = null;
        this.viewBtSave.setOnClickListener(null);
        this.viewBtSave = null;
        this.viewTvBirthday.setOnClickListener(null);
        this.viewTvBirthday = null;
        // Parent bindings are released only after this class's own fields and listeners.
        super.unbind();
    }
}
