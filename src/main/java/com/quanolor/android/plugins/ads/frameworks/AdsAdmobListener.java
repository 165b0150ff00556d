package com.quanolor.android.plugins.ads.frameworks;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.quanolor.android.plugins.ads.Ads;
import com.quanolor.android.plugins.ads.AdsState;

/**
 * A Google banner's load events, told to the engine and to the banner's entry in AdsManager.
 */
public class AdsAdmobListener extends AdListener
{
    private final AdsState state;

    public AdsAdmobListener(AdsState state)
    {
        this.state = state;
    }

    @Override
    public void onAdLoaded()
    {
        // The engine is told before state.load can trigger onShow, so received comes before
        // displayed.
        Ads.adReceived(AdsAdmob.me, state.getType());
        state.load();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error)
    {
        // The entry is not touched, so an ad asked for stays waiting until a later load succeeds.
        Ads.adError(AdsAdmob.me, error.getMessage());
    }
}
