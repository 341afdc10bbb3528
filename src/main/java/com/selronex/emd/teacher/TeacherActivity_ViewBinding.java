/*
 * Binds TeacherActivity's views from a view tree, attaches debounced click handlers and reads four
 * strings from resources; unbind releases all of it and may be called only once. Each view that
 * gets a handler is fetched once, cast into its field where one exists, and kept in a private View
 * field so unbind can remove the listener. Clicks on bt_add go to the no-argument onViewClicked.
 * Clicks on iv_problem, tv_des, tv_focus, tv_more, bt_create and bt_chat go to onViewClicked with
 * the clicked view, so that handler must tell them apart by the view. The superclass binds its own
 * views first and is unbound last.
 */
package com.selronex.emd.teacher;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    /**
     * Null after unbind; the check on this field is what makes a second unbind fail.
     */
    private TeacherActivity target;

    /**
     * Private references to each view given a listener, used only by unbind and nulled there.
     */
    private View view7f090083;
    private View view7f0901cd;
    private View view7f090447;
    private View view7f09042a;
    private View view7f090093;
    private View view7f09008b;
    private View view7f090476;

    public TeacherActivity_ViewBinding(TeacherActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole window and the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If bt_add is missing or is not a Button, findRequiredView or castView throws
        // IllegalStateException with this description in the message.
        view = Utils.findRequiredView(source, R.id.bt_add, "field 'mBtAdd' and method 'onViewClicked'");
        target.mBtAdd = Utils.castView(view, R.id.bt_add, "field 'mBtAdd'", Button.class);
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument overload, so the handler does not learn which view was
                // clicked.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_problem, "field 'mIvProblem' and method 'onViewClicked'");
        target.mIvProblem = Utils.castView(view, R.id.iv_problem, "field 'mIvProblem'", ImageView.class);
        view7f0901cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0 lets the shared handler branch on the clicked view.
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener only need their fields nulled on unbind.
        target.mVpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mVpPager'", ViewPager.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_des, "field 'mTvDes' and method 'onViewClicked'");
        target.mTvDes = Utils.castView(view, R.id.tv_des, "field 'mTvDes'", TextView.class);
        view7f09042a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus' and method 'onViewClicked'");
        target.mTvFocus = Utils.castView(view, R.id.tv_focus, "field 'mTvFocus'", TextView.class);
        view7f090447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlWelfare = Utils.findRequiredViewAsType(source, R.id.rl_welfare, "field 'mRlWelfare'", RelativeLayout.class);
        target.mRlPoint = Utils.findRequiredViewAsType(source, R.id.rl_point, "field 'mRlPoint'", RelativeLayout.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        target.mTvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'mTvCourse'", TextView.class);
        target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
        target.mIvTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
        target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
        target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a TextView, so bt_number may be any TextView in the layout, including a Button,
        // because Button extends TextView.
        target.mBtNumber = Utils.findRequiredViewAsType(source, R.id.bt_number, "field 'mBtNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_create, "field 'mBtCreate' and method 'onViewClicked'");
        target.mBtCreate = Utils.castView(view, R.id.bt_create, "field 'mBtCreate'", Button.class);
        view7f090093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mMgIndicator = Utils.findRequiredViewAsType(source, R.id.mg_indicator, "field 'mMgIndicator'", MagicIndicator.class);
        // bt_chat has no field in the activity; apart from the listener, this private reference is
        // its only binding.
        view = Utils.findRequiredView(source, R.id.bt_chat, "method 'onViewClicked'");
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The resources come from the source view's context, so the strings match that context's
        // configuration at bind time.
        Resources res = source.getContext().getResources();

        // Read once into fields; they are not reloaded if the configuration changes later.
        target.mCourse = res.getString(R.string.his_course);
        target.mArticle = res.getString(R.string.his_article);
        target.mTitle = res.getString(R.string.home_page);
        target.mFans = res.getString(R.string.fans);
    }

    @Override
    public void unbind() {
        TeacherActivity target = this.target;
        // Fails fast on a repeated call instead of dereferencing nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later unbind trips the check above.
        this.target = null;

        target.mBtAdd = null;
        target.mIvProblem = null;
        target.mVpPager = null;
        target.mIvHead = null;
        target.mTvInfo = null;
        target.mTvDes = null;
        target.mTvFocus = null;
        target.mRlWelfare = null;
        target.mRlPoint = null;
        target.mTvPoint = null;
        target.mRlHead = null;
        target.mTvFans = null;
        target.mTvCourse = null;
        target.mIvOne = null;
        target.mIvTwo = null;
        target.mTvOne = null;
        target.mTvTwo = null;
        target.mTvMore = null;
        target.mBtNumber = null;
        target.mBtCreate = null;
        target.mMgIndicator = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // captures the activity.
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f0901cd.setOnClickListener(null);
        view7f0901cd = null;
        view7f09042a.setOnClickListener(null);
        view7f09042a = null;
        view7f090447.setOnClickListener(null);
        view7f090447 = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
        view7f090093.setOnClickListener(null);
        view7f090093 = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;

        // The superclass releases its bindings after this class has released its own.
        super.unbind();
    }
}
