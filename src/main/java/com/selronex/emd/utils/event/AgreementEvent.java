/*
 * Carries one agreed-or-not flag, set at construction and read through isAgreed.
 */
package com.selronex.emd.utils.event;

public class AgreementEvent {

    boolean mAgreed;

    public AgreementEvent(boolean agreed) {
        mAgreed = agreed;
    }

    public boolean isAgreed() {
        return mAgreed;
    }
}
