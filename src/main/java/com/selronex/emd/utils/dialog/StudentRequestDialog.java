/*
 * Collects a learning goal (at most 50 characters, one line) and a reason (at most 200 characters,
 * four lines), and posts at most one LearnerEntity for each time the dialog closes. Submit posts
 * the trimmed pair and then dismisses. Any other way of closing reaches onDestroyView with mPosted
 * still false, and the empty pair is posted there.
 */
package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selronex.emd.user.bean.LearnerEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 学员申请: the learner's goal (title) and reason (content), posted as a LearnerEntity. Closing
 * without submitting posts an empty one, which the screen reads as cancelled.
 */
public class StudentRequestDialog extends EmdDialogFragment {

    private boolean mPosted;

    @Override
    protected View createContentView(Context context) {
        LinearLayout card = card(context);
        card.addView(title(context, "申请成为学员"));
        final EditText goal = input(context, "请填写您的学习目标", 50, 1);
        final EditText reason = input(context, "请填写申请理由", 200, 4);
        card.addView(goal);
        card.addView(reason);
        card.addView(buttons(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "提交申请", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new LearnerEntity(goal.getText().toString().trim(), reason.getText().toString().trim()));
                dismiss();
            }
        }));
        return card;
    }

    private void post(LearnerEntity entity) {
        mPosted = true;
        EventBus.getDefault().post(entity);
    }

    @Override
    public void onDestroyView() {
        // Skipped when state is saved, as on a configuration change, because the dialog is then
        // recreated rather than closed. A submit with both boxes blank posts the same empty pair.
        if (!mPosted && !isStateSaved()) {
            post(new LearnerEntity("", ""));
        }
        super.onDestroyView();
    }
}
