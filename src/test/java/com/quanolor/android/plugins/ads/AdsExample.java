/*
 * Plays the engine end to end. It wires Ads to a Robolectric activity with a printing listener,
 * initialises "admob", sets a key, loads several types, idles the main looper, then shows three
 * ads and hides the banner. It asserts nothing and only prints the events received.
 */
package com.quanolor.android.plugins.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the engine's part: its activity, its events listener, and a few ad calls. */
@RunWith(RobolectricTestRunner.class)
public class AdsExample
{
    @Test
    public void run()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Ads.onCreate(activity);
        Ads.setListener(new Ads.Listener() {
            public void onAdReceived(String provider, String type) { System.out.println("received " + provider + " " + type); }
            public void onAdError(String provider, String message) { System.out.println("error " + provider + " " + message); }
            public void onAdDisplayed(String provider, String type) { System.out.println("displayed " + provider + " " + type); }
            public void onAdDismissed(String provider, String type) { System.out.println("dismissed " + provider + " " + type); }
            public void onAdRewarded(String provider, String type, int amount) { System.out.println("rewarded " + provider + " " + type + " " + amount); }
        });
        Ads.init("admob");
        Ads.setKey("admob", args("example-ad-unit"));
        // Each type goes in args[0] of a SparseArray, the place where AdsInterface reads the ad
        // type.
        for (String type : new String[] {"interstitial", "rewarded", "banner", "admost_banner", "init_applovin_sdk"}) {
            Ads.loadAd("admob", args(type));
        }
        // Lets the callbacks that the SDKs posted to the main looper arrive before the shows.
        shadowOf(Looper.getMainLooper()).idle();
        for (String type : new String[] {"interstitial", "rewarded", "banner"}) {
            Ads.showAd("admob", args(type));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No idle follows, so work this hide posts to the looper may not run before the test ends.
        Ads.hideAd("admob", "banner");
    }

    /**
     * Keys follow argument order from 0, so args("banner", "unit") gives {0: "banner", 1: "unit"}.
     */
    private static SparseArray<Object> args(Object... values)
    {
        SparseArray<Object> args = new SparseArray<Object>();
        for (int i = 0; i < values.length; i++) args.put(i, values[i]);
        return args;
    }
}
