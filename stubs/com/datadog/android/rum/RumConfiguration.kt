// Stand-in for the Datadog RUM configuration (not served here): the builder keeps the values the
// app sets.
package com.datadog.android.rum

import com.datadog.android.rum.tracking.ActivityViewTrackingStrategy

class RumConfiguration private constructor(
    val applicationId: String,
    val sessionSampleRate: Float,
    val telemetrySampleRate: Float,
    val trackFrustrations: Boolean,
    val trackLongTasks: Boolean,
    val trackUserInteractions: Boolean,
    val viewTrackingStrategy: ActivityViewTrackingStrategy?,
) {
    class Builder(private val applicationId: String) {
        private var sessionSampleRate = 100f
        private var telemetrySampleRate = 20f
        private var trackFrustrations = true
        private var trackLongTasks = false
        private var trackUserInteractions = false
        private var viewTrackingStrategy: ActivityViewTrackingStrategy? = null

        fun setSessionSampleRate(sampleRate: Float) = apply { sessionSampleRate = sampleRate }

        fun setTelemetrySampleRate(sampleRate: Float) = apply { telemetrySampleRate = sampleRate }

        fun trackFrustrations(enabled: Boolean) = apply { trackFrustrations = enabled }

        /**
         * The Datadog SDK's trackLongTasks also takes a long-task threshold in milliseconds. This
         * one takes no argument and keeps only a flag.
         */
        fun trackLongTasks() = apply { trackLongTasks = true }

        fun trackUserInteractions() = apply { trackUserInteractions = true }

        fun useViewTrackingStrategy(strategy: ActivityViewTrackingStrategy) = apply { viewTrackingStrategy = strategy }

        fun build() = RumConfiguration(
            applicationId, sessionSampleRate, telemetrySampleRate, trackFrustrations,
            trackLongTasks, trackUserInteractions, viewTrackingStrategy,
        )
    }
}
