package com.selronex.emd.social.bean;

/**
 * An image of a post.
 */
public class SocialImgEntity {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
