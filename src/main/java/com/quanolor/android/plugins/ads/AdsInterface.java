package com.quanolor.android.plugins.ads;

import android.app.Activity;
import android.view.KeyEvent;

import java.lang.ref.WeakReference;

/**
 * What a framework of the plug-in takes from the engine through Ads. The load, show and key calls
 * take the engine's SparseArray of arguments, with the ad type in args[0].
 */
public interface AdsInterface
{
    /**
     * Weak, as in Ads; get() may give null once the activity is gone.
     */
    void onCreate(WeakReference<Activity> activity);

    void onStart();

    void onStop();

    void onPause();

    void onResume();

    void onDestroy();

    /**
     * True if this framework handled the key; Ads ORs the results.
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    void setKey(Object param);

    void loadAd(Object param);

    void showAd(Object param);

    /**
     * Takes the type itself, not the argument array.
     */
    void hideAd(String type);

    void enableTesting();

    int getWidth();

    int getHeight();
}
