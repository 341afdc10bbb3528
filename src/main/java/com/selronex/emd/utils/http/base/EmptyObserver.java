package com.selronex.emd.utils.http.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 空实现的 Observer: 调用方只覆写关心的回调。
 * Unlike BaseObserver it does not unwrap the envelope, shows no loading and no toast.
 */
public class EmptyObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
