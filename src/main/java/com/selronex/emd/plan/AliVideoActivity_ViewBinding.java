/*
 * Butter Knife binding that sets AliVideoActivity's player field from the layout and clears it on
 * unbind.
 */
package com.selronex.emd.plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.selronex.emd.R;

public class AliVideoActivity_ViewBinding implements Unbinder {
    private AliVideoActivity target;

    public AliVideoActivity_ViewBinding(AliVideoActivity target) {
        // Without a source view, the player is looked up in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AliVideoActivity_ViewBinding(AliVideoActivity target, View source) {
        this.target = target;

        target.mVideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideo'", AliyunVodPlayerView.class);
    }

    @Override
    public void unbind() {
        AliVideoActivity target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideo = null;
    }
}
