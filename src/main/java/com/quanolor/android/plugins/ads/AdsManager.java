package com.quanolor.android.plugins.ads;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Holds one ad per type with its listener. An ad asked for before it has loaded is shown when it
 * loads. A hidden entry is dropped unless auto-kill is off for it, so the next show loads anew.
 */
public class AdsManager
{
    private final Hashtable<String, AdsState> states = new Hashtable<String, AdsState>();

    /**
     * Replaces any entry of the same type; the old listener gets no onDestroy.
     */
    public void set(Object ad, String type, AdsStateChangeListener listener)
    {
        states.put(type, new AdsState(type, ad, listener));
    }

    public Object get(String type)
    {
        AdsState state = states.get(type);
        return state == null ? null : state.ad;
    }

    public AdsState getState(String type)
    {
        return states.get(type);
    }

    public void setAutoKill(String type, boolean autoKill)
    {
        AdsState state = states.get(type);
        if (state != null) state.autoKill = autoKill;
    }

    /**
     * A type never set, or dropped by auto-kill, is ignored.
     */
    public void show(String type)
    {
        AdsState state = states.get(type);
        if (state != null) state.show();
    }

    public void hide(String type)
    {
        AdsState state = states.get(type);
        if (state == null) return;
        state.hide();
        // With auto-kill on, the type must be set again before it can show.
        if (state.autoKill) states.remove(type);
    }

    public void destroy()
    {
        // Iterates a copy, so a listener's onDestroy may change the map without breaking the loop.
        for (AdsState state : new ArrayList<AdsState>(states.values())) state.listener.onDestroy();
        states.clear();
    }
}
