/*
 * Shows a card with name and student-number fields. getInstance stores the course id in the
 * arguments, and createContentView reads it back and wires the buttons. The confirm button checks
 * both fields before receive sends them to the server. The reply decides whether the dialog closes
 * with a posted SchoolCourseEntity or stays open for another try.
 */
package com.selronex.emd.utils.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selronex.emd.course.content.event.SchoolCourseEntity;
import com.selronex.emd.utils.ToastUtils;
import com.selronex.emd.utils.dialog.EmdDialogFragment;
import com.selronex.emd.utils.http.ApiUtil;
import com.selronex.emd.utils.http.base.BaseObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取课程 (campus course): the student's name and number are checked by the server; on success a
 * SchoolCourseEntity is posted and the course screen reopens as received.
 */
public class GetCourseDialog extends EmdDialogFragment {

    public static GetCourseDialog getInstance(String courseId) {
        GetCourseDialog dialog = new GetCourseDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", courseId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected View createContentView(final Context context) {
        // Without arguments the id becomes an empty string; with arguments but no "KEY1" entry,
        // getString gives null.
        final String courseId = getArguments() == null ? "" : getArguments().getString("KEY1");
        LinearLayout card = card(context);
        card.addView(title(context, "领取课程"));
        card.addView(message(context, "请填写您的姓名和学号, 验证通过后即可领取"));
        final EditText name = input(context, "请输入姓名", 20, 1);
        final EditText number = input(context, "请输入学号", 30, 1);
        card.addView(name);
        card.addView(number);
        card.addView(buttons(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, "领取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input of only spaces counts as empty. The name is
                // checked first, so with both fields empty only the name prompt shows.
                String stuName = name.getText().toString().trim();
                String stuId = number.getText().toString().trim();
                if (TextUtils.isEmpty(stuName)) {
                    ToastUtils.showShort(context, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(stuId)) {
                    ToastUtils.showShort(context, "请输入学号");
                    return;
                }
                receive(courseId, stuName, stuId);
            }
        }));
        return card;
    }

    private void receive(String courseId, String stuName, String stuId) {
        // ApiUtil.receiveCourse sends its three strings as courseId, stuName and stuId.
        ApiUtil.receiveCourse(courseId, stuName, stuId, new BaseObserver<Boolean>(requireActivity(), true) {
            @Override
            protected void onHandleSuccess(Boolean received) {
                // A null reply is treated like false: the dialog stays open with the failure toast
                // so the user can correct the fields.
                if (received != null && received) {
                    ToastUtils.showShort(mContext, "领取成功");
                    EventBus.getDefault().post(new SchoolCourseEntity());
                    // The reply can arrive after the dialog was dismissed or its state saved.
                    // isAdded skips dismissing a detached fragment, and dismissAllowingStateLoss
                    // avoids the state-loss exception.
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } else {
                    ToastUtils.showShort(mContext, "领取失败,请核对姓名和学号");
                }
            }
        });
    }
}
