/*
 * Fills item_teacher_nft rows from NFT entities. Each row gets the resource image, a type name
 * found among the chain types cached in UserUtil, the name, the intro and the creation time. The
 * type text is cleared before the lookup, so a recycled row never keeps another item's type.
 */
package com.selronex.emd.teacher.holder.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.teacher.bean.TeacherNftEntity;
import com.selronex.emd.user.UserUtil;
import com.selronex.emd.user.chain.bean.ChainTypeEntity;
import com.selronex.emd.utils.EmdUtil;
import com.selronex.emd.utils.image.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TeacherNftAdapter extends BaseQuickAdapter<TeacherNftEntity, BaseViewHolder> {
    public TeacherNftAdapter(List<TeacherNftEntity> data) {
        super(R.layout.item_teacher_nft, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherNftEntity item) {
        ImageUtil.loadUrl(item.getNftResourceUrl(), (ImageView) holder.getView(R.id.iv_icon));
        // The type name is looked up in the cached chain types, and the first code equal to
        // nftType wins. If the list is null or nothing matches, tv_type is left empty.
        holder.setText(R.id.tv_type, "");
        ArrayList<ChainTypeEntity> chainType = UserUtil.getInstance().getChainType();
        if (chainType != null) {
            for (ChainTypeEntity chainTypeEntity : chainType) {
                // getCode() is called on each entry before the comparison, so every cached entry
                // needs a non-null code. equals also needs the code and nftType to be the same
                // type to ever match.
                if (chainTypeEntity.getCode().equals(item.getNftType())) {
                    holder.setText(R.id.tv_type, chainTypeEntity.getName());
                    break;
                }
            }
        }
        holder.setText(R.id.tv_name, item.getNftName());
        holder.setText(R.id.tv_des, item.getNftIntro());
        // Unlike the learner list's date-only pattern, this time keeps hours and minutes.
        holder.setText(R.id.tv_time, EmdUtil.getFormatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }
}
