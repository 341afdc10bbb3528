// Stand-in for the AMap search SDK: an input-tips request (keyword, city).
package com.amap.api.services.help;

/**
 * Unlike the SDK's query, no type or location can be set.
 */
public class InputtipsQuery {

    private final String mKeyword;
    private final String mCity;
    private boolean mCityLimit;

    public InputtipsQuery(String keyword, String city) {
        mKeyword = keyword;
        mCity = city;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getCity() {
        return mCity;
    }

    public boolean getCityLimit() {
        return mCityLimit;
    }

    public void setCityLimit(boolean cityLimit) {
        mCityLimit = cityLimit;
    }
}
