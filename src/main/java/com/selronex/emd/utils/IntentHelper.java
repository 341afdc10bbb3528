package com.selronex.emd.utils;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selronex.emd.course.home.HomeItem;

/**
 * Older names of StartUtil factories.
 */
public class IntentHelper {

    private IntentHelper() {
    }

    public static Intent getWebIntent(Context context, String url) {
        return StartUtil.getWeb(context, url);
    }

    public static Intent getSearchIntent(Context context) {
        return StartUtil.getSearch(context);
    }

    /**
     * 发布文章 in the given circle ("" lets the user pick one).
     */
    public static Intent getArticleEditIntent(Context context, String circleId) {
        return StartUtil.getCreateArticle(context, circleId);
    }

    /**
     * 发布动态 in the given circle ("" lets the user pick one).
     */
    public static Intent getDynamicEditIntent(Context context, String circleId) {
        return StartUtil.getCreateDynamic(context, circleId);
    }

    /**
     * Opens what a row of the course home list points at.
     */
    public static void openHomeItem(FragmentActivity activity, HomeItem item) {
        StartUtil.onClickCourseList(activity, item);
    }
}
