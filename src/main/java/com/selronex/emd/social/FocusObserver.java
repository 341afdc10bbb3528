/*
 * Handles a successful follow or unfollow request for CircleActivity by updating its follow state
 * and count, refreshing the header, then posting DataChangeEvent.
 */
package com.selronex.emd.social;

import android.content.Context;

import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.base.BaseObserver;

import org.greenrobot.eventbus.EventBus;

class FocusObserver extends BaseObserver<String> {
    final CircleActivity activity;
    final boolean follow;

    FocusObserver(CircleActivity activity, Context context, boolean isShow, boolean follow) {
        super(context, isShow);
        this.activity = activity;
        this.follow = follow;
    }

    @Override
    protected void onHandleSuccess(String s) {
        // The count changes only if the state still differs: not following with 7 followers
        // becomes following with 8, and a repeated success leaves 8.
        if (activity.mYouFollow != follow) {
            activity.mYouFollow = follow;
            activity.mFollowNum = activity.mFollowNum + (!follow ? -1 : 1);
        }
        activity.onChangeFocus();
        EventBus.getDefault().post(new DataChangeEvent());
    }
}
