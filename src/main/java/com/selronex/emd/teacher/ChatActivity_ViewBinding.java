/*
 * Connects ChatActivity's annotated fields to its layout. The list, refresh layout, input and
 * image button are looked up by id and cast, and the two bound strings are read from resources.
 * The image button also gets a debounced click listener that forwards to onViewClicked. unbind
 * clears those fields and the listener, and a second call throws.
 */
package com.selronex.emd.teacher;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

public class ChatActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private ChatActivity target;

    private View viewIvImage;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing id or a view of another type makes the lookup fail with the quoted field name
        // in its message.
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mSwRefresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'mSwRefresh'", SwipeRefreshLayout.class);
        target.mEtSend = Utils.findRequiredViewAsType(source, R.id.et_send, "field 'mEtSend'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mBtImage' and method 'onViewClicked'");
        target.mBtImage = Utils.castView(view, R.id.iv_image, "field 'mBtImage'", ImageView.class);
        viewIvImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mJumpString = res.getString(R.string.jump_key);
        target.mCamera = res.getString(R.string.please_allow_to_use_camera);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // A null target shows that unbind already ran, so it can only run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRcList = null;
        target.mSwRefresh = null;
        target.mEtSend = null;
        target.mBtImage = null;

        // viewIvImage is kept only so its click listener can be removed here.
        viewIvImage.setOnClickListener(null);
        viewIvImage = null;

        super.unbind();
    }
}
