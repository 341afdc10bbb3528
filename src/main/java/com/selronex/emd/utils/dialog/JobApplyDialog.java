package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 职位申请提示: shows the server's message (argument "KEY1") about why the job cannot be applied
 * for from this course yet.
 */
public class JobApplyDialog extends EmdDialogFragment {

    @Override
    protected View createContentView(Context context) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout card = card(context);
        card.addView(title(context, "温馨提示"));
        card.addView(message(context, bundle.getString("KEY1")));
        card.addView(buttons(context, null, null, "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        return card;
    }
}
