/*
 * Builds the loading UI in code, without a layout file. createView assembles the card, and
 * createDialog wraps it in an untitled, non-cancellable Dialog with a transparent, undimmed
 * window. The fragment path passes its stored message into the same createDialog, so both paths
 * look and behave alike.
 */
package com.selronex.emd.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 加载框: a spinner with an optional message on a dark rounded card. createDialog gives the plain
 * Dialog the activity bases show while a request runs; getInstance gives a DialogFragment that
 * survives recreation.
 */
public class LoadingDialog extends DialogFragment {

    public static LoadingDialog getInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A missing arguments bundle or message gives null, which createView treats like an empty
        // message, showing the spinner alone.
        String message = getArguments() == null ? null : getArguments().getString("KEY1");
        // Closed by the screen when the work is done, not by the user.
        setCancelable(false);
        return createDialog(requireContext(), message);
    }

    public static Dialog createDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView(context, message));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background and zero dim leave only the rounded card visible;
            // the screen behind it is neither framed nor darkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        return dialog;
    }

    private static View createView(Context context, String message) {
        // Sizes are given in dp and converted to pixels, so the card keeps its size across screen
        // densities.
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // Keeps a short or absent message from shrinking the card below 100 dp across.
        root.setMinimumWidth(dp(context, 100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 36), dp(context, 36)));

        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setText(message);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 12 dp gap below the spinner exists only when there is text; without text no
            // space is left under the spinner.
            params.topMargin = dp(context, 12);
            root.addView(text, params);
        }
        return root;
    }

    /**
     * Converts dp to pixels with the display density and truncates. At density 2.75, 20 dp gives
     * 55 px and 36 dp gives 99 px; at 1.5, 8 dp gives exactly 12 px.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
