/*
 * Turns the cumulative packet counters of WebRTC statistics reports into an inbound call quality
 * score. Each update reads packetsReceived and packetsLost for audio and video, subtracts the
 * totals kept from the previous update, and turns each stream's new packets into a received
 * percentage. Those percentages are combined and mapped through a curve that makes quality fall
 * steeply as loss rises. Because the previous totals persist, one instance has to follow one
 * call's reports in order, and getInboundQuality returns the result of the latest update.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.util.Log;

import org.webrtc.StatsReport;

class CallQualityCalculator {

    protected static final String TAG = "CallQualityCalculator";

    /**
     * Totals from the previous update, kept apart for audio and video so each stream's difference
     * is computed against its own counts.
     */
    private int previousAudioPacketsReceived;
    private int previousAudioPacketsLost;
    private int previousVideoPacketsReceived;
    private int previousVideoPacketsLost;

    /**
     * Zero until the first update; -1 when the division in update fails.
     */
    private int inboundQuality;

    /**
     * Takes the call's latest statistics; the quality covers the packets since the last update.
     */
    void update(StatsReport[] remoteAudioStats, StatsReport[] remoteVideoStats) {
        int percentageAudioPacketsReceived = 0;
        int percentageVideoPacketsReceived = 0;
        int averagePercentage = 0;

        // With both arrays present, both sets of previous totals advance, even if one stream's
        // result is then discarded by Math.max.
        if(remoteAudioStats != null && remoteVideoStats != null) {
            percentageAudioPacketsReceived = calculatePercentageAudioPacketsReceived(remoteAudioStats);
            percentageVideoPacketsReceived = calculatePercentageVideoPacketsReceived(remoteVideoStats);

            // -1 means no new packets, so one silent stream yields the other's value alone
            // instead of halving it. For example, audio 90 and video -1 gives 90, while audio 0
            // (all lost) and video 100 gives 50.
            if(percentageAudioPacketsReceived < 0 || percentageVideoPacketsReceived < 0) {
                averagePercentage = Math.max(percentageAudioPacketsReceived, percentageVideoPacketsReceived);
            } else {
                averagePercentage = (percentageAudioPacketsReceived + percentageVideoPacketsReceived) / 2;
            }
        } else if(remoteAudioStats != null) {
            // Only audio statistics are given, so the video totals are left as they were.
            percentageAudioPacketsReceived = calculatePercentageAudioPacketsReceived(remoteAudioStats);
            averagePercentage = percentageAudioPacketsReceived;
        } else if(remoteVideoStats != null) {
            percentageVideoPacketsReceived = calculatePercentageVideoPacketsReceived(remoteVideoStats);
            averagePercentage = percentageVideoPacketsReceived;
        }

        // Example: an average of 90 gives loss 10 and 950 / 20 = 47 by integer division, so
        // quality 53. An average of 100 gives 100. An average of 0, also the result with no stats,
        // gives 100 - 9500 / 110 = 14, as does -1 for no new packets (100 - 9595 / 111).
        int loss = 100 - averagePercentage;
        int weightedLoss = loss * 95;
        int lossDivisor = loss + 10;

        // The divisor is zero only when the average is 110, and then the score is set to -1.
        try {
            inboundQuality = 100 - weightedLoss / lossDivisor;
        } catch (ArithmeticException e) {
            Log.d(TAG, "CallQualityCalculator quality calculation failed averagePercentage=" + averagePercentage + " audio=" + remoteAudioStats + " video=" + remoteVideoStats);
            inboundQuality = -1;
        }

        Log.d(TAG, "CallQualityCalculator audio packets received=" + percentageAudioPacketsReceived + " video packets received=" + percentageVideoPacketsReceived + " quality=" + inboundQuality);
    }

    public int getInboundQuality() {
        return inboundQuality;
    }

    /**
     * For example, totals of 100 received and 0 lost, followed by 180 received and 20 lost, give
     * 80 new and 20 lost, so 8000 / 100 = 80.
     */
    private int calculatePercentageAudioPacketsReceived(StatsReport[] statsReport) {
        int totalAudioPacketsReceived = getValueFromStatsReportId(statsReport, "ssrc", "packetsReceived");
        int totalAudioPacketsLost = getValueFromStatsReportId(statsReport, "ssrc", "packetsLost");

        // The previous counts are zero before the first update, so it uses the totals as they
        // stand.
        int newAudioPacketsReceived = totalAudioPacketsReceived - previousAudioPacketsReceived;
        int newAudioPacketsLost = totalAudioPacketsLost - previousAudioPacketsLost;

        previousAudioPacketsReceived = totalAudioPacketsReceived;
        previousAudioPacketsLost = totalAudioPacketsLost;

        // No new losses means every new packet arrived, or none arrived at all, which returns -1.
        if (newAudioPacketsLost == 0) {
            return newAudioPacketsReceived == 0 ? -1 : 100;
        } else {
            return (newAudioPacketsReceived * 100) / (newAudioPacketsReceived + newAudioPacketsLost);
        }
    }

    /**
     * The same calculation as for audio, run against the video totals.
     */
    private int calculatePercentageVideoPacketsReceived(StatsReport[] statsReport) {
        int totalVideoPacketsReceived = getValueFromStatsReportId(statsReport, "ssrc", "packetsReceived");
        int totalVideoPacketsLost = getValueFromStatsReportId(statsReport, "ssrc", "packetsLost");

        int newVideoPacketsReceived = totalVideoPacketsReceived - previousVideoPacketsReceived;
        int newVideoPacketsLost = totalVideoPacketsLost - previousVideoPacketsLost;

        previousVideoPacketsReceived = totalVideoPacketsReceived;
        previousVideoPacketsLost = totalVideoPacketsLost;

        if (newVideoPacketsLost == 0) {
            return newVideoPacketsReceived == 0 ? -1 : 100;
        } else {
            return (newVideoPacketsReceived * 100) / (newVideoPacketsReceived + newVideoPacketsLost);
        }
    }

    /**
     * Returns the named value from the first report whose id contains the given text, comparing
     * value names without regard to case.
     */
    private int getValueFromStatsReportId(StatsReport[] statsReport, String id, String valueName) {
        for (StatsReport s : statsReport) {
            if (s.id.contains(id)) {
                for (StatsReport.Value v : s.values) {
                    if (v.name.equalsIgnoreCase(valueName)) {
                        // Integer.valueOf throws NumberFormatException when the value is not a
                        // whole number, and that exception is not caught here.
                        return Integer.valueOf(v.value);
                    }
                }
            }
        }
        // With no match, the count is 0, so a missing report is treated like a stream that
        // received nothing.
        return 0;
    }
}
