/*
 * Shows a title, one text box and cancel/confirm buttons. The title, hint, length limit and line
 * count are carried in the fragment arguments. getDialog stores them, and createContentView passes
 * them to the base class's input factory.
 */
package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selronex.emd.user.bean.InputEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入框: the confirmed text is posted on EventBus as an InputEntity; the screen that opened the
 * dialog checks it.
 */
public class InputDialog extends EmdDialogFragment {

    public static InputDialog getDialog(String title, String hint, int maxLength) {
        // The short form fixes the box to one line.
        return getDialog(title, hint, maxLength, 1);
    }

    /**
     * @param maxLength most characters allowed
     * @param lines     lines of the input box
     */
    public static InputDialog getDialog(String title, String hint, int maxLength, int lines) {
        InputDialog dialog = new InputDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", title);
        bundle.putString("KEY2", hint);
        bundle.putInt("KEY3", maxLength);
        bundle.putInt("KEY4", lines);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View createContentView(Context context) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout card = card(context);
        card.addView(title(context, bundle.getString("KEY1")));
        final EditText input = input(context, bundle.getString("KEY2"), bundle.getInt("KEY3"),
                bundle.getInt("KEY4", 1));
        card.addView(input);
        card.addView(buttons(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts even when the trimmed text is empty; for example, "   " arrives as "".
                // Cancel posts nothing, so a receiver gets an event only on confirm.
                EventBus.getDefault().post(new InputEntity(input.getText().toString().trim()));
                dismiss();
            }
        }));
        return card;
    }
}
