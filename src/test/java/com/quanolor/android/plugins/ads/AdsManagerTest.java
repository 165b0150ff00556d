/*
 * Checks AdsManager and AdsState through a listener that records each callback as "verb type" in
 * calls, so each assertion compares the exact sequence of callbacks.
 */
package com.quanolor.android.plugins.ads;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The manager's rules that the banners rest on: show before load, refresh, auto-kill. */
public class AdsManagerTest
{
    private final List<String> calls = new ArrayList<String>();
    private final AdsManager manager = new AdsManager();

    private void set(String type)
    {
        // Stores "ad " + type as the ad object, so get can be checked against a known value.
        manager.set("ad " + type, type, new AdsStateChangeListener() {
            public void onRefresh() { calls.add("refresh " + type); }

            public void onShow() { calls.add("show " + type); }

            public void onHide() { calls.add("hide " + type); }

            public void onDestroy() { calls.add("destroy " + type); }
        });
    }

    @Test
    public void anAdAskedForEarlyShowsWhenLoadedAndThenRefreshes()
    {
        set("banner");
        manager.show("banner");
        // A show before any load only marks the ad as wanted, so no callback fires yet.
        assertEquals(asList(), calls);
        // The first load finds the ad wanted and not shown, so it fires onShow. The second load
        // sees it shown and fires onRefresh. The final show finds it shown already and adds
        // nothing.
        manager.getState("banner").load();
        manager.getState("banner").load();
        manager.show("banner");
        assertEquals(asList("show banner", "refresh banner"), calls);
    }

    @Test
    public void aHiddenAdIsDroppedUnlessAutoKillIsOff()
    {
        set("banner");
        set("iab_banner");
        manager.setAutoKill("iab_banner", false);
        // banner keeps autoKill true and is removed, so get returns null; iab_banner stays, but
        // both still receive onHide.
        manager.hide("banner");
        manager.hide("iab_banner");
        assertNull(manager.get("banner"));
        assertEquals("ad iab_banner", manager.get("iab_banner"));
        assertEquals(asList("hide banner", "hide iab_banner"), calls);
    }
}
