/*
 * Tests the Google Mobile Ads side of the "admob" framework through Engine. It covers which unit a
 * load uses, the interstitial and rewarded cycles, showing a banner again, unknown types, sizes in
 * pixels and test mode. Assertions compare the engine's event strings and "Gideros" log lines.
 */
package com.quanolor.android.plugins.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Google ads, keys, sizes and test mode. */
@RunWith(RobolectricTestRunner.class)
public class GoogleAdsTest
{
    private final Engine engine = new Engine();

    @Test
    public void loadsUseTheKeyUnlessTheCallGivesOne()
    {
        // No key and no unit are given, so no event is expected.
        engine.load("interstitial");
        assertEquals(asList(), engine.events);
        Ads.setKey("admob", Engine.args("unit"));
        engine.load("interstitial");
        // After setKey the bare interstitial load is received, while a rewarded load with an empty
        // unit adds no event.
        engine.load("rewarded", "");
        assertEquals(asList("received admob interstitial"), engine.events);
    }

    @Test
    public void interstitialShowsOnceThenLoadsAgain()
    {
        engine.show("interstitial");
        assertTrue(Engine.logged("Gideros", "The interstitial ad wasn't ready yet."));
        engine.load("interstitial", "unit");
        // A second load while one is loaded is expected to log "already loaded" and send no second
        // received event.
        engine.load("interstitial", "unit");
        assertEquals(asList("received admob interstitial"), engine.events);
        assertTrue(Engine.logged("Gideros", "Admob InterstitialAd is already loaded!"));
        engine.show("interstitial");
        assertTrue(Engine.logged("Gideros", "Admob InterstitialAd dismissed fullscreen content."));
        // The show used up the loaded ad, so a new load yields a second received event.
        engine.load("interstitial", "unit");
        assertEquals(asList("received admob interstitial", "received admob interstitial"), engine.events);
    }

    @Test
    public void rewardedGivesOneReward()
    {
        engine.load("rewarded", "unit");
        // A second load before showing adds nothing, and the show then gives exactly one reward of
        // 1.
        engine.load("rewarded", "unit");
        engine.show("rewarded");
        assertEquals(asList("received admob rewarded", "rewarded admob rewarded 1"), engine.events);
    }

    @Test
    public void bannerShowsHidesAndShowsAgainWithoutReload()
    {
        Ads.setKey("admob", Engine.args("unit"));
        // With the key set, show alone loads the banner and displays it when it arrives, following
        // the AdsState show-before-load rule.
        engine.show("banner");
        assertEquals(asList("received admob banner", "displayed admob banner"), engine.events);
        View banner = Ads.layout.getChildAt(0);
        // Hiding detaches the view and sends dismissed; showing again re-attaches the same View
        // instance without a new received event.
        Ads.hideAd("admob", "banner");
        assertNull(banner.getParent());
        engine.show("banner");
        assertSame(Ads.layout, banner.getParent());
        assertEquals(asList("received admob banner", "displayed admob banner", "dismissed admob banner", "displayed admob banner"), engine.events);
    }

    @Test
    public void unknownTypeIsAnError()
    {
        engine.load("video");
        // The error message is "Unknown type: " followed by the type.
        assertEquals(asList("error admob Unknown type: video"), engine.events);
    }

    @Test
    @Config(qualifiers = "sw600dp-xhdpi")
    public void sizeFollowsTheBannerShownAndTheTallerBanner()
    {
        assertEquals(320 * 2, Ads.getWidth("admob"));
        engine.show("iab_banner", "unit");
        assertEquals(468 * 2, Ads.getWidth("admob"));
        assertEquals(90 * 2, Ads.getHeight("admob"));
    }

    @Test
    public void testingMakesGoogleRequestsTestRequests()
    {
        // Sets a fixed ANDROID_ID before enableTesting; the expected test device id is checked
        // against this value.
        Settings.Secure.putString(engine.activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Ads.enableTesting("admob");
        assertEquals(asList("40B8C296D7CB3D7A17B77AB9F3AFAEAE"), MobileAds.getRequestConfiguration().getTestDeviceIds());
    }
}
