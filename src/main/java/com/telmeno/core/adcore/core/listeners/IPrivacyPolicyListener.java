package com.telmeno.core.adcore.core.listeners;

/** Told when the user withdraws the privacy consent. */
public interface IPrivacyPolicyListener {
    void revoked();
}
