package com.telmeno.core.privacyAgreement;

public interface IPrivacyAgreementCallback {
    void doAfterAgreed();

    /** @param action 0 the dialog shows, 1 agreed, 2 refused */
    void callbackAction(int action);
}
