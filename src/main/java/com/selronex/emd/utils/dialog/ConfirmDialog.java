/*
 * Builds a two-button confirmation card from five strings stored in the fragment arguments under
 * KEY1 to KEY5, so they survive the fragment being recreated. getDialog packs the arguments, and
 * createContentView reads them back. Both buttons dismiss before reporting to the listener given
 * to setListener.
 */
package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.selronex.emd.user.bean.UserEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认框: title, optional subtitle, message, a cancel (left) and a confirm (right) button.
 */
public class ConfirmDialog extends EmdDialogFragment {

    public interface onConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Not kept in the arguments, so after the fragment is recreated it is null and the buttons
     * fall back to their no-listener behaviour.
     */
    private onConfirmListener mListener;

    public static ConfirmDialog getDialog(String message) {
        // Passes an empty subtitle, which message() turns into a hidden view, so the short form
        // shows only a title, a message and two buttons.
        return getDialog("温馨提示", "", message, "取消", "确定");
    }

    public static ConfirmDialog getDialog(String title, String subtitle, String message,
                                          String leftButton, String rightButton) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", title);
        bundle.putString("KEY2", subtitle);
        bundle.putString("KEY3", message);
        bundle.putString("KEY4", leftButton);
        bundle.putString("KEY5", rightButton);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setListener(onConfirmListener listener) {
        mListener = listener;
    }

    @Override
    protected View createContentView(Context context) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout card = card(context);
        card.addView(title(context, bundle.getString("KEY1")));
        // The subtitle uses the message style and disappears when it is null or empty.
        card.addView(message(context, bundle.getString("KEY2")));
        card.addView(message(context, bundle.getString("KEY3")));
        // getString with a default also replaces an explicit null, so the left label is never null
        // here and the row always has two buttons.
        card.addView(buttons(context, bundle.getString("KEY4", "取消"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        }, bundle.getString("KEY5", "确定"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                } else {
                    // Screens without a listener (WorkActivity, CreateProjectActivity) wait for this event.
                    EventBus.getDefault().post(new UserEntity());
                }
            }
        }));
        return card;
    }
}
