/*
 * Binds UserChatListActivity's tab strip and pager from the window's views after the toolbar
 * binding. unbind clears them and throws if the binding was already cleared.
 */
package com.selronex.emd.chat;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserChatListActivity_ViewBinding extends ToolbarActivity_ViewBinding {

    private UserChatListActivity target;

    public UserChatListActivity_ViewBinding(UserChatListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserChatListActivity_ViewBinding(UserChatListActivity target, View source) {
        super(target, source);
        this.target = target;

        // Both views are required; a missing id or a view of the wrong type throws here, before
        // init can use them.
        target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        UserChatListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMgIndicator = null;
        target.mVpPager = null;

        // The parent's fields are released only after this class's own.
        super.unbind();
    }
}
