/*
 * Binds a SingleChatActivity to its message list, refresh layout, input box and image button, and
 * wires the image button's debounced click to the activity's onViewClicked. It also copies two
 * resource strings into the activity. unbind undoes this once, nulling the view fields and
 * removing the listener before the parent binding is released.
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

public class SingleChatActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private SingleChatActivity target;

    /**
     * Kept only so unbind can remove the listener from the image view.
     */
    private View viewIvImage;

    public SingleChatActivity_ViewBinding(SingleChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SingleChatActivity_ViewBinding(SingleChatActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
        // Looked up untyped once so the same view serves as both the ImageView field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mBtImage' and method 'onViewClicked'");
        target.mBtImage = Utils.castView(view, R.id.iv_image, "field 'mBtImage'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These values come from resources rather than views, so unbind leaves them in place.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mJumpString = res.getString(R.string.jump_key);
        target.mCamera = res.getString(R.string.please_allow_to_use_camera);
    }

    @Override
    public void unbind() {
        SingleChatActivity target = this.target;
        // Calling unbind twice throws here rather than failing later on the nulled viewIvImage.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
        target.mEtSend = null;
        target.mBtImage = null;

        viewIvImage.setOnClickListener(null);
        viewIvImage = null;

        // The parent's toolbar bindings are released only after this class's own fields.
        super.unbind();
    }
}
