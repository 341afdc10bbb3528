/*
 * Connects a GroupChatActivity to its layout. The constructor finds each required view in the
 * source hierarchy and stores the typed ones in the activity's fields. It gives seven views
 * debounced click listeners that all route to the activity's single onViewClicked handler, then
 * loads two resource strings into the activity. The parent binding is set up first in construction
 * and released last in unbind. unbind reverses the view work, nulling the activity's view fields
 * and detaching every listener, and can succeed only once per binding.
 */
package com.selronex.emd.chat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class GroupChatActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    /**
     * Held until unbind; a null value is how unbind recognises a binding that was already cleared.
     */
    private GroupChatActivity target;

    /**
     * Each of these View fields keeps a clicked view so unbind can detach its listener; the five
     * row views (learn, member, sign, notice, award) are kept only for that and have no field on
     * the activity.
     */
    private View viewIvBanner;

    private View viewIvImage;

    private View viewLlLearn;

    private View viewLlMember;

    private View viewLlSign;

    private View viewLlNotice;

    private View viewLlAward;

    public GroupChatActivity_ViewBinding(GroupChatActivity target) {
        // The window's decor view is the search root, so every id below may sit anywhere in the
        // activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GroupChatActivity_ViewBinding(GroupChatActivity target, View source) {
        // The parent constructor runs first, so the inherited toolbar bindings exist before this
        // class adds its own.
        super(target, source);
        this.target = target;

        View view;
        // The description string is used only in the exception message that findRequiredView
        // throws when the id is absent or the view has the wrong type.
        target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mPoint = Utils.findRequiredView(source, R.id.point, "field 'mPoint'");
        // The banner view is both a field and a click source, so it is found once untyped, cast to
        // ImageView for the field, and the same View object is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onViewClicked'");
        target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        viewIvBanner = view;
        // Every listener forwards to the same onViewClicked, which must tell the sources apart by
        // the view passed in. The debouncing base class ignores a tap that arrives before the
        // previous one has finished dispatching.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mBtImage' and method 'onViewClicked'");
        target.mBtImage = Utils.castView(view, R.id.iv_image, "field 'mBtImage'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        // These rows are required to exist even though the activity holds no reference to them;
        // only their click handling is wired.
        view = Utils.findRequiredView(source, R.id.ll_learn, "method 'onViewClicked'");
        viewLlLearn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member, "method 'onViewClicked'");
        viewLlMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
        viewLlSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_notice, "method 'onViewClicked'");
        viewLlNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_award, "method 'onViewClicked'");
        viewLlAward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The strings come from the source view's context, so they follow that context's locale
        // and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mJumpString = res.getString(R.string.jump_key);
        target.mCamera = res.getString(R.string.please_allow_to_use_camera);
    }

    @Override
    public void unbind() {
        GroupChatActivity target = this.target;
        // A second unbind on the same binding throws here instead of dereferencing the
        // already-nulled view fields below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view fields are nulled; mJumpString and mCamera stay set on the activity.
        target.mEtSend = null;
        target.mRcList = null;
        target.mPoint = null;
        target.mIvBanner = null;
        target.mBtImage = null;
        target.mSwRefresh = null;

        // Removing each listener drops the anonymous class that captured target, so the views stop
        // holding a path back to the activity.
        viewIvBanner.setOnClickListener(null);
        viewIvBanner = null;
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;
        viewLlLearn.setOnClickListener(null);
        viewLlLearn = null;
        viewLlMember.setOnClickListener(null);
        viewLlMember = null;
        viewLlSign.setOnClickListener(null);
        viewLlSign = null;
        viewLlNotice.setOnClickListener(null);
        viewLlNotice = null;
        viewLlAward.setOnClickListener(null);
        viewLlAward = null;

        super.unbind();
    }
}
