// Stand-in for the Google Mobile Ads SDK: a rewarded ad, loaded for a non-empty ad unit id; watching it earns one reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward is fixed here; the SDK gives the configured one.
        present(() -> listener.onUserEarnedReward(new RewardItem(1, "reward")));
    }
}
