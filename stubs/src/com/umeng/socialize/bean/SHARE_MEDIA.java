// Stand-in for Umeng share 7.x (com.umeng.umsdk:share-core, not served): the share platforms, each
// with the name shown in the share panel and the package of the app that shares to it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("微信朋友圈", "com.tencent.mm"),
    WEIXIN_FAVORITE("微信收藏", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    SINA("新浪微博", "com.sina.weibo");

    private final String mShowWord;
    private final String mPackageName;

    SHARE_MEDIA(String showWord, String packageName) {
        mShowWord = showWord;
        mPackageName = packageName;
    }

    /** Name shown in the share panel */
    public String getShowWord() {
        return mShowWord;
    }

    /** Package of the platform's app */
    public String getPackageName() {
        return mPackageName;
    }
}
