/*
 * Wraps the UMeng social share API for an Activity: each method builds one media object and hands
 * it to a ShareAction along with the caller's listener. Link shares wrap the URL, title and
 * summary in a UMWeb. Its thumbnail comes from the image URL when one is given, otherwise from a
 * drawable resource id. Methods that take one SHARE_MEDIA call share() to send straight to that
 * platform. Methods that take an array call open() to show the library's share board, limited to
 * those platforms. No fields are kept, and results reach the caller only through the listener.
 */
package com.selronex.emd.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * Shares a link directly to one platform with no share board; the thumbnail rule is the same
     * as in the board-based link overload below.
     */
    public static void shareWithoutPanel(Activity activity,
                                         String url,
                                         String title,
                                         String summary,
                                         String imageUrl,
                                         int image,
                                         SHARE_MEDIA platform,
                                         UMShareListener listener) {
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(summary);
        // A null or empty imageUrl falls back to the resource id, so a caller without a remote
        // image must still pass a valid drawable id.
        if (TextUtils.isEmpty(imageUrl)) {
            umWeb.setThumb(new UMImage(activity, image));
        } else {
            umWeb.setThumb(new UMImage(activity, imageUrl));
        }
        // share() sends at once to the single platform set here.
        new ShareAction(activity)
                .withMedia(umWeb)
                .setPlatform(platform)
                .setCallback(listener).share();
    }

    /**
     * 分享链接
     *
     * @param activity
     * @param url      链接url
     * @param title    分享标题
     * @param summary  分享摘要
     * @param imageUrl 图片URL
     * @param image    R.mipmap标识
     * @param platform 第三方平台
     * @param listener  回调监听器
     */
    public static void share(Activity activity,
                             String url,
                             String title,
                             String summary,
                             String imageUrl,
                             int image,
                             SHARE_MEDIA[] platform,
                             UMShareListener listener) {
        //设置分享封面
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setDescription(summary);
        // Same thumbnail fallback as the direct overload: the resource id is used only when
        // imageUrl is null or empty.
        if (TextUtils.isEmpty(imageUrl)) {
            umWeb.setThumb(new UMImage(activity, image));
        } else {
            umWeb.setThumb(new UMImage(activity, imageUrl));
        }
        // setDisplayList limits the board to the given platforms, and open() shows it, so the
        // share happens only after the user picks one.
        new ShareAction(activity)
                .withMedia(umWeb)
                .setDisplayList(platform)
                .setCallback(listener)
                .open();
    }

    /**
     * 分享图片
     *
     * @param activity
     * @param bitmap   要分享的bitmap
     * @param platform 分享平台
     */
    public static void share(Activity activity,
                             Bitmap bitmap,
                             SHARE_MEDIA platform,
                             UMShareListener listener) {
        // One bitmap serves both as the shared image and, below, as its own thumbnail; the share
        // goes straight to the single platform.
        UMImage image = new UMImage(activity, bitmap);
        //设置缩略图
        image.setThumb(new UMImage(activity, bitmap));
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享简易版
     *
     * @param activity
     * @param url      链接url
     * @param title    分享标题
     * @param summary  分享摘要
     * @param image    R.mipmap标识
     * @param platform 第三方平台
     * @param listener  回调监听器
     */
    public static void share(Activity activity,
                             String url,
                             String title,
                             String summary,
                             int image,
                             SHARE_MEDIA[] platform,
                             UMShareListener listener) {
        // Delegates with an empty image URL, so the thumbnail always comes from the resource id.
        share(activity, url, title, summary, "", image, platform, listener);
    }

    /**
     * 分享图片简易版
     *
     * @param activity
     * @param image     图片 URL
     * @param platform  第三方平台
     * @param listener  回调监听器
     */
    public static void share(Activity activity,
                             String image,
                             SHARE_MEDIA[] platform,
                             UMShareListener listener) {
        // Shares an image loaded from a URL string, with no thumbnail or text, through the share
        // board.
        UMImage umImage = new UMImage(activity, image);
        new ShareAction(activity)
                .withMedia(umImage)
                .setDisplayList(platform)
                .setCallback(listener)
                .open();
    }

}
