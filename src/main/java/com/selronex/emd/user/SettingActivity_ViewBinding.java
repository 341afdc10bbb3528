/*
 * Connects SettingActivity's annotated fields and click handler to its layout. The constructor
 * first lets the parent binding handle the toolbar views, then finds each required view, fills the
 * switch and text fields, and gives seven views a debouncing click listener that forwards to
 * onViewClicked, keeping each of those views in its own field. unbind reverses this exactly once:
 * it drops the target, nulls the activity's view fields, detaches every click listener and finally
 * lets the parent unbind. The version hint string is resolved from resources at bind time.
 */
package com.selronex.emd.user;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.ToolbarActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private SettingActivity target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener:
     * view2131297497 holds tv_version, view2131297361 tv_hint, view2131297088 rl_user,
     * view2131297068 rl_privacy, view2131297089 rl_version, view2131296416 bt_out and
     * view2131297076 rl_service.
     */
    private View view2131296416;

    private View view2131297068;

    private View view2131297076;

    private View view2131297088;

    private View view2131297089;

    private View view2131297361;

    private View view2131297497;

    /**
     * Uses the activity window's decor view as the root in which every id is searched.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The findRequired helpers throw when an id is missing or its view has the wrong type; the
        // description string names the field or method in that error.
        target.mSwPush = Utils.findRequiredViewAsType(source, R.id.sw_push, "field 'mSwPush'",
                SwitchButton.class);
        // tv_version is both a field and a click source, so it is found once, cast for mTvVersion
        // and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onViewClicked'");
        target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view2131297497 = view;
        // DebouncingOnClickListener ignores further taps until a re-enable posted to the main
        // thread has run, then calls doClick, which passes the clicked view on so onViewClicked
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hint, "field 'mTvHint' and method 'onViewClicked'");
        target.mTvHint = Utils.castView(view, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user, "method 'onViewClicked'");
        view2131297088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_privacy, "method 'onViewClicked'");
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_version, "method 'onViewClicked'");
        view2131297089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_out, "method 'onViewClicked'");
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service, "method 'onViewClicked'");
        view2131297076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The hint string is read once from the source view's context resources; unbind leaves it
        // in place because it holds no view.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mVersionHint = res.getString(R.string.the_latest_version);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails fast instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwPush = null;
        target.mTvVersion = null;
        target.mTvHint = null;

        // Listeners are removed before the fields are nulled, since each field is this binding's
        // only reference to its clicked view.
        view2131297497.setOnClickListener(null);
        view2131297497 = null;
        view2131297361.setOnClickListener(null);
        view2131297361 = null;
        view2131297088.setOnClickListener(null);
        view2131297088 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
        view2131297076.setOnClickListener(null);
        view2131297076 = null;
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131297089.setOnClickListener(null);
        view2131297089 = null;

        super.unbind();
    }
}
