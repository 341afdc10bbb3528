/*
 * Receives JPush callbacks; most of them call the base handler and log. When a notification is
 * opened, its extras JSON is parsed into a MessageEntity. Its bizCode, together with type or
 * outUserId, picks a StartUtil intent, which is started on top of HomeActivity if the app is
 * alive. Otherwise only TransitionActivity is launched.
 */
package com.selronex.emd.utils.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.selronex.emd.home.HomeActivity;
import com.selronex.emd.login.TransitionActivity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.bean.MessageEntity;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class JoushReceiver extends JPushMessageReceiver {

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        String extra = customMessage.extra;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        Logger.i("onNotifyMessageOpened: " + notificationMessage.toString());
        // Extras that parse to null, or that carry no bizCode, end the handling in the check
        // below, before the switch could be given a null string.
        MessageEntity messageEntity = JSON.parseObject(notificationMessage.notificationExtras, MessageEntity.class);
        if (messageEntity == null || messageEntity.getBizCode() == null) {
            return;
        }
        Intent intent = null;
        // Codes outside 1 to 6 leave intent null, so the method returns without starting anything.
        switch (messageEntity.getBizCode()){
            case "1":
                // 课程(播放)
                intent = StartUtil.getCourseInfo(context, Long.parseLong(messageEntity.getOutId()), 1);
                break;
            case "2":
                // 课程直播
                intent = StartUtil.getLive(context, Long.parseLong(messageEntity.getOutId()));
                break;
            case "3":
                // 分享网页
                intent = StartUtil.getShareWeb(context, messageEntity.getOutId());
                break;
            case "4":
                // Code 4 opens the teacher page whatever the type is.
                intent = StartUtil.getTeacher(context, messageEntity.getOutId());
                break;
            case "5":
                // 个人或公司信息
                if (messageEntity.getType() == 1) {
                    intent = StartUtil.getTeacher(context, messageEntity.getOutId());
                } else if (messageEntity.getType() == 2) {
                    intent = StartUtil.getCompany(context, messageEntity.getOutId());
                }
                break;
            case "6":
                // 聊天消息或项目详情
                if (!TextUtils.isEmpty(messageEntity.getOutUserId())) {
                    // 聊天消息
                    intent = StartUtil.getUserChat(context, messageEntity.getOutUserId());
                } else {
                    if (messageEntity.getType() == 1) {
                        // 项目详情
                        intent = StartUtil.getProjectDetails(context, messageEntity.getOutId());
                    } else if (messageEntity.getType() == 2) {
                        // 公司项目
                        intent = StartUtil.getCompany(context, messageEntity.getOutId());
                    }
                }
                break;
        }
        if (intent == null) {
            return;
        }
        // Whether the app is alive is checked by package name, and the answer decides whether the
        // target can open directly.
        if (EmdUtil.isAppAlive(context, context.getPackageName())) {
            Intent home = new Intent(context, HomeActivity.class);
            // NEW_TASK is needed because the receiver's context is not an Activity, so there is no
            // task to start into.
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<Intent> allIntent = new ArrayList<>();
            allIntent.add(home);
            allIntent.add(intent);
            // startActivities stacks the intents in list order: HomeActivity sits below the
            // target, so Back from the target lands on home.
            context.startActivities(allIntent.toArray(new Intent[2]));
        } else {
            // The built intent is not attached to TransitionActivity here; only the transition
            // screen starts.
            Intent transition = new Intent(context, TransitionActivity.class);
            transition.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(transition);
        }
    }

    /**
     * This callback and the ones after it call the base class first and then only log.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Logger.i("收到推送: " + notificationMessage.toString());
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        Logger.i("推送被关闭: " + notificationMessage.toString());
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Logger.i("onRegister: " + s);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        Logger.i("极光连接: " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        Logger.i("onCommandResult: " + cmdMessage.toString());
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Logger.i("onMultiActionClicked: ");
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Logger.i("onTagOperatorResult: " + jPushMessage.toString());
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Logger.i("onCheckTagOperatorResult: " + jPushMessage.toString());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Only the error code is logged for alias results, not the whole message.
        Logger.i("onAliasOperatorResult: " + jPushMessage.getErrorCode());
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Logger.i("onMobileNumberOperatorResult: " + jPushMessage);
    }
}
