package com.selronex.emd.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseItemHolder;
import com.selronex.emd.utils.StartUtil;

/**
 * Four category entries plus an unread-count badge built from the numeric string mMsg.
 */
public class HomeTypeHolder extends BaseItemHolder {
  @BindView(R.id.tv_msg)
  TextView mTvMsg;

  private String mMsg;

  public HomeTypeHolder(String msg){
    mMsg = msg;
  }

  @Override
  protected View onFindView(ViewGroup parent) {
    return LayoutInflater.from(mContext).inflate(R.layout.wiki_home_type,parent,false);
  }

  @Override
  protected void onInit() {
    setUnMessage(0);
  }

  /**
   * mMsg must parse as a decimal int, otherwise NumberFormatException is thrown. Example: mMsg "5"
   * with lookMsg 2 shows "3". The badge is hidden when the parsed total is 0 or less.
   */
  private void setUnMessage(int lookMsg){
    int msg = Integer.parseInt(mMsg);
    mTvMsg.setText(String.valueOf(msg - lookMsg));
    if (msg <= 0){
      mTvMsg.setVisibility(View.GONE);
    }else {
      mTvMsg.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Maps each entry to the first argument: ll_one 0, ll_two 1, ll_three 2, ll_four 3.
   */
  @OnClick({R.id.ll_four, R.id.ll_one, R.id.ll_three, R.id.ll_two})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_four:
        mContext.startActivity(StartUtil.getWikiList(mContext,3,1));
        break;
      case R.id.ll_one:
        mContext.startActivity(StartUtil.getWikiList(mContext,0,1));
        break;
      case R.id.ll_three:
        mContext.startActivity(StartUtil.getWikiList(mContext,2,1));
        break;
      case R.id.ll_two:
        mContext.startActivity(StartUtil.getWikiList(mContext,1,1));
        break;
    }
  }

  public void onChangMsg(int lookMsg) {
    setUnMessage(lookMsg);
  }

  public void setMsg(String msg){
    mMsg = msg;
    onChangMsg(0);
  }
}
