/*
 * Turns the DialogFragment's window into a full-width sheet pinned to the bottom of the screen.
 * onCreateDialog removes the title and lets a tap outside cancel the dialog. onStart, which runs
 * again on each restart, then sets the window's gravity, size, transparent background and dim.
 */
package com.selronex.emd.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog shown at the bottom of the screen at full width. Subclasses inflate and bind their own
 * view in onCreateView.
 */
public abstract class BaseBottomDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog, or a dialog that has no window yet, there is nothing to style, so the
        // default window layout stays.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // The transparent background and zero decor padding remove the default frame and its
        // insets, so MATCH_PARENT width really reaches both screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dim needs FLAG_DIM_BEHIND, which is added after the attributes are set; 0.5 darkens
        // what lies behind by half.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
