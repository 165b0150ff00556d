/*
 * Calls the static helpers on zzjq$$ExternalSyntheticApiModelOutline0 and
 * Timestamp$$ExternalSyntheticApiModelOutline0 and checks their results. It expects a
 * PerformancePoint equal to the one built from the same width, height and rate, and an object
 * whose comparator() is the very Comparator passed in. The remaining helpers only have to return
 * non-null results.
 */
package com.quanolor.android.plugins.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint;

import com.google.android.gms.internal.ads.zzjq$$ExternalSyntheticApiModelOutline0;
import com.google.firebase.Timestamp$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;

/** Each API-model outline returns the platform object it builds. */
@RunWith(RobolectricTestRunner.class)
public class OutlinesTest
{
    /**
     * assertSame on this instance checks that the result keeps this exact object, not merely an
     * equal comparator.
     */
    private final Comparator<String> order = Comparator.reverseOrder();

    @Test
    public void javaOutlinesBuildThePlatformObjects()
    {
        assertEquals(new PerformancePoint(1920, 1080, 60), zzjq$$ExternalSyntheticApiModelOutline0.m(1920, 1080, 60));
        assertSame(order, zzjq$$ExternalSyntheticApiModelOutline0.m(order).comparator());
        // The built object's track type is expected to equal the argument passed, 2.
        assertEquals(2, zzjq$$ExternalSyntheticApiModelOutline0.m(2).build().getTrackType());
        assertNotNull(zzjq$$ExternalSyntheticApiModelOutline0.m());
        assertNotNull(zzjq$$ExternalSyntheticApiModelOutline0.m_3());
        assertNotNull(zzjq$$ExternalSyntheticApiModelOutline0.m_4());
        assertNotNull(zzjq$$ExternalSyntheticApiModelOutline0.m_5());
    }

    @Test
    public void kotlinOutlinesBuildThePlatformObjects()
    {
        assertEquals(new PerformancePoint(1920, 1080, 60), Timestamp$$ExternalSyntheticApiModelOutline0.m(1920, 1080, 60));
        assertSame(order, Timestamp$$ExternalSyntheticApiModelOutline0.m(order).comparator());
        assertNotNull(Timestamp$$ExternalSyntheticApiModelOutline0.m());
        assertNotNull(Timestamp$$ExternalSyntheticApiModelOutline0.m_3());
        assertNotNull(Timestamp$$ExternalSyntheticApiModelOutline0.m_4());
        assertNotNull(Timestamp$$ExternalSyntheticApiModelOutline0.m_5());
    }
}
