// Stand-in for the Datadog RUM feature (not served here): keeps the configuration it is enabled
// with; no view, action or session is recorded or sent.
package com.datadog.android.rum

object Rum {
    @Volatile
    private var configuration: RumConfiguration? = null

    @JvmStatic
    fun enable(rumConfiguration: RumConfiguration) {
        configuration = rumConfiguration
    }
}
