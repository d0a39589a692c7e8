// Stand-in for the Datadog SDK's entry point (not served here): keeps the configuration and the
// tracking consent it is given; nothing is collected or sent.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    @Volatile
    private var configuration: Configuration? = null

    @Volatile
    private var consent: TrackingConsent = TrackingConsent.PENDING

    @Volatile
    private var verbosity: Int = Int.MAX_VALUE

    @JvmStatic
    fun initialize(context: Context, configuration: Configuration, trackingConsent: TrackingConsent) {
        this.configuration = configuration
        this.consent = trackingConsent
    }

    @JvmStatic
    fun setVerbosity(level: Int) {
        verbosity = level
    }
}
