/*
 * Builds a card with a title, a message and two buttons. The left button only dismisses; the right
 * one dismisses and then posts a ShareEvent on the default EventBus, leaving the share action to
 * whichever subscriber receives it.
 */
package com.selronex.emd.utils.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selronex.emd.course.content.event.ShareEvent;
import com.selronex.emd.utils.dialog.EmdDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享打卡: invites the user to share today's lesson; "去分享" posts a ShareEvent and the lesson
 * screen opens the share panel.
 */
public class LearnShareDialog extends EmdDialogFragment {

    @Override
    protected View createContentView(Context context) {
        LinearLayout card = card(context);
        card.addView(title(context, "分享打卡"));
        card.addView(message(context, "恭喜完成今天的学习, 分享给小伙伴完成打卡吧"));
        card.addView(buttons(context, "下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "去分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before posting, so the dialog is already closing when subscribers
                // react to the event.
                dismiss();
                EventBus.getDefault().post(new ShareEvent());
            }
        }));
        return card;
    }
}
