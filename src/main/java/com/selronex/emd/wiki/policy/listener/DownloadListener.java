/*
 * Callbacks for a download: start, completion, integer progress and error.
 */
package com.selronex.emd.wiki.policy.listener;

public interface DownloadListener {
    void onStart();

    void onComplete();

    void onProgress(int progress);

    void onError(Throwable e);
}
