/*
 * Each constant pairs a string resource and an image resource for one entry of the user menu with
 * a mutable number string that starts empty. Because enum constants are single shared instances, a
 * number set on one constant is seen by every caller that reads that constant afterwards.
 */
package com.selronex.emd.home.menu;

import com.selronex.emd.R;

public enum UserItem {

    COUPON(R.string.my_coupon, R.mipmap.user_coupon, ""),
    TEACHER(R.string.my_teacher_home, R.mipmap.user_teacher, ""),
    MALL(R.string.points_mall, R.mipmap.user_integral, ""),

    TRACK(R.string.my_track, R.mipmap.user_track, ""),
    SCHOOL(R.string.my_school, R.mipmap.user_school, ""),
    TEST(R.string.my_test, R.mipmap.user_test, ""),

    WIKI(R.string.my_follow, R.mipmap.user_wiki, ""),
    COLLECTION(R.string.my_collection, R.mipmap.user_collection, ""),
    DYNAMIC(R.string.my_dynamic, R.mipmap.user_dynamic, ""),
    MESSAGE(R.string.my_message, R.mipmap.user_message, ""),
    ARTICLE(R.string.my_article, R.mipmap.user_article, ""),
    RESUME(R.string.my_resume, R.mipmap.user_resume, ""),

    SETTING(R.string.setting, R.mipmap.user_setting, ""),
    SERVICE(R.string.user_service, R.mipmap.user_service, ""),
    PROXY(R.string.user_proxy, R.mipmap.user_proxy, ""),
    ENTERPRISE(R.string.user_enterprise, R.mipmap.user_enterprise, ""),
    PROJECT(R.string.user_project, R.mipmap.user_project, ""),

    /**
     * Holds -1 for both resource ids, so code that reads this constant must check for -1 before
     * passing either id to a resource lookup.
     */
    EMPTY(-1, -1, "");

    private int mText;
    private int mImage;
    /**
     * This is the only field with a setter, so it is the only part of a constant that can change
     * at run time.
     */
    private String mNumber;

    UserItem(int text, int image, String number) {
        this.mText = text;
        this.mImage = image;
        this.mNumber = number;
    }

    public int getText() {
        return mText;
    }

    public int getImage() {
        return mImage;
    }

    public String getNumber() {
        return mNumber;
    }

    /**
     * Setting the number changes the value for the whole process, because the constant is the same
     * instance everywhere; callers that need a per-screen count must reset it themselves.
     */
    public void setNumber(String number) {
        this.mNumber = number;
    }
}
