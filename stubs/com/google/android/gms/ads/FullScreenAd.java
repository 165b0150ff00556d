// Stand-in for the Google Mobile Ads SDK (not one of its classes): what the interstitial and rewarded
// stand-ins share. Events come on the main looper, as the SDK delivers them.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    static final LoadAdError NO_AD_UNIT_ID = new LoadAdError(1, "Invalid request: no ad unit id");

    private FullScreenContentCallback callback = new FullScreenContentCallback() {};
    private boolean shown;

    public static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    protected static <T> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        post(() -> {
            // Only an empty id fails here; the SDK can also fail a load, e.g. with no fill.
            if (adUnitId == null || adUnitId.isEmpty()) callback.onAdFailedToLoad(NO_AD_UNIT_ID);
            else callback.onAdLoaded(ad);
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(getClass().getName());
    }

    /** Shows the ad once, as if the user watched it to the end and closed it. */
    protected void present(Runnable reward) {
        post(() -> {
            if (shown) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown"));
                return;
            }
            shown = true;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
