/*
 * Empty defaults for DownloadListener leave subclasses to implement only onComplete.
 */
package com.selronex.emd.wiki.policy.listener;

public abstract class BaseDownListener implements DownloadListener {

    public long mlength;

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
