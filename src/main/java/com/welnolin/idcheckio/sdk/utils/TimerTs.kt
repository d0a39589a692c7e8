/*
 * Supplies camera timestamps from one of two clocks, chosen by a process-wide setting that
 * defaults to System.nanoTime.
 */
package com.welnolin.idcheckio.sdk.utils

import android.os.SystemClock

import com.welnolin.android.sdkapi.SdkApi

object TimerTs {
    enum class TimeSource {
        NANO_TIME,
        ELAPSED_REALTIME
    }

    private var mSource = TimeSource.NANO_TIME

    fun setNanoTimeSource(source: TimeSource) { mSource = source}

    /**
     * Readings taken before and after switching the source come from different clocks.
     */
    fun getCameraNanoTime(): Long = if (mSource == TimeSource.NANO_TIME) {
        System.nanoTime()
    } else {
        SystemClock.elapsedRealtimeNanos()
    }

    fun getTime() = SdkApi.getTime()
}
