/*
 * Binds CreateTeacherActivity's views, click handlers and two permission prompt strings from a
 * view tree, and undoes all of that on unbind. The constructor looks up each required view by id
 * and stores a typed reference in the activity's field. For each clickable view it also keeps the
 * raw View in a private field, so unbind can later detach its listener. Five text views (tv_data,
 * tv_chain, tv_cloud, tv_smart, tv_5g) route clicks to onClickTags, while rl_head, bt_save and
 * iv_add route to onViewClicked with the clicked view. unbind must follow the constructor and may
 * run only once per instance.
 */
package com.selronex.emd.teacher;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selronex.emd.R;
import com.selronex.emd.base.PaddingToolbarActivity_ViewBinding;

public class CreateTeacherActivity_ViewBinding extends PaddingToolbarActivity_ViewBinding {
    /**
     * Held so unbind can clear the activity's fields; it is set to null on unbind, which is how a
     * second call is detected.
     */
    private CreateTeacherActivity target;

    /**
     * Each of these keeps a clickable view found during binding so unbind can remove its listener;
     * each is nulled after that.
     */
    private View view7f090405;
    private View view7f0903da;
    private View view7f0903fe;
    private View view7f090421;
    private View view7f0904ac;
    private View view7f09030c;
    private View view7f0900a5;
    private View view7f09017e;

    /**
     * Uses the window's decor view as the root, so every lookup searches the whole window; the
     * layout must already be set or the required lookups fail.
     */
    public CreateTeacherActivity_ViewBinding(CreateTeacherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateTeacherActivity_ViewBinding(final CreateTeacherActivity target, View source) {
        // The superclass binds its own views first, against the same root.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type; the quoted description names the field in that error message.
        target.mTvProfile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mTvProfile'", TextView.class);
        // The view is fetched once and used twice, cast into the field and given a listener, so
        // the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_data, "field 'mTvData' and method 'onClickTags'");
        target.mTvData = Utils.castView(view, R.id.tv_data, "field 'mTvData'", TextView.class);
        view7f090421 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the re-enable task it posts
        // to the view has run, so a quick double tap reaches onClickTags once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked View to TextView and throws if it is not one;
                // onClickTags receives whichever of the five tag views was tapped.
                target.onClickTags(Utils.castParam(p0, "doClick", 0, "onClickTags", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chain, "field 'mTvChain' and method 'onClickTags'");
        target.mTvChain = Utils.castView(view, R.id.tv_chain, "field 'mTvChain'", TextView.class);
        view7f0903fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTags(Utils.castParam(p0, "doClick", 0, "onClickTags", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cloud, "field 'mTvCloud' and method 'onClickTags'");
        target.mTvCloud = Utils.castView(view, R.id.tv_cloud, "field 'mTvCloud'", TextView.class);
        view7f090405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTags(Utils.castParam(p0, "doClick", 0, "onClickTags", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smart, "field 'mTvSmart' and method 'onClickTags'");
        target.mTvSmart = Utils.castView(view, R.id.tv_smart, "field 'mTvSmart'", TextView.class);
        view7f0904ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTags(Utils.castParam(p0, "doClick", 0, "onClickTags", 0, TextView.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_5g, "field 'mTv5g' and method 'onClickTags'");
        target.mTv5g = Utils.castView(view, R.id.tv_5g, "field 'mTv5g'", TextView.class);
        view7f0903da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTags(Utils.castParam(p0, "doClick", 0, "onClickTags", 0, TextView.class));
            }
        });
        // These views are display-only and get no listener, so unbind only nulls their fields.
        target.mTvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'mTvPersonal'", TextView.class);
        target.mEtDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'mEtDes'", EditText.class);
        target.mRcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'mRcList'", RecyclerView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        // rl_head, bt_save and iv_add have no activity field; the listener and this private
        // reference are their only binding.
        view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
        view7f09030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can tell the three targets
                // apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
        view7f0900a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        view7f09017e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The strings come from the source view's context, so they follow that context's
        // configuration.
        Resources res = source.getContext().getResources();

        // Read once at bind time; later configuration changes do not refresh these fields.
        target.mLocalImg = res.getString(R.string.please_allow_read_local_pictures);
        target.mCamera = res.getString(R.string.please_allow_to_use_camera);
    }

    @Override
    public void unbind() {
        CreateTeacherActivity target = this.target;
        // A repeated unbind, or one after the target was cleared, fails here instead of
        // dereferencing nulled fields further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below so the guard above trips on any later call.
        this.target = null;

        target.mTvProfile = null;
        target.mTvData = null;
        target.mTvChain = null;
        target.mTvCloud = null;
        target.mTvSmart = null;
        target.mTv5g = null;
        target.mTvPersonal = null;
        target.mEtDes = null;
        target.mRcList = null;
        target.mTvNumber = null;
        target.mEtName = null;
        target.mIvHead = null;

        // Each anonymous listener captures the activity, so detaching it stops the view from
        // keeping the activity reachable.
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f0903fe.setOnClickListener(null);
        view7f0903fe = null;
        view7f090405.setOnClickListener(null);
        view7f090405 = null;
        view7f0904ac.setOnClickListener(null);
        view7f0904ac = null;
        view7f0903da.setOnClickListener(null);
        view7f0903da = null;
        view7f09030c.setOnClickListener(null);
        view7f09030c = null;
        view7f0900a5.setOnClickListener(null);
        view7f0900a5 = null;
        view7f09017e.setOnClickListener(null);
        view7f09017e = null;

        // The superclass clears its own bindings last, after this class has released everything it
        // owns.
        super.unbind();
    }
}
