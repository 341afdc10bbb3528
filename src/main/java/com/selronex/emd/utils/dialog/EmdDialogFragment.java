/*
 * Supplies the shared frame and view factories for small dialogs. Subclasses build their content
 * in createContentView, which onCreateView calls with the inflater's context; the base class
 * removes the title bar in onCreateDialog and sizes the window in onStart. The static helpers
 * card, title, message, input, buttons and button each return a new view whose sizes are converted
 * through dp, and subclasses stack these views in a card from top to bottom. title and message
 * hide themselves when they get no text.
 */
package com.selronex.emd.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Centred card dialog whose content is built in code (title, message, inputs, a button row), so
 * the small dialogs need no layout file. The window is 80% of the screen wide.
 */
public abstract class EmdDialogFragment extends DialogFragment {

    /**
     * Public so that subclasses and their spans colour text the same way, as AgreementDialog does
     * for its links.
     */
    public static final int THEME_COLOR = Color.parseColor("#FF0282FF");
    public static final int TEXT_COLOR = Color.parseColor("#FF333333");
    public static final int HINT_COLOR = Color.parseColor("#FF999999");

    /**
     * Called from onCreateView every time the fragment's view is created, including after
     * recreation; the returned view becomes the dialog's whole content.
     */
    protected abstract View createContentView(Context context);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window title bar so the card is the only visible content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createContentView(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; with no window there is
        // nothing to size, so the method returns quietly.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // A transparent window background lets the card's rounded corners show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Recomputed at every start from the current screen width, so a rotated screen gets a new
        // width. For example, a screen 1080 px wide gives 864 px.
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public static int dp(Context context, float dp) {
        // The cast truncates toward zero. For example, 3 dp at a density of 1.75 is 5.25 and
        // becomes 5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * White rounded card, vertical.
     */
    public static LinearLayout card(Context context) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        card.setBackground(background);
        int padding = dp(context, 20);
        // The bottom edge gets 8 dp instead of 20 dp, so a trailing button row sits close to the
        // card's lower edge.
        card.setPadding(padding, padding, padding, dp(context, 8));
        card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    public static TextView title(Context context, CharSequence text) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(TEXT_COLOR);
        title.setText(text);
        // GONE rather than INVISIBLE, so a missing title takes no space and leaves no gap above
        // the next view.
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return title;
    }

    public static TextView message(Context context, CharSequence text) {
        TextView message = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each view stacked after the title carries its own 12 dp top margin, and these margins
        // make the spacing between the card's rows.
        params.topMargin = dp(context, 12);
        message.setLayoutParams(params);
        message.setGravity(Gravity.CENTER);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setTextColor(Color.parseColor("#FF666666"));
        message.setLineSpacing(dp(context, 3), 1f);
        message.setText(text);
        // Same hiding rule as title, so a caller that sets the text later also has to make the
        // view visible, as AgreementDialog does.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return message;
    }

    /**
     * A bordered input. maxLength <= 0 means no limit; lines > 1 makes it multi-line.
     */
    public static EditText input(Context context, CharSequence hint, int maxLength, int lines) {
        EditText input = new EditText(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 12);
        input.setLayoutParams(params);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF7F7F7"));
        background.setCornerRadius(dp(context, 4));
        input.setBackground(background);
        int padding = dp(context, 10);
        input.setPadding(padding, padding, padding, padding);
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        input.setTextColor(TEXT_COLOR);
        input.setHintTextColor(HINT_COLOR);
        input.setHint(hint);
        if (maxLength > 0) {
            // setFilters replaces the whole filter list, so this length limit is the box's only
            // input filter.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (lines > 1) {
            // A multi-line box starts at the given minimum line count and keeps its text at the
            // top start instead of centred vertically.
            input.setSingleLine(false);
            input.setMinLines(lines);
            input.setGravity(Gravity.TOP | Gravity.START);
        } else {
            // A lines value of 1 or less, including 0 from a missing argument, gives a single-line
            // box.
            input.setSingleLine(true);
        }
        return input;
    }

    /**
     * Row of one or two buttons; a null left text gives a single button.
     */
    public static LinearLayout buttons(Context context, String left, View.OnClickListener leftListener,
                                       String right, View.OnClickListener rightListener) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48));
        params.topMargin = dp(context, 12);
        row.setLayoutParams(params);
        // A null left label skips the first button and its listener, and the right button alone
        // then fills the row.
        if (left != null) {
            row.addView(button(context, left, HINT_COLOR, leftListener));
        }
        row.addView(button(context, right, THEME_COLOR, rightListener));
        return row;
    }

    public static TextView button(Context context, String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(context);
        // Zero width with weight 1 gives every button in the row an equal share, so two buttons
        // each get half.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
