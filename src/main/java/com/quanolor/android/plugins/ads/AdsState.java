package com.quanolor.android.plugins.ads;

/**
 * One entry of AdsManager: an ad of one type, its listener, and whether it is loaded, asked for and
 * shown.
 */
public class AdsState
{
    private final String type;
    final Object ad;
    final AdsStateChangeListener listener;
    /**
     * On by default, so AdsManager.hide drops the entry.
     */
    boolean autoKill = true;
    private boolean loaded = false;
    private boolean wanted = false;
    private boolean shown = false;

    AdsState(String type, Object ad, AdsStateChangeListener listener)
    {
        this.type = type;
        this.ad = ad;
        this.listener = listener;
    }

    public String getType()
    {
        return type;
    }

    /** The ad has loaded: it is shown if it was asked for, or refreshed if it is shown already. */
    public void load()
    {
        loaded = true;
        // A load while shown gives onRefresh, never a second onShow.
        if (shown) listener.onRefresh();
        else showIfWanted();
    }

    void show()
    {
        wanted = true;
        showIfWanted();
    }

    private void showIfWanted()
    {
        // onShow fires at most once until hide resets shown.
        if (wanted && loaded && !shown) {
            shown = true;
            listener.onShow();
        }
    }

    void hide()
    {
        // loaded is kept, so a later show needs no new load. onHide is called even if the ad was
        // never shown.
        wanted = false;
        shown = false;
        listener.onHide();
    }
}
