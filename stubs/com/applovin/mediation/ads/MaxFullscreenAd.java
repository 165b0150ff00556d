// Stand-in for the AppLovin MAX SDK (not one of its classes): what the interstitial, rewarded and
// banner stand-ins share. Events come on the main looper, as the SDK delivers them.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Loads for a non-empty ad unit id; the ad is served by AppLovin's own network. */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Runnable loaded) {
        post(() -> {
            if (listener == null) return;
            // Only an empty id fails here; the SDK can also fail a load, e.g. when no ad fills.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdLoadFailed(adUnitId, new MaxError(-5001, "Invalid ad unit id: " + adUnitId));
            } else {
                loaded.run();
                listener.onAdLoaded(new MaxAd(format, "AppLovin", null));
            }
        });
    }

    static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    public void loadAd() {
        load(adUnitId, format, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows a ready ad once, as if the user watched it to the end and closed it. */
    public void showAd() {
        MaxAd ad = new MaxAd(format, "AppLovin", null);
        if (!ready) {
            post(() -> listener.onAdDisplayFailed(ad, new MaxError(-23, "The ad is not ready")));
            return;
        }
        ready = false;
        post(() -> {
            listener.onAdDisplayed(ad);
            watched(ad);
            listener.onAdHidden(ad);
        });
    }

    void watched(MaxAd ad) {
    }
}
