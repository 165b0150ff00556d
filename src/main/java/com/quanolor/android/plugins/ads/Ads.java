/*
 * Ads is a static hub between the engine and its ad frameworks. onCreate stores the activity
 * weakly, lays a full-screen FrameLayout over its content and empties the framework table. init
 * then registers the "admob" framework. setKey, loadAd, showAd, hideAd and enableTesting run on
 * the UI thread and go to the framework keyed by the provider name. Frameworks report back through
 * adReceived and its siblings, which find the caller's provider name and pass it to the one
 * listener. They also place their views in the overlay through addAd and removeAd. Lifecycle calls
 * go to every registered framework. onCreate must run before any other call, because runOnUiThread
 * and hasConnection dereference the activity reference it sets.
 */
package com.quanolor.android.plugins.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quanolor.android.plugins.ads.frameworks.AdsAdmob;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The plug-in's start: the engine calls these statics with its activity and a provider name
 * ("admob"), and the frameworks' events go back to the engine's listener with that name. The engine
 * calls from its own thread, so framework calls run on the activity's UI thread.
 */
public class Ads
{
    /** What the engine receives. In the real app the engine's binding implements it. */
    public interface Listener
    {
        void onAdReceived(String provider, String type);

        void onAdError(String provider, String message);

        void onAdDisplayed(String provider, String type);

        void onAdDismissed(String provider, String type);

        void onAdRewarded(String provider, String type, int amount);
    }

    /** Ad views are added to this layout, laid over the activity's content. */
    public static FrameLayout layout;
    /**
     * Stays 1 until onCreate replaces it with the display density, for example 2 on an xhdpi
     * screen.
     */
    public static float screenDensity = 1;

    /**
     * Held weakly so this static does not keep the activity alive; runOnUiThread drops its action
     * once get() returns null.
     */
    private static WeakReference<Activity> activity;
    private static Listener listener;
    /**
     * Keyed by provider name, so each name holds at most one framework.
     */
    private static final Map<String, AdsInterface> frameworks = new Hashtable<String, AdsInterface>();

    public static void onCreate(Activity engineActivity)
    {
        activity = new WeakReference<Activity>(engineActivity);
        screenDensity = engineActivity.getResources().getDisplayMetrics().density;
        layout = new FrameLayout(engineActivity);
        // addContentView layers the overlay over the existing content instead of replacing it, and
        // MATCH_PARENT makes child gravity relative to the whole window.
        engineActivity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Drops the frameworks bound to an earlier activity, so the next init builds a fresh one
        // for this activity; tests rely on this each time they build a new Engine.
        frameworks.clear();
    }

    public static void setListener(Listener engineListener)
    {
        listener = engineListener;
    }

    /** Creates the framework of a provider; "admob" is the only one. */
    public static void init(final String provider)
    {
        runOnUiThread(() -> {
            // Any name other than "admob" is ignored, and a second init is a no-op, so the
            // framework's onCreate runs once per Ads.onCreate.
            if (!provider.equals("admob") || frameworks.containsKey(provider)) return;
            AdsInterface framework = new AdsAdmob();
            // Stored before framework.onCreate runs, so callbacks issued during that onCreate can
            // already resolve the provider name in providerOf.
            frameworks.put(provider, framework);
            framework.onCreate(activity);
        });
    }

    public static void setKey(String provider, Object params)
    {
        call(provider, framework -> framework.setKey(params));
    }

    public static void loadAd(String provider, Object params)
    {
        call(provider, framework -> framework.loadAd(params));
    }

    public static void showAd(String provider, Object params)
    {
        call(provider, framework -> framework.showAd(params));
    }

    public static void hideAd(String provider, String type)
    {
        call(provider, framework -> framework.hideAd(type));
    }

    public static void enableTesting(String provider)
    {
        call(provider, AdsInterface::enableTesting);
    }

    public static int getWidth(String provider)
    {
        // Read on the caller's thread rather than through runOnUiThread; it returns 0 until init
        // has registered the framework.
        AdsInterface framework = frameworks.get(provider);
        return framework == null ? 0 : framework.getWidth();
    }

    public static int getHeight(String provider)
    {
        AdsInterface framework = frameworks.get(provider);
        return framework == null ? 0 : framework.getHeight();
    }

    public static void onStart()
    {
        for (AdsInterface framework : frameworks.values()) framework.onStart();
    }

    public static void onStop()
    {
        for (AdsInterface framework : frameworks.values()) framework.onStop();
    }

    public static void onPause()
    {
        for (AdsInterface framework : frameworks.values()) framework.onPause();
    }

    public static void onResume()
    {
        for (AdsInterface framework : frameworks.values()) framework.onResume();
    }

    public static void onDestroy()
    {
        for (AdsInterface framework : frameworks.values()) framework.onDestroy();
        // Cleared only after the loop, so every framework gets onDestroy first; a later init then
        // builds a new framework.
        frameworks.clear();
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Uses |= rather than || so every framework still sees the key after one has handled it.
        for (AdsInterface framework : frameworks.values()) handled |= framework.onKeyUp(keyCode, event);
        return handled;
    }

    public static void adReceived(AdsInterface caller, String type)
    {
        // providerOf returns null for a caller not in the table, so the listener may receive a
        // null provider.
        if (listener != null) listener.onAdReceived(providerOf(caller), type);
    }

    public static void adError(AdsInterface caller, String message)
    {
        if (listener != null) listener.onAdError(providerOf(caller), message);
    }

    public static void adDisplayed(AdsInterface caller, String type)
    {
        if (listener != null) listener.onAdDisplayed(providerOf(caller), type);
    }

    public static void adDismissed(AdsInterface caller, String type)
    {
        if (listener != null) listener.onAdDismissed(providerOf(caller), type);
    }

    public static void adRewarded(AdsInterface caller, String type, int amount)
    {
        if (listener != null) listener.onAdRewarded(providerOf(caller), type, amount);
    }

    public static void addAd(AdsInterface caller, View view)
    {
        // A view that already has a parent is skipped, so adding the same banner twice does not
        // make addView throw.
        if (view.getParent() == null) layout.addView(view);
    }

    public static void removeAd(AdsInterface caller, View view)
    {
        layout.removeView(view);
    }

    public static boolean hasConnection()
    {
        ConnectivityManager connectivity = (ConnectivityManager) activity.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when offline, which LifecycleTest sets up to make this
        // false.
        return network != null && network.isConnected();
    }

    private static String providerOf(AdsInterface caller)
    {
        // Matches by identity, not equals, and scans every entry.
        for (Map.Entry<String, AdsInterface> entry : frameworks.entrySet()) {
            if (entry.getValue() == caller) return entry.getKey();
        }
        return null;
    }

    private static void call(String provider, Consumer<AdsInterface> call)
    {
        // The lookup runs inside the runnable, so a call posted after init's runnable still finds
        // the framework, because the UI thread runs posted work in order.
        runOnUiThread(() -> {
            AdsInterface framework = frameworks.get(provider);
            if (framework != null) call.accept(framework);
        });
    }

    private static void runOnUiThread(Runnable action)
    {
        Activity engineActivity = activity.get();
        // Activity.runOnUiThread runs the action at once when called on the UI thread and posts it
        // otherwise.
        if (engineActivity != null) engineActivity.runOnUiThread(action);
    }
}
