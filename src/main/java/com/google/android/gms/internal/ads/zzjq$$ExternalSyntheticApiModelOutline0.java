/*
 * Static factories that each create and return one new object: an Android media-metrics event
 * builder, a codec performance point or a priority queue, with no other setup or shared state.
 */
package com.google.android.gms.internal.ads;

import android.media.MediaCodecInfo;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import java.util.Comparator;
import java.util.PriorityQueue;

public final /* synthetic */ class zzjq$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m_6() {
    }

    public static /* synthetic */ NetworkEvent.Builder m() {
        return new NetworkEvent.Builder();
    }

    public static /* synthetic */ PlaybackStateEvent.Builder m_5() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The int goes unchanged to the TrackChangeEvent.Builder constructor as its track type.
     */
    public static /* synthetic */ TrackChangeEvent.Builder m(int i) {
        return new TrackChangeEvent.Builder(i);
    }

    /**
     * The queue orders elements by the given comparator, so poll returns the smallest by that
     * ordering.
     */
    public static /* synthetic */ PriorityQueue m(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

    public static /* synthetic */ PlaybackMetrics.Builder m_4() {
        return new PlaybackMetrics.Builder();
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ PlaybackErrorEvent.Builder m_3() {
        return new PlaybackErrorEvent.Builder();
    }

    /**
     * Arguments pass in order as width, height and frame rate; for example (1920, 1080, 30)
     * describes 1080p at 30 frames per second.
     */
    public static /* synthetic */ MediaCodecInfo.VideoCapabilities.PerformancePoint m(int i, int i2, int i3) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }
}
