package com.selronex.emd.social;

import android.content.Context;

import com.selronex.emd.utils.event.DataChangeEvent;
import com.selronex.emd.utils.http.base.BaseObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Applies a follow or unfollow to the circle screen after the server accepts it.
 */
class FocusObserver extends BaseObserver<String> {
    final CircleActivity activity;

    FocusObserver(CircleActivity activity, Context context, boolean isShow) {
        super(context, isShow);
        this.activity = activity;
    }

    @Override
    protected void onHandleSuccess(String s) {
        activity.mYouFollow = !activity.mYouFollow;
        // The count follows the new state: following with 10 followers gives 11.
        activity.mFollowNum = activity.mFollowNum + (!activity.mYouFollow ? -1 : 1);
        activity.onChangeFocus();
        EventBus.getDefault().post(new DataChangeEvent());
    }
}
