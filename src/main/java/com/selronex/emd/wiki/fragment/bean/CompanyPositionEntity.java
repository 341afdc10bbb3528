package com.selronex.emd.wiki.fragment.bean;

/**
 * A member of a company with the post they hold.
 */
public class CompanyPositionEntity {
    private String userId;
    private BaseUserEntity userInfo;
    private String userPost;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public BaseUserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(BaseUserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public String getUserPost() {
        return userPost;
    }

    public void setUserPost(String userPost) {
        this.userPost = userPost;
    }

    /**
     * The member's id; taken from userInfo when the record has no top-level userId.
     */
    public String getUserId() {
        if (userId == null && userInfo != null) {
            return String.valueOf(userInfo.getUserId());
        }
        return userId;
    }
}
