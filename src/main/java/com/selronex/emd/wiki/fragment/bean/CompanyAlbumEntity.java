package com.selronex.emd.wiki.fragment.bean;

/**
 * An image of a company's album.
 */
public class CompanyAlbumEntity {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
