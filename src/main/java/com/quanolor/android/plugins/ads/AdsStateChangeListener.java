package com.quanolor.android.plugins.ads;

/**
 * What AdsManager tells the holder of an ad: shown once it is loaded and asked for, refreshed when a
 * shown ad loads again, hidden, destroyed.
 */
public interface AdsStateChangeListener
{
    /**
     * Only while shown, when the ad loads again.
     */
    void onRefresh();

    void onShow();

    void onHide();

    void onDestroy();
}
