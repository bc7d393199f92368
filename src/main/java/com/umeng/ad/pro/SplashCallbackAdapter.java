/*
 * Bridges a custom splash adapter's impression callbacks to a SplashListener. Each event first
 * does its tracking and reporting for the adapter, then calls the listener with AdInfo built from
 * that adapter. SplashAdLoader.showSplash creates one per show. Close ends the show: it also
 * clears the adapter's impression listener, destroys the adapter and drops the listener.
 */
package com.umeng.ad.pro;

public final class SplashCallbackAdapter implements SplashImpressionListener {

    CustomSplashAdapter ad;
    SplashListener listener;

    public SplashCallbackAdapter(CustomSplashAdapter ca, SplashListener cl){
        ad = ca;
        listener = cl;
    }

    public final void onAdClicked() {
        if (ad != null) {
            TrackingInfo track_info = ad.getTrackingInfo();
            EventReporter.getInstance(SdkContext.getInstance().getContext()).report(6, track_info);
            TrackingLogUtil.logEvent(track_info, Constants.Event.CLICK, Constants.Event.SUCCESS, "");
        }
        if (listener != null) {
            listener.onAdClicked(AdInfo.fromAdapter(ad));
        }
    }

    public final void onAdClosed() {
        if (ad != null && ad.getTrackingInfo() != null) {
            TrackingLogUtil.logEvent(ad.getTrackingInfo(), Constants.Event.CLOSE, Constants.Event.SUCCESS, "");
        }
        if (listener != null) {
            listener.onAdClosed(AdInfo.fromAdapter(ad));
        }
        // Teardown happens only after the caller has received the close, with the adapter
        // destroyed last.
        if(ad != null) {
            ad.cleanImpressionListener();
        }
        if(ad != null) {
            ad.destory();
        }
        listener = null;

    }

    @Override
    public final void onAdDismissed(boolean bValid) {
        // Only listeners that also implement SplashFlagListener receive the dismissal flag. Others
        // get nothing for this event.
        if (listener != null && listener instanceof SplashFlagListener) {
            ((SplashFlagListener) listener).onAdLoadedWithFlag(AdInfo.fromAdapter(ad), bValid);
        }
    }

    public final void onAdShown() {
        if (ad != null) {
            TrackingInfo track_info = ad.getTrackingInfo();
            EventReporter.getInstance(SdkContext.getInstance().getContext()).report(4, track_info);
            TrackingLogUtil.logEvent(track_info, Constants.Event.SHOW, Constants.Event.SUCCESS, "");
        }
        if (listener != null) {
            listener.onAdShown(AdInfo.fromAdapter(ad));
        }
    }

}
