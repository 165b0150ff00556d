/*
 * Wraps two ad SDKs behind the AdsInterface commands: the Google Mobile Ads SDK for "banner",
 * "iab_banner", "interstitial" and "rewarded", and AppLovin MAX for the "admost_" types. Callers
 * pass a SparseArray whose index 0 is a command string. loadAd fetches or builds the ad object and
 * showAd presents it, and SDK callbacks report results through the static Ads methods, with `me`
 * as the source. Google banners are kept in an AdsManager that shows, hides and destroys them
 * through an AdsStateChangeListener, while the MAX banner is added to Ads.layout directly. The
 * class is also a BroadcastReceiver, so a MAX start requested while offline waits for
 * connectivity; SDK start then runs consent and a one-time notification permission request, and
 * onCreate must run before any other call.
 */
package com.quanolor.android.plugins.ads.frameworks;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.quanolor.android.plugins.ads.Ads;
import com.quanolor.android.plugins.ads.AdsInterface;
import com.quanolor.android.plugins.ads.AdsManager;
import com.quanolor.android.plugins.ads.AdsStateChangeListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Hashtable;

public class AdsAdmob extends BroadcastReceiver implements AdsInterface, MaxAdViewAdListener, MaxRewardedAdListener
{
    /**
     * Default ad unit id set by setKey; loadAd uses it only when the call's args have no entry at
     * index 1.
     */
    private String adsID = "";
    private String appID = "";
    public AdsManager mngr;
    /**
     * Maps each Google banner type name to its AdSize; loadAd reports a type as unknown when it is
     * neither a named command nor a key here.
     */
    private Hashtable<String, AdSize> adTypes;
    /**
     * Size of the Google banner shown most recently through the manager; getWidth measures it, and
     * it starts as BANNER until a banner's onShow runs.
     */
    private AdSize currentType = AdSize.BANNER;
    /**
     * Manager key of the Google banner shown most recently; onPause and onResume look up this key
     * to pause or resume that AdView.
     */
    private String currentName = "banner";
    /**
     * Every SDK call dereferences this with get(), so a cleared reference turns into an exception
     * that the enclosing try in each public method catches.
     */
    private WeakReference<Activity> sActivity;
    private MaxAdView applovinBannerAdView;
    private String testID = "";
    /**
     * Holds at most one loaded Google rewarded ad; null means none is ready, and it is cleared on
     * dismiss or on a failed show so that loadAd requests a new one.
     */
    private RewardedAd rewardedAd = null;
    /**
     * Holds at most one loaded Google interstitial, with the same null-means-not-ready rule and
     * the same clearing as rewardedAd.
     */
    private InterstitialAd interstitial = null;
    private boolean isApplovinBannerPositionChanged = false;
    /**
     * Assigned in initCMP and read again inside the consent form callback to log the resulting
     * status.
     */
    private ConsentInformation consentInformation;

    /**
     * The most recently created instance; anonymous callbacks pass it to Ads as the source,
     * because `this` inside them is the callback object.
     */
    public static AdsAdmob me = null;

    /**
     * Set to true when MAX loads a banner or leader format ad; this class never sets it back to
     * false.
     */
    public static boolean IS_MAX_BANNER_AD_LOADED = false;

    /**
     * Makes initApplovinSDK run its body at most once per instance, whether it is called directly
     * or from onReceive.
     */
    private boolean IS_APPLOVIN_INIT_CALLED = false;
    private IntentFilter intentFilterConnectivityAction;
    /**
     * True while this receiver should be listening for connectivity changes; onPause unregisters
     * without clearing it so that onResume can register again, and onReceive clears it after
     * starting the SDK.
     */
    private boolean IS_WAITING_FOR_INTERNET_CONNECTION = false;

    /**
     * Static, so the notification prompt is tried at most once per process even if onCreate builds
     * a new instance.
     */
    public static boolean PERMISSION_REQUESTED = false;

    /**
     * Set on every "admost_banner" load request and never cleared in this class.
     */
    public static boolean ADMOST_BANNER_ENABLED = false;

    @Override
    public void onCreate(WeakReference<Activity> activity)
    {
        // Assigned first so that callbacks created by later calls always have a source instance to
        // report.
        me = this;
        sActivity = activity;
        adsID = "";
        currentType = AdSize.BANNER;
        currentName = "banner";
        testID = "";


        mngr = new AdsManager();

        // Only these two keys are Google banner types; any new banner size has to be added here to
        // be loadable.
        adTypes = new Hashtable<String, AdSize>();
        adTypes.put("banner", AdSize.BANNER);
        adTypes.put("iab_banner", AdSize.FULL_BANNER);

        //Applovin Internet Connection Listener
        intentFilterConnectivityAction = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    }

    @Override
    public void onDestroy()
    {
        // Auto refresh is stopped before destroy so that the MAX view does not start another load
        // while it is being torn down.
        if(applovinBannerAdView != null) {
            applovinBannerAdView.stopAutoRefresh();
            applovinBannerAdView.destroy();
        }
        // Releases the Google banners that the manager holds.
        mngr.destroy();
        try {
            // The receiver is registered only while waiting, so this check avoids most unregister
            // calls on a receiver that was never registered; the catch absorbs the
            // IllegalArgumentException Android throws in that case.
            if (IS_WAITING_FOR_INTERNET_CONNECTION){
                sActivity.get().unregisterReceiver(this);
            }
        }catch (Exception ex){

        }
    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onPause()
    {
        // Pauses the Google banner that was last shown; the cast assumes that every manager entry
        // is an AdView, which holds for the entries loadAd creates.
        if(mngr.get(currentName) != null) ((AdView)mngr.get(currentName)).pause();
        try {
            // Stops listening while the activity is paused; the waiting flag stays set so that
            // onResume registers the receiver again.
            if (IS_WAITING_FOR_INTERNET_CONNECTION){
                sActivity.get().unregisterReceiver(this);
            }
        }catch (Exception ex){

        }
    }

    @Override
    public void onResume()
    {
        // Resumes the banner paused in onPause, using the same currentName key.
        if(mngr.get(currentName) != null) ((AdView)mngr.get(currentName)).resume();
        try {
            if (IS_WAITING_FOR_INTERNET_CONNECTION){
                // Registers again only when still waiting for a connection; after onReceive starts
                // the SDK the flag is false and nothing is registered.
                sActivity.get().registerReceiver(this, intentFilterConnectivityAction);
            }
        }catch (Exception ex){

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Always returns false, so key events are never consumed here.
        return false;
    }

    @Override
    public void setKey(Object param)
    {
        // Index 0 is the default ad unit id and index 1 an optional app id; when index 1 is absent
        // the earlier appID is kept.
        SparseArray<Object> args = (SparseArray<Object>)param;
        adsID = (String)args.get(0);
        if(args.get(1) != null) appID = (String)args.get(1);
    }

    @Override
    public void loadAd(Object param)
    {
        try{
            // Args layout is index 0 for the type and an optional index 1 for an ad unit id that
            // overrides adsID for this call only.
            SparseArray<Object> args = (SparseArray<Object>)param;
            final String type = (String)args.get(0);
            String _adsID = adsID;
            if(args.get(1) != null) _adsID = (String)args.get(1);

            // A command rather than an ad type: it opens another app, or its store page, through
            // openAppOrStore.
            if (type.equals("open_batak_online")) {
                Log.v("Gideros", "Opening Batak Online HD");
                openAppOrStore(sActivity.get(), "com.example.batakhdpro.online");
            } else if (type.equals("init_applovin_sdk")) {
                Log.v("Gideros", "Applovin mediation sdk is initializing");
                // Starts the MAX SDK now when online; otherwise it sets the waiting flag and
                // registers for connectivity broadcasts so that onReceive can start it later.
                if (Ads.hasConnection()) {
                    Log.v("Gideros", "Check Ads State - Internet ON");
                   initApplovinSDK();
                } else {
                    Log.v("Gideros", "Check Ads State - Internet OFF");
                    // The flag is set before registering so that a broadcast delivered right away
                    // already sees the waiting state in onReceive.
                    IS_WAITING_FOR_INTERNET_CONNECTION = true;
                    sActivity.get().registerReceiver(me, intentFilterConnectivityAction);
                }
            } else if (type.equals("interstitial")) {
                // Requests a new ad only when none is held, so repeated loads while an
                // interstitial is ready only log.
                if (interstitial == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(sActivity.get(), _adsID, adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd i) {
                            interstitial = i;


                            // The callback clears the field on dismiss or on a failed show, which
                            // is what allows the next loadAd to request a fresh interstitial.
                            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    Log.d("Gideros", "Admob InterstitialAd dismissed fullscreen content.");

                                    interstitial = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {

                                    Log.e("Gideros", "Admob InterstitialAd failed to show fullscreen content.");

                                    interstitial = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                    Log.d("Gideros", "Admob InterstitialAd showed fullscreen content.");

                                }

                                @Override
                                public void onAdImpression() {

                                    Log.d("Gideros", "Admob InterstitialAd recorded an impression.");

                                }

                                @Override
                                public void onAdClicked() {

                                    Log.d("Gideros", "Admob InterstitialAd was clicked.");
                                }
                            });

                            // Reported after the content callback is attached, so a show that the
                            // caller triggers from this event is already tracked.
                            Ads.adReceived(me, "interstitial");
                            Log.i("Gideros", "Admob InterstitialAd onAdLoaded adapter class name: " + interstitial.getResponseInfo().getMediationAdapterClassName());

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            Log.d("Gideros", "Admob InterstitialAd" + loadAdError.toString());
                            // A failed load leaves the field null, so the caller may simply call
                            // loadAd again.
                            interstitial = null;
                        }
                    });
                } else {

                    Log.d("Gideros", "Admob InterstitialAd is already loaded!");

                }
            } else if (type.equals("rewarded")) {
                // Same single-ad rule as the interstitial: a new request is made only when no
                // rewarded ad is held.
                if (rewardedAd == null) {

                            AdRequest adRequest = new AdRequest.Builder().build();
                            RewardedAd.load(sActivity.get(), _adsID, adRequest, new RewardedAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError loadAdError) {

                                    Log.d("Gideros", "Admob RewardedAd " + loadAdError.toString());
                                    rewardedAd = null;


                                }

                                @Override
                                public void onAdLoaded(RewardedAd ad) {
                                    rewardedAd = ad;
                                    // Dismissal and show failure clear rewardedAd; the reward
                                    // itself is reported from the listener passed to show in
                                    // showAd.
                                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                            Log.d("Gideros", "Admob RewardedAd dismissed fullscreen content.");

                                            rewardedAd = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                                            Log.e("Gideros", "Admob RewardedAd failed to show fullscreen content.");

                                            rewardedAd = null;
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {

                                            Log.d("Gideros", "Admob RewardedAd showed fullscreen content.");


                                        }

                                        @Override
                                        public void onAdImpression() {

                                            Log.d("Gideros", "Admob RewardedAd recorded an impression.");

                                        }

                                        @Override
                                        public void onAdClicked() {

                                            Log.d("Gideros", "Admob RewardedAd was clicked.");
                                        }
                                    });

                                    // Tells the caller that a Google rewarded ad is ready under
                                    // the name "rewarded".
                                    Ads.adReceived(me, "rewarded");
                                    Log.d("Gideros", "Admob RewardedAd onAdLoaded adapter class name: " + rewardedAd.getResponseInfo().getMediationAdapterClassName());

                                }
                            });

                } else {
                    Log.d("Gideros", "Admob RewardedAd is already loaded!");

                }

            } else if (type.equals("admost_banner")) {
                Log.d("Gideros", "Applovin banner init");
                ADMOST_BANNER_ENABLED = true;
                // The MAX banner view is built once and reused; later calls only make it visible
                // and reload it.
                if (applovinBannerAdView == null) {
                    applovinBannerAdView = new MaxAdView( _adsID, MaxAdFormat.BANNER, sActivity.get() );
                    // Lets the MAX SDK pause auto refresh immediately, as the extra parameter's
                    // name and value request.
                    applovinBannerAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
                    // This class receives the banner callbacks, so a successful load arrives in
                    // onAdLoaded below as a BANNER or LEADER format.
                    applovinBannerAdView.setListener(this);

                    boolean isTablet = AppLovinSdkUtils.isTablet(sActivity.get());
                    // Height is 90 dp on tablets and 50 dp otherwise; for example, a phone at
                    // density 2.0 gets 100 px and a tablet at the same density gets 180 px.
                    int heightPx = AppLovinSdkUtils.dpToPx(sActivity.get(), isTablet ? 90 : 50);

                    // Full width, anchored at the bottom center of the parent FrameLayout.
                    applovinBannerAdView.setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ) );
                    Ads.layout.addView(applovinBannerAdView);

                }
                // Runs on every call, so repeating "admost_banner" forces a fresh load of the
                // existing view and shows it again after a hide.
                applovinBannerAdView.setVisibility(View.VISIBLE);
                applovinBannerAdView.loadAd();

            } else if(type.equals("admost_interstitial")){

                // The MAX interstitial object is created once per instance, and this class is its
                // listener, so loads and rewards return to the callbacks below.
                if (applovinInterstitialAd == null) {
                    Log.d("Gideros", "Applovin interstitial init");
                    applovinInterstitialAd = new MaxInterstitialAd(_adsID, sActivity.get());
                    applovinInterstitialAd.setListener(this);
                }

                Log.d("Gideros", "Applovin interstitial load");
                // Each "admost_interstitial" load request starts a new load on the same object.
                applovinInterstitialAd.loadAd();

            } else if(type.equals("admost_rewarded")){

                if (applovinRewardedAd == null) {
                    Log.d("Gideros", "Applovin rewarded init");
                    // The rewarded object comes from getInstance for this ad unit id rather than a
                    // constructor, and is created only on the first request.
                    applovinRewardedAd = MaxRewardedAd.getInstance( _adsID, sActivity.get() );
                    applovinRewardedAd.setListener(this);

                }

                Log.d("Gideros", "Applovin rewarded load");
                // Each "admost_rewarded" load request starts a new load; readiness is checked
                // later in showAd.
                applovinRewardedAd.loadAd();

            }else if(adTypes.get(type) != null){
                // One AdView per banner type: when the manager already holds this type, the call
                // does nothing.
                if(mngr.get(type) == null){
                    Log.v("AdsAdmob", "Load Banner");
                    final AdView adView = new AdView(sActivity.get());
                    // The manager calls this listener to make the banner visible, hide it or
                    // destroy it; show and hide only add or remove the view in Ads and report
                    // events.
                    mngr.set(adView, type, new AdsStateChangeListener(){
                        @Override
                        public void onRefresh() { }
                        @Override
                        public void onShow()
                        {
                            Ads.adDisplayed(me, type);
                            // Records which banner is current so that onPause, onResume and
                            // getWidth act on the one actually shown.
                            currentName = type;
                            currentType = adTypes.get(type);
                            Ads.addAd(me, adView);
                        }
                        @Override
                        public void onHide()
                        {
                            Ads.removeAd(me, adView);
                            Ads.adDismissed(me, type);
                        }
                        @Override
                        public void onDestroy()
                        {
                            // Hides the banner before destroying it, so it is removed from the
                            // layout and the caller gets adDismissed first.
                            hideAd(type);
                            adView.destroy();
                        }
                    });
                    mngr.setAutoKill(type, false);
                    adView.setAdUnitId(_adsID);
                    adView.setAdSize(adTypes.get(type));

                    // The ad listener receives the manager's state object for this type.
                    adView.setAdListener(new AdsAdmobListener(mngr.getState(type)));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            }else{
                // Reports unknown types to the caller instead of failing silently.
                Ads.adError(this, "Unknown type: " + type);
            }
        }catch (Exception ex){

        }





    }

    @Override
    public void showAd(Object param)
    {
        try{

            // Uses the same args layout as loadAd; only index 0 is read here, but the whole param
            // is passed on if a banner needs loading.
            SparseArray<Object> args = (SparseArray<Object>)param;
            String type = (String)args.get(0);
            Log.v("AdsAdmob", "showAd > " + type);

            // Upper-case values are commands rather than ad types: a review prompt, the MAX
            // mediation debugger and MAX consent flags.
            if (type.equals("SHOW_NATIVE_REVIEW_POPUP")) {
                showReviewDialog();
            } else if (type.equals("APPLOVIN_DEBUGGER")) {
                if (AppLovinSdk.getInstance( sActivity.get() ) != null) {
                    AppLovinSdk.getInstance(sActivity.get()).showMediationDebugger();
                }
            } else if (type.equals("INIT_ADMOST_CONSENT_FALSE")) {
                Log.v("Gideros", "Applovin init consent false");
                // Records in the MAX privacy settings that the user did not consent.
                AppLovinPrivacySettings.setHasUserConsent(false, sActivity.get());
            } else if (type.equals("INIT_ADMOST_CONSENT_TRUE")) {
                Log.v("Gideros", "Applovin init consent true");
                AppLovinPrivacySettings.setHasUserConsent(true, sActivity.get());
            } else if (type.equals("admost_interstitial")) {
                // Shows the ad only when it exists and reports ready; otherwise the call does
                // nothing and reports nothing.
                if (applovinInterstitialAd != null) {
                    if (applovinInterstitialAd.isReady()) {
                        applovinInterstitialAd.showAd();
                    }
                }
            } else if (type.equals("admost_rewarded")) {
                if (applovinRewardedAd != null) {
                    if (applovinRewardedAd.isReady()) {
                        applovinRewardedAd.showAd();
                    }
                }
            }else if (type.equals("rewarded")) {
                if (rewardedAd != null) {

                    // The reward is reported with amount 1, whatever the RewardItem holds; the ad
                    // stays referenced until its dismiss callback clears it.
                    rewardedAd.show(sActivity.get(), new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {

                            Log.d("Gideros", "Admob RewardedAd The user earned the reward.");
                            Ads.adRewarded(me, "rewarded", 1);

                        }
                    });



                } else {

                    Log.d("Gideros", "The rewarded ad wasn't ready yet.");

                }
            }
            else if (type.equals("interstitial")) {
                if (interstitial != null) {
                    // After this show, the content callback from loadAd clears the field, so the
                    // caller must load again before the next show.
                    interstitial.show(sActivity.get());
                } else {
                    Log.d("Gideros", "The interstitial ad wasn't ready yet.");
                }
            }
            else{
                // For banner types a missing AdView is built first with the same param, then the
                // manager shows it; for an unknown type loadAd reports an error before mngr.show
                // runs.
                if (mngr.get(type) == null) loadAd(param);
                mngr.show(type);

            }
        }catch (Exception ex){

        }

    }


    public void showReviewDialog(){

        // Asks Play for review info and, on success, launches the in-app review flow; the outcome
        // is never reported to the caller.
        ReviewManager manager = ReviewManagerFactory.create(sActivity.get());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if(task.isSuccessful())
            {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(sActivity.get(), reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                });
            }
            else
            {
                ((ReviewException) task.getException()).getErrorCode();
            }
        });

    }

    public void initApplovinSDK(){

                // A second call returns right away, so the SDK start and the consent flow run only
                // once.
                if(IS_APPLOVIN_INIT_CALLED){
                    return;
                }
                IS_APPLOVIN_INIT_CALLED = true;
                // The mediation provider is set before initializeSdk so that it is in place when
                // the SDK starts.
                AppLovinSdk.getInstance(sActivity.get()).setMediationProvider(AppLovinMediationProvider.MAX);

                AppLovinSdk.initializeSdk(sActivity.get(), new AppLovinSdk.SdkInitializationListener() {


                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        // Consent gathering starts only after the SDK reports that it is
                        // initialized.
                        initCMP();
                    }
                });
    }

    public void initCMP(){

        // Without an activity the consent flow is skipped, but the caller still gets
        // "applovin_sdk_init" and the permission step still runs.
        if(sActivity == null || sActivity.get() == null){
            Log.w("Gideros", "initCMP sActivity is null!");

            Ads.adReceived(me, "applovin_sdk_init");
            requestNotificationPermission();
            return;
        }

        // Requests consent information with the under-age-of-consent tag set to false.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(sActivity.get());


        // Each outcome (form handled, form error or info update failure) ends by reporting
        // "applovin_sdk_init" and asking for the notification permission, so the caller gets that
        // event whether or not consent succeeds.
        consentInformation.requestConsentInfoUpdate(
                sActivity.get(),
                params,
                () -> {
                    // The consent information state was updated.
                    // You are now ready to check if a form is available.

                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            sActivity.get(),
                            loadAndShowError -> {
                                // A form error is only logged; the flow still goes on to report
                                // initialization.
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w("AdsAdmob", String.format("%s: %s",
                                            loadAndShowError.getErrorCode(),
                                            loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered.
                                Log.w("AdsAdmob", "Consent Gathered: " + consentInformation.getConsentStatus());
                                Log.w("AdsAdmob", "Consent canRequestAds: " + consentInformation.canRequestAds());

                                // Reported after the consent form is closed or was not needed, so
                                // ads requested from this event follow the user's choice.
                                Ads.adReceived(me, "applovin_sdk_init");
                                requestNotificationPermission();
                            }
                    );
                },
                requestConsentError -> {
                    // Consent gathering failed.
                    Ads.adReceived(me, "applovin_sdk_init");
                    requestNotificationPermission();
                    Log.w("AdsAdmob", String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                });

    }

    public void requestNotificationPermission(){


        // The flag is set before the attempt, so a failed or skipped request is not tried again in
        // this process.
        if(PERMISSION_REQUESTED){
            return;
        }
        PERMISSION_REQUESTED = true;

            try {

        // POST_NOTIFICATIONS is a runtime permission only from API 33 on; older versions do
        // nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(sActivity != null && sActivity.get() != null){

                Log.v("Gideros", "Notification status: " + ContextCompat.checkSelfPermission(sActivity.get(), POST_NOTIFICATIONS));
                Log.v("Gideros", "Notification status Rationale: " + ActivityCompat.shouldShowRequestPermissionRationale(sActivity.get(), POST_NOTIFICATIONS));

                // On a first run the permission is not granted and no rationale is due, so the
                // prompt appears; once the user has denied it, the rationale is true and no prompt
                // is shown.
                boolean isGranted = ContextCompat.checkSelfPermission(sActivity.get(), POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                boolean isDenied = ActivityCompat.shouldShowRequestPermissionRationale(sActivity.get(), POST_NOTIFICATIONS);
                if (!isGranted && !isDenied) {
                    ActivityCompat.requestPermissions(sActivity.get(), new String[] {POST_NOTIFICATIONS}, 1);
                }

            }

        }
            }catch (Exception ex){



            }


    }

    @Override
    public void hideAd(String type)
    {
        // The MAX banner sits in the layout, not in the manager, so it is hidden here.
        if (type.equals("admost_banner") && applovinBannerAdView != null) applovinBannerAdView.setVisibility(View.GONE);
        // Every type also goes to the manager, which handles the Google banners it holds.
        mngr.hide(type);
    }

    @Override
    public int getWidth()
    {
        try{
            // Pixel width of the last-shown Google banner size; it is 0 when the size cannot be
            // measured.
            return currentType.getWidthInPixels(sActivity.get());
        }catch (Exception ex){
            return 0;
        }
    }

    @Override
    public int getHeight()
    {
        try{

            // Density-scaled 50 px; for example, a density of 3.0 gives 150.
            int height = (int)(50 * Ads.screenDensity);
            // Without an activity the banner height falls back to 50 pixels
            if (sActivity == null || sActivity.get() == null)
                return 50 > height ? 50 : height;
            // Returns the larger of the scaled 50 and the MAX banner height; for example, a tablet
            // at density 2.0 gives 180 px, which is more than 100.
            boolean isTablet = AppLovinSdkUtils.isTablet(sActivity.get());
            int heightPx = AppLovinSdkUtils.dpToPx(sActivity.get(), isTablet ? 90 : 50);

            if(heightPx > height){
                return heightPx;
            }

            return height;
        }catch (Exception ex){

            Log.e("Gideros", "Applovin Banner getHeight Catch ->"+ex.toString());

            return 102;
        }
    }

    private MaxInterstitialAd applovinInterstitialAd;
    private MaxRewardedAd applovinRewardedAd;
    private String mRewardedVideoAdId = "";

    private void loadRewardedVideoAd() { }

    private void requestNewInterstitial(InterstitialAd _interstitial) { }

    private boolean checkAvailable()
    {
        // Returns true only when Play services report SUCCESS; a user-resolvable error also shows
        // the Play services error dialog before returning false.
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(sActivity.get());
        if(result != ConnectionResult.SUCCESS)
        {
            if(googleAPI.isUserResolvableError(result))
            {
                googleAPI.getErrorDialog(sActivity.get(), result, 9000).show();
            }
            return false;
        }

        return true;
    }

    /**
     * Opens the installed app through its launch intent, and otherwise opens its store page; an
     * exception during the first try also leads to the store page.
     */
    public void openAppOrStore(Context context, String packageName) {
        try {
            // Uygulama telefonda kurulu mu?
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (intent != null) {
                // Uygulama yüklüyse aç
                startActivity(context, intent);
            } else {
                // Uygulama yüklü değilse Play Store'u aç
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3DBatakHDSettings"));
                startActivity(context, storeIntent);
            }
        } catch (Exception e) {
            // The fallback below repeats the store intent; an exception it throws is not caught
            // here.
            Log.e("Gideros", "openAppOrStore Catch->" + e.toString());
            // Manuel yönlendirme
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3DBatakHDSettings"));
            startActivity(context, storeIntent);
        }
    }

    public static void startActivity(Context context, Intent intent) {
        // Logs through the imported Logger before the intent is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored, so Context.startActivity never receives null.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void enableTesting()
    {
        // Test mode identifies the device by the MD5 of its ANDROID_ID, written as upper-case hex.
        String deviceId = Settings.Secure.getString(sActivity.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(deviceId.getBytes(), 0, deviceId.length());
            // With %032X the digest is padded to 32 upper-case hex digits, and BigInteger(1, ...)
            // keeps it positive, so a leading zero byte still yields 32 characters.
            deviceId = String.format("%032X", new BigInteger(1, md.digest()));
        }
        catch (NoSuchAlgorithmException e)
        {
            // Fallback when MD5 is missing: the first 32 characters of the raw id, which throws if
            // the id is shorter.
            deviceId = deviceId.substring(0, 32);
        }
        testID = deviceId;
        // Every later Google request is a test request for this device.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList(testID)).build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // Called for connectivity broadcasts while waiting; it only acts once the network
            // offers internet access.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {

                // From API 23 the active Network and its capabilities are checked; older versions
                // use NetworkInfo.isConnected.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Network network = connectivityManager.getActiveNetwork();
                    if (network == null) {
                        Log.v("Gideros", "No active network");
                        return;
                    }

                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        Log.v("Gideros", "Internet is connected");
                        // Starts the SDK only once and only while waiting, then clears the flag
                        // and unregisters so later broadcasts do nothing.
                        if(!IS_APPLOVIN_INIT_CALLED && IS_WAITING_FOR_INTERNET_CONNECTION){
                            Log.v("Gideros", "Send INTERNET_ON event");
                            initApplovinSDK();
                            IS_WAITING_FOR_INTERNET_CONNECTION = false;
                            sActivity.get().unregisterReceiver(this);
                        }


                    }

                } else {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        // Internet is connected
                        Log.v("Gideros", "Internet is connected");
                        if(!IS_APPLOVIN_INIT_CALLED && IS_WAITING_FOR_INTERNET_CONNECTION){
                            Log.v("Gideros", "Send INTERNET_ON event");
                            initApplovinSDK();
                            IS_WAITING_FOR_INTERNET_CONNECTION = false;
                            // Same handling as the API 23+ branch, so both paths stop listening
                            // after the first successful start.
                            sActivity.get().unregisterReceiver(this);
                        }
                    }
                }


            }
        }catch (Exception ex){

            // A failure here only logs; the receiver stays registered and the next broadcast tries
            // again.
            Log.v("Gideros", "Catch onReceive");

        }
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        Log.d("Gideros", "Applovin onAdExpanded -> " + ad.getFormat().getLabel());
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        Log.d("Gideros", "Applovin onAdCollapsed -> " + ad.getFormat().getLabel());
    }

    @Override
    public void onAdLoaded( final MaxAd ad )
    {

        Log.d("Gideros", "Applovin onAdLoaded -> " + ad.getFormat().getLabel() + " , " + ad.getNetworkName());
        if (ad.getDspName() != null) {
            Log.d("Gideros", "Applovin onAdLoaded DSP Name ->" + ad.getDspName());
        }

        // Turns the MAX format label into the event name the caller used in loadAd; a loaded ad
        // with any other format label reports nothing.
        if(ad.getFormat().getLabel().equals("INTER")){
            Ads.adReceived(me, "admost_interstitial");
        }else if(ad.getFormat().getLabel().equals("REWARDED")){
            Ads.adReceived(me, "admost_rewarded");
        }
        else if(ad.getFormat().getLabel().equals("BANNER") || ad.getFormat().getLabel().equals("LEADER")){
            IS_MAX_BANNER_AD_LOADED = true;
            Ads.adReceived(me, "admost_banner");

        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("Gideros", "Applovin onAdDisplayed -> " + ad.getFormat().getLabel() + " , " + ad.getNetworkName());
        if (ad.getDspName() != null) {
            Log.d("Gideros", "Applovin onAdDisplayed DSP Name ->" + ad.getDspName());
        }

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // Only logged; the caller gets no dismissal event for MAX ads.
        Log.d("Gideros", "Applovin onAdHidden -> " + ad.getFormat().getLabel() + " , " + ad.getNetworkName());

        if (ad.getDspName() != null) {
            Log.d("Gideros", "Applovin onAdHidden DSP Name ->" + ad.getDspName());
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        Log.d("Gideros", "Applovin onAdClicked -> " + ad.getFormat().getLabel() + " , " + ad.getNetworkName());

        if (ad.getDspName() != null) {
            Log.d("Gideros", "Applovin onAdClicked DSP Name ->" + ad.getDspName());
        }
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        // Replaces three exact ad unit ids with format labels for the log; any other id is logged
        // as it is, and no Ads event is sent.
        String adUnitLabel = adUnitId;

        if(adUnitLabel.equals("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID")){
            adUnitLabel = "INTER";
        }
        else if(adUnitLabel.equals("YOUR_MAX_BANNER_AD_UNIT_ID")){
            adUnitLabel = "BANNER";
        }
        else if(adUnitLabel.equals("YOUR_MAX_REWARDED_AD_UNIT_ID")){
            adUnitLabel = "REWARDED";
        }

        Log.d("Gideros", "Applovin onAdLoadFailed -> " + adUnitLabel + " | " + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Show failures are only logged, so the caller is not told about them.
        Log.d("Gideros", "Applovin onAdDisplayFailed -> " + ad.getFormat().getLabel() + ad.getNetworkName());

    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        Log.d("Gideros", "Applovin onRewardedVideoCompleted " + ad.getNetworkName());
        if (ad.getDspName() != null) {
            Log.d("Gideros", "Applovin onRewardedVideoCompleted DSP Name ->" + ad.getDspName());
        }

        // Reported with the same name and amount as the Google rewarded path in showAd, so the
        // caller cannot tell which SDK granted the reward.
        Ads.adRewarded(me, "rewarded", 1);

    }
}
