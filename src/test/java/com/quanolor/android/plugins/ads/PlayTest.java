/*
 * Checks two engine commands sent as ad types. SHOW_NATIVE_REVIEW_POPUP is expected to request an
 * in-app review for this package and end in the Play library's not-installed error.
 * open_batak_online opens the store page of COMPANION while it is not installed, and launches its
 * launcher activity once it is. Results are read from PlayCore log lines and the activity's
 * started intents.
 */
package com.quanolor.android.plugins.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app review, and the companion app or its store page. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
    /**
     * Package name from which the store page address and the launcher component are built.
     */
    private static final String COMPANION = "com.example.batakhdpro.online";

    private final Engine engine = new Engine();

    @Test
    public void reviewFlowEndsInThePlayLibrarysError()
    {
        engine.show("SHOW_NATIVE_REVIEW_POPUP");
        assertTrue(Engine.logged("PlayCore", "requestInAppReview (" + engine.activity.getPackageName() + ")"));
        assertTrue(Engine.logged("PlayCore", "Play Store app is either not installed"));
    }

    @Test
    public void companionAppOpensFromTheStoreOrInstalled()
    {
        engine.load("open_batak_online");
        // Not installed yet, so the expected intent is ACTION_VIEW on the store page with a
        // referrer query; getNextStartedActivity also consumes it.
        Intent store = shadowOf(engine.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + COMPANION + "&referrer=utm_source%3DBatakHDSettings", store.getDataString());

        ComponentName main = new ComponentName(COMPANION, COMPANION + ".Main");
        // Registers COMPANION + ".Main" with a MAIN and LAUNCHER filter, so the package manager
        // can resolve a launch intent for COMPANION.
        shadowOf(engine.activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(engine.activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        engine.load("open_batak_online");
        // Now installed, the started intent targets that launcher component instead of the store.
        assertEquals(main, shadowOf(engine.activity).getNextStartedActivity().getComponent());
    }
}
