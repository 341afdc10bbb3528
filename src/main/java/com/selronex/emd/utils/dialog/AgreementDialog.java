/*
 * Builds a consent card that cannot be cancelled, with two tappable links inside the message text
 * and a refuse/accept button row below. appendLink appends a label and covers exactly those
 * characters with a ClickableSpan that opens the given page through StartUtil.getWeb. Either
 * button dismisses first and then posts the boolean choice on the default EventBus.
 */
package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.event.AgreementEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户协议与隐私政策: both documents open in the web screen; the choice is posted as an
 * AgreementEvent, which the login screens apply to their agree box.
 */
public class AgreementDialog extends EmdDialogFragment {

    public static final String USER_AGREEMENT = "http://app.sample.example/h5/userAgreement2.html";
    public static final String PRIVACY_POLICY = "http://app.sample.example/h5/privacyPolicy2.html";

    @Override
    protected View createContentView(final Context context) {
        // Back presses and outside taps cannot close it, so the user can leave only through the
        // two buttons, each of which posts a choice.
        setCancelable(false);
        LinearLayout card = card(context);
        card.addView(title(context, "用户协议与隐私政策"));
        // Created with null text, so it starts hidden; it is made visible explicitly once the
        // spanned text has been set.
        TextView message = message(context, null);
        SpannableStringBuilder text = new SpannableStringBuilder(
                "欢迎使用!我们非常重视您的个人信息和隐私保护。在使用我们的服务前,请您仔细阅读");
        appendLink(text, "《用户协议》", context, USER_AGREEMENT);
        text.append("和");
        appendLink(text, "《隐私政策》", context, PRIVACY_POLICY);
        text.append(",同意后即可开始使用。");
        message.setText(text);
        // Without this movement method the ClickableSpans are drawn but do not react to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setVisibility(View.VISIBLE);
        card.addView(message);
        card.addView(buttons(context, "不同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new AgreementEvent(false));
            }
        }, "同意", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new AgreementEvent(true));
            }
        }));
        return card;
    }

    private static void appendLink(SpannableStringBuilder builder, String label, final Context context,
                                   final String url) {
        // The start is taken before appending, so the span covers only the label. For example,
        // with 40 characters already in the builder and a 6-character label, the span runs from 40
        // to 46.
        int start = builder.length();
        builder.append(label);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                context.startActivity(StartUtil.getWeb(context, url));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Draws the link in THEME_COLOR and removes the default underline.
                ds.setColor(THEME_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
