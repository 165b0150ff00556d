// Stand-in for the Google Mobile Ads SDK: a banner view that loads when it has an ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only sets a minimum width here; the real view also takes its height from the size.
     */
    public void setAdSize(AdSize adSize) {
        setMinimumWidth(adSize.getWidthInPixels(getContext()));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        FullScreenAd.post(() -> {
            if (destroyed) return;
            if (adUnitId == null || adUnitId.isEmpty()) listener.onAdFailedToLoad(FullScreenAd.NO_AD_UNIT_ID);
            else listener.onAdLoaded();
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        destroyed = true;
    }
}
