/*
 * Shows a centred dialog with a title, a content text and a close icon, on a transparent window
 * background. The title and content come from the arguments under "KEY1" and "KEY2" each time the
 * dialog starts, and tapping the close icon dismisses the dialog.
 */
package com.selronex.emd.wiki.company.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selronex.emd.R;

public class CompanyInfoDialog extends DialogFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_info_company, container, false);
        // A transparent window background lets the layout's own shape and background stand alone,
        // without the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        Bundle arguments = getArguments();
        // Bundle.getString returns null for an absent key, so a missing title or content does not
        // fail here. It is passed straight to setText.
        String title = arguments.getString("KEY1");
        mTvTitle.setText(title);
        String content = arguments.getString("KEY2");
        mTvContent.setText(content);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Bound to the close icon through the generated binding.
        dismiss();
    }
}
