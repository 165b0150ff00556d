/*
 * Static functions that each construct and return a new Android platform object (a codec
 * performance point, media-metrics event builders, or a comparator-ordered priority queue); they
 * hold no state, so call order never matters, and three of them do nothing.
 */
package com.google.firebase

import android.media.MediaCodecInfo
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import java.util.Comparator
import java.util.PriorityQueue

object `Timestamp$$ExternalSyntheticApiModelOutline0` {
    /**
     * Passes width, height and frame rate to the PerformancePoint constructor in that order,
     * without range checks.
     */
    @JvmStatic
    fun m(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint {
        return MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
    }

    @JvmStatic
    fun m(): NetworkEvent.Builder {
        return NetworkEvent.Builder()
    }

    @JvmStatic
    fun m_3(): PlaybackErrorEvent.Builder {
        return PlaybackErrorEvent.Builder()
    }

    @JvmStatic
    fun m_4(): PlaybackMetrics.Builder {
        return PlaybackMetrics.Builder()
    }

    @JvmStatic
    fun m_5(): PlaybackStateEvent.Builder {
        return PlaybackStateEvent.Builder()
    }

    /**
     * The queue orders its elements with the given comparator.
     */
    @JvmStatic
    fun <T> m(comparator: Comparator<T>): PriorityQueue<T> {
        return PriorityQueue<T>(comparator)
    }

    /**
     * Empty bodies: calling m_6, m$1 or m$2 has no effect.
     */
    @JvmStatic
    fun m_6() {}

    @JvmStatic
    fun `m$1`() {}

    @JvmStatic
    fun `m$2`() {}
}
