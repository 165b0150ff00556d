/*
 * Tests the AppLovin MAX paths of the "admob" framework through Engine, which idles the main
 * looper after each load or show. It checks banner placement and visibility, interstitial
 * readiness, a single reward, a one-time SDK start with consent and a notification request, the
 * consent flags, the debugger, and log lines on failure. Assertions read either the engine's event
 * strings or log lines under the "Gideros" tag.
 */
package com.quanolor.android.plugins.ads;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.quanolor.android.plugins.ads.frameworks.AdsAdmob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** AppLovin MAX, its start with consent, and its events. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinTest
{
    private final Engine engine = new Engine();

    @Test
    public void maxBannerLoadsAtTheBottom()
    {
        // The flag is static on AdsAdmob, so this checks that it starts false before this test's
        // banner load sets it.
        assertFalse(AdsAdmob.IS_MAX_BANNER_AD_LOADED);
        engine.load("admost_banner", "unit");
        assertEquals(asList("received admob admost_banner"), engine.events);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) Ads.layout.getChildAt(0).getLayoutParams();
        // The vertical gravity mask strips the horizontal bits, so only the bottom placement is
        // checked.
        assertEquals(Gravity.BOTTOM, params.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(AdsAdmob.IS_MAX_BANNER_AD_LOADED);
        Ads.hideAd("admob", "admost_banner");
        // Idled before checking, so any work the hide posted has run; the view stays in the
        // overlay and is only GONE.
        Engine.idle();
        assertEquals(View.GONE, Ads.layout.getChildAt(0).getVisibility());
        // Showing again makes the same child VISIBLE without a new load.
        engine.show("admost_banner");
        assertEquals(View.VISIBLE, Ads.layout.getChildAt(0).getVisibility());
    }

    @Test
    public void maxInterstitialShowsOnlyWhenReady()
    {
        Ads.loadAd("admob", Engine.args("admost_interstitial", "unit"));
        // The first show is expected to log no display; the second, made after that show's idle,
        // logs onAdDisplayed.
        engine.show("admost_interstitial");
        assertEquals(asList("received admob admost_interstitial"), engine.events);
        assertFalse(Engine.logged("Gideros", "Applovin onAdDisplay"));
        engine.show("admost_interstitial");
        assertTrue(Engine.logged("Gideros", "Applovin onAdDisplayed -> INTER , AppLovin"));
    }

    @Test
    public void maxRewardedGivesOneReward()
    {
        engine.load("admost_rewarded", "unit");
        engine.show("admost_rewarded");
        // The reward arrives under type "rewarded", not "admost_rewarded", with amount 1.
        assertEquals(asList("received admob admost_rewarded", "rewarded admob rewarded 1"), engine.events);
    }

    @Test
    public void appLovinStartsOnceWithConsentAndAsksForNotificationsOnce()
    {
        engine.load("init_applovin_sdk");
        // The repeated start request is expected to add no second init event.
        engine.load("init_applovin_sdk");
        assertEquals(asList("received admob applovin_sdk_init"), engine.events);
        assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(engine.activity).getConsentStatus());
        assertEquals(POST_NOTIFICATIONS, shadowOf(engine.activity).getLastRequestedPermission().requestedPermissions[0]);

        // A new Engine calls Ads.onCreate again, which clears the frameworks; the SDK init event
        // is expected again, but no new permission request.
        Engine restarted = new Engine();
        restarted.load("init_applovin_sdk");
        assertEquals(asList("received admob applovin_sdk_init"), restarted.events);
        assertNull(shadowOf(restarted.activity).getLastRequestedPermission());
    }

    @Test
    public void consentFlagReachesAppLovin()
    {
        // Consent flags travel as show types, and each is idled before the AppLovin setting is
        // read.
        engine.show("INIT_ADMOST_CONSENT_TRUE");
        assertTrue(AppLovinPrivacySettings.hasUserConsent(engine.activity));
        engine.show("INIT_ADMOST_CONSENT_FALSE");
        assertFalse(AppLovinPrivacySettings.hasUserConsent(engine.activity));
    }

    @Test
    public void debuggerOpens()
    {
        engine.show("APPLOVIN_DEBUGGER");
        assertTrue(Engine.logged("AppLovinSdk", "Mediation debugger opened"));
    }

    @Test
    public void maxEventsAreLoggedWithPlaceholderLabels()
    {
        // An empty unit leaves the label part of the log line empty, hence the two spaces before
        // the bar.
        engine.load("admost_interstitial", "");
        assertTrue(Engine.logged("Gideros", "Applovin onAdLoadFailed ->  | Invalid ad unit id: "));
        // Called directly on AdsAdmob.me with a fixed unit name and MaxError code -1; the log line
        // is expected to carry the label REWARDED and the error message.
        AdsAdmob.me.onAdLoadFailed("YOUR_MAX_REWARDED_AD_UNIT_ID", new MaxError(-1, "no fill"));
        assertTrue(Engine.logged("Gideros", "Applovin onAdLoadFailed -> REWARDED | no fill"));
    }
}
