package com.selronex.emd.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selronex.emd.R;

/**
 * One banner page (R.layout.item_card_image); HomeBannerAdapter loads the image into imageView.
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(@NonNull View view) {
        super(view);
        // The layout's root is the ImageView itself; findViewById also finds the root by its id.
        imageView = view.findViewById(R.id.iv_img);
    }
}
