/*
 * Displays one large image whose URL arrives in the arguments under "KEY1". init loads the image
 * and keeps the URL in a one-element list. A tap passes that list to StartUtil.startImg, together
 * with the bound jump_key string and the image view.
 */
package com.selronex.emd.course.content.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseFragment;
import com.selronex.emd.utils.StartUtil;
import com.selronex.emd.utils.image.ImageUtil;

import java.util.ArrayList;

public class IntroductionFragment extends BaseFragment {

    @BindString(R.string.jump_key)
    String mJumpString;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    /**
     * Holds exactly the one URL from the arguments, because startImg takes a list.
     */
    private ArrayList<String> mList;

    public IntroductionFragment() {
    }

    public static Fragment getInstance(String url) {
        IntroductionFragment fragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY1", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean onRegister() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_course_introdution;
    }

    @Override
    protected void init() {
        super.init();
        String str = getArguments().getString("KEY1");
        mList = new ArrayList<>();
        mList.add(str);
        ImageUtil.loadBigUrl(getActivity(), str, mIvImg);
    }

    @OnClick(R.id.iv_img)
    public void onViewClicked() {
        try {
            // Index 0 selects the only URL in mList.
            StartUtil.startImg(getActivity(), 0, mJumpString, mIvImg, mList, 16);
        } catch (RuntimeException ignored) {

        }


    }
}
