/*
 * Lists six fixed report reasons as radio buttons. On confirm it posts the chosen reason and
 * closes; with nothing chosen it shows a toast and stays open. Each button's tag holds its reason
 * string, which the confirm handler reads back from the checked button.
 */
package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.event.ReportMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 举报: pick a reason; it is posted as a ReportMessage.
 */
public class ReportMessageDialog extends EmdDialogFragment {

    static final String[] REASONS = {"广告骚扰", "色情低俗", "政治敏感", "违法犯罪", "人身攻击", "其他"};

    @Override
    protected View createContentView(final Context context) {
        LinearLayout card = card(context);
        card.addView(title(context, "举报"));
        card.addView(message(context, "请选择举报原因"));
        final RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < REASONS.length; i++) {
            RadioButton button = new RadioButton(context);
            // A RadioGroup tracks and clears the checked button by its id, so each button gets a
            // new unique id here.
            button.setId(View.generateViewId());
            button.setText(REASONS[i]);
            button.setTextColor(Color.parseColor("#FF333333"));
            button.setTag(REASONS[i]);
            group.addView(button);
        }
        card.addView(group);
        card.addView(buttons(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "举报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is checked, and the lookup then
                // gives null.
                View checked = group.findViewById(group.getCheckedRadioButtonId());
                if (checked == null) {
                    ToastUtils.showShort(context, "请选择举报原因");
                    return;
                }
                // The posted reason comes from the tag, not the displayed text, though both hold
                // the same string.
                EventBus.getDefault().post(new ReportMessage((String) checked.getTag()));
                dismiss();
            }
        }));
        return card;
    }
}
