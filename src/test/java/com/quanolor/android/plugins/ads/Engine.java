/*
 * Test double for the engine. Building one creates a Robolectric activity, hands it to
 * Ads.onCreate, registers itself as the listener and inits "admob", so each test starts with a
 * fresh framework. load and show pass through Ads and then idle the main looper. events records
 * each listener call as a space-joined string such as "received admob banner".
 */
package com.quanolor.android.plugins.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays the engine in tests: its activity, provider "admob", and the events it receives. */
class Engine implements Ads.Listener
{
    /**
     * Field initialisers run before the constructor body, so the activity exists when Ads.onCreate
     * receives it.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final List<String> events = new ArrayList<String>();

    Engine()
    {
        Ads.onCreate(activity);
        Ads.setListener(this);
        // Tests run on the main looper's thread, where runOnUiThread runs the action at once, so
        // the framework exists when the constructor returns.
        Ads.init("admob");
    }

    void load(Object... args)
    {
        Ads.loadAd("admob", args(args));
        idle();
    }

    void show(Object... args)
    {
        Ads.showAd("admob", args(args));
        idle();
    }

    static SparseArray<Object> args(Object... values)
    {
        SparseArray<Object> args = new SparseArray<Object>();
        for (int i = 0; i < values.length; i++) args.put(i, values[i]);
        return args;
    }

    /** Lets the callbacks that the SDKs posted to the main looper arrive. */
    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String tag, String message)
    {
        // A substring match against every message logged under the tag, so one matching line
        // anywhere is enough to pass.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(message));
    }

    public void onAdReceived(String provider, String type) { events.add("received " + provider + " " + type); }

    public void onAdError(String provider, String message) { events.add("error " + provider + " " + message); }

    public void onAdDisplayed(String provider, String type) { events.add("displayed " + provider + " " + type); }

    public void onAdDismissed(String provider, String type) { events.add("dismissed " + provider + " " + type); }

    public void onAdRewarded(String provider, String type, int amount) { events.add("rewarded " + provider + " " + type + " " + amount); }
}
