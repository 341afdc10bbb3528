package com.selronex.emd.utils.view;

/**
 * 网络请求时的加载框, 由 Activity 基类实现, BaseObserver / WeObserver 通过 instanceof 调用。
 */
public interface LoadListener {

    void onStartLoad();

    void onStopLoad();

    boolean isShowing();
}
