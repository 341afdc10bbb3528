// Stand-in for Umeng share 7.x: builds and sends one share. share() reports onStart, then onError
// as the SDK does when the platform's app is missing ("没有安装应用"); the stand-in speaks no
// platform protocol, so with the app present it fails too. open() shows the share panel with the
// display list and shares to the platform picked. Callbacks come on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity mActivity;
    private Object mMedia;
    private SHARE_MEDIA mPlatform;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA platform = mPlatform;
        final UMShareListener listener = mListener;
        final boolean installed = UMShareAPI.isAppInstalled(mActivity, platform);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            listener.onStart(platform);
            if (!installed) {
                listener.onError(platform, new Throwable("错误码：2008 错误信息：没有安装应用"));
            } else {
                listener.onError(platform, new Throwable("错误码：2000 错误信息：分享失败"));
            }
        });
    }

    public void open() {
        if (mActivity == null || mActivity.isFinishing() || mDisplayList.length == 0) {
            return;
        }
        final SHARE_MEDIA[] list = mDisplayList;
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) {
            names[i] = list[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到")
                .setItems(names, (dialog, which) -> {
                    setPlatform(list[which]);
                    share();
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
