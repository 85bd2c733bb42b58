/*
 * Fans each ad callback out to up to two listeners, the first before the second, skipping any that
 * is null. A subclass can override one callback to add its own work and call super to keep the
 * forwarding.
 */
package com.telmeno.core.adcore.ad.listener;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

/** Hands every callback on to a listener and to a second one (either may be null); override a callback to add to it. */
public class SimpleAdListenerProxy implements IAdListener2 {

    private final IAdListener mListener;
    private final IAdListener mSecond;

    public SimpleAdListenerProxy(IAdListener listener, IAdListener second) {
        mListener = listener;
        mSecond = second;
    }

    /**
     * Runs the call on the first listener, then on the second. If both are null, every callback
     * does nothing.
     */
    private void each(java.util.function.Consumer<IAdListener> call) {
        if (mListener != null) call.accept(mListener);
        if (mSecond != null) call.accept(mSecond);
    }

    @Override public void onAdLoaded() { each(IAdListener::onAdLoaded); }
    @Override public void onAdFailed(String msg) { each(l -> l.onAdFailed(msg)); }
    @Override public void onAdShowed() { each(IAdListener::onAdShowed); }
    @Override public void onAdShowFailed() { each(IAdListener::onAdShowFailed); }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // A listener that implements only IAdListener gets the argument-less onAdShowFailed(), so
        // only IAdListener2 listeners receive the ErrorInfo.
        each(l -> {
            if (l instanceof IAdListener2) ((IAdListener2) l).onAdShowFailed(errorInfo); else l.onAdShowFailed();
        });
    }

    @Override public void onAdClicked() { each(IAdListener::onAdClicked); }
    @Override public void onAdClosed() { each(IAdListener::onAdClosed); }
    @Override public void onVideoFinish() { each(IAdListener::onVideoFinish); }
    @Override public void onSkippedVideo() { each(IAdListener::onSkippedVideo); }
    @Override public void onRewardFinish() { each(IAdListener::onRewardFinish); }
    @Override public void onStimulateSuccess() { each(IAdListener::onStimulateSuccess); }
}
