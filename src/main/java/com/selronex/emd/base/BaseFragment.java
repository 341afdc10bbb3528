package com.selronex.emd.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayout(), binds it with ButterKnife, then init(). A fragment with
 * @Subscribe methods is registered on the default EventBus before init unless onRegister() says
 * false. Setting mReLoad makes onReLoad() run when the fragment is resumed or shown again.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected boolean mReLoad;

    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onRegister()) {
            BaseActivity.registerEventBus(this);
        }
        init();
    }

    @LayoutRes
    protected abstract int getLayout();

    protected void init() {
    }

    /**
     * @return false to stay off the EventBus even with @Subscribe methods
     */
    protected boolean onRegister() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReLoad && !isHidden()) {
            onReLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mReLoad && isResumed()) {
            onReLoad();
        }
    }

    /**
     * Runs while mReLoad is set; subclasses reload their data after super.
     */
    protected void onReLoad() {
        mReLoad = false;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BaseActivity.unregisterEventBus(this);
        super.onDestroy();
    }
}
