package com.mivotor.fcsdk.android.phone.impl;

import org.webrtc.StatsReport;

/**
 * Receives the inbound statistics of a call's remote audio and video.
 */
public interface CallStatisticsListener {
    void onCallStatisticsData(StatsReport[] remoteAudioStats, StatsReport[] remoteVideoStats);
}
