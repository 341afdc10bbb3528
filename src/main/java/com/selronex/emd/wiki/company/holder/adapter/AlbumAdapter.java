/*
 * Binds a list of company album entries to rows of the album item layout, loading each entry's
 * image URL into the row's image view.
 */
package com.selronex.emd.wiki.company.holder.adapter;

import android.widget.ImageView;

import com.selronex.emd.R;
import com.selronex.emd.base.BaseEmdQuickAdapter;
import com.selronex.emd.utils.image.ImageUtil;
import com.selronex.emd.wiki.fragment.bean.CompanyAlbumEntity;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AlbumAdapter extends BaseEmdQuickAdapter<CompanyAlbumEntity, BaseViewHolder> {

    public AlbumAdapter(List<CompanyAlbumEntity> data) {
        super(R.layout.item_company_album, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyAlbumEntity item) {
        // Each row only shows a picture, so the item's image URL is the only value bound.
        ImageUtil.loadUrl(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_image));
    }
}
