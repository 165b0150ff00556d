/*
 * Checks that Ads' lifecycle calls reach the Google banner and the broadcast receiver that
 * AdsAdmob registers while waiting for a connection. It also checks that an AppLovin start
 * requested offline completes once the network returns. Each test starts offline, because the
 * @Before clears the active network before any load.
 */
package com.quanolor.android.plugins.ads;

import static android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdView;
import com.quanolor.android.plugins.ads.frameworks.AdsAdmob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The activity's life cycle, and an AppLovin start that waits for the network. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest
{
    private final Engine engine = new Engine();
    private ConnectivityManager connectivity;

    @Before
    public void goOffline()
    {
        connectivity = engine.activity.getSystemService(ConnectivityManager.class);
        // A null active network makes Ads.hasConnection return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private boolean receiverRegistered()
    {
        // Looks for a receiver that is the AdsAdmob instance itself, registered on the
        // application.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof AdsAdmob);
    }

    @Test
    public void lifeCycleReachesTheBannersAndTheReceiver()
    {
        // Requested offline, the SDK start is expected to leave the receiver registered until the
        // network returns.
        engine.load("init_applovin_sdk");
        engine.show("banner", "unit");
        engine.load("admost_banner", "unit");
        AdView banner = (AdView) Ads.layout.getChildAt(0);
        // Two children: the Google banner at index 0 and the MAX banner.
        assertEquals(2, Ads.layout.getChildCount());
        assertTrue(receiverRegistered());

        // Pause is expected to pause the AdView and unregister the receiver, and resume to undo
        // both.
        Ads.onPause();
        assertTrue(banner.isPaused());
        assertFalse(receiverRegistered());
        Ads.onResume();
        assertFalse(banner.isPaused());
        assertTrue(receiverRegistered());

        // Destroy is expected to empty the overlay, unregister the receiver and report the banner
        // as dismissed.
        Ads.onDestroy();
        assertEquals(0, Ads.layout.getChildCount());
        assertFalse(receiverRegistered());
        assertTrue(engine.events.contains("dismissed admob banner"));
    }

    @Test
    public void appLovinStartsWhenTheNetworkComesBack()
    {
        engine.load("init_applovin_sdk");
        assertEquals(asList(), engine.events);

        // The test sets both a connected NetworkInfo and, for the active network, capabilities
        // with internet before the broadcast.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // CONNECTIVITY_ACTION reaches the registered receiver; the idle then lets the start's
        // callbacks arrive, after which the receiver is expected to be gone.
        engine.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Engine.idle();

        assertEquals(asList("received admob applovin_sdk_init"), engine.events);
        assertFalse(receiverRegistered());
    }
}
