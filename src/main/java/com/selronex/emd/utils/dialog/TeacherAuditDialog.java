/*
 * Shows why a teacher certification was rejected and leads back to the form. getDialog stores the
 * remark in the arguments under KEY1, and createContentView reads it. The confirm button dismisses
 * the dialog and then starts the certification screen with the captured context.
 */
package com.selronex.emd.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.selronex.emd.utils.StartUtil;

/**
 * 导师认证未通过: shows the audit remark and leads to the certification form.
 */
public class TeacherAuditDialog extends EmdDialogFragment {

    public static TeacherAuditDialog getDialog(String auditDes) {
        TeacherAuditDialog dialog = new TeacherAuditDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", auditDes);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View createContentView(final Context context) {
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        String des = bundle.getString("KEY1");
        LinearLayout card = card(context);
        card.addView(title(context, "审核未通过"));
        // A null or empty remark gives a fixed general message; otherwise the remark follows a
        // "原因: " prefix, so a remark X shows as "原因: X".
        card.addView(message(context, TextUtils.isEmpty(des) ? "您的导师认证未通过审核,请修改后重新提交" : "原因: " + des));
        card.addView(buttons(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "去修改", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Not yet approved, so the form opens in edit-after-rejection mode.
                context.startActivity(StartUtil.getCreateTeacherCert(context, false));
            }
        }));
        return card;
    }
}
