// Stand-in for JPush 4.x: result of an alias/tag/mobile-number operation.
package cn.jpush.android.api;

/**
 * Holds only alias, error code and sequence; JPush's class also carries the tags and mobile
 * number.
 */
public class JPushMessage {
    private String mAlias;
    private int mErrorCode;
    private int mSequence;

    public String getAlias() {
        return mAlias;
    }

    public void setAlias(String alias) {
        mAlias = alias;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + mAlias + "', errorCode=" + mErrorCode + ", sequence=" + mSequence + "}";
    }
}
