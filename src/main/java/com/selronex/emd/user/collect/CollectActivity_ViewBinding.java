/*
 * Binds the list and tab views and seven string resources onto CollectActivity's fields, after the
 * toolbar base binding has run. On unbind it clears only the two view fields.
 */
package com.selronex.emd.user.collect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class CollectActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private CollectActivity target;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // This form binds against the window's decor view, so the content layout must already be set
    // when it is called.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(CollectActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type.
    target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCourse = res.getString(R.string.course);
    target.mArticle = res.getString(R.string.article);
    target.mInfo = res.getString(R.string.info);
    target.mPolicy = res.getString(R.string.policy);
    target.mCompany = res.getString(R.string.company);
    target.mMentor = res.getString(R.string.mentor);
    target.mEncyclopedia = res.getString(R.string.encyclopedia);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcList = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
