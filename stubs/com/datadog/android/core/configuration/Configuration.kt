// Stand-in for the Datadog SDK's core configuration (not served here): the builder keeps the
// values the app sets.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite

/**
 * The first-party hosts are kept exactly as given, while the Datadog SDK checks each one and drops
 * any that is not a valid host name or IP address.
 */
class Configuration private constructor(
    val clientToken: String,
    val env: String,
    val variant: String,
    val service: String?,
    val site: DatadogSite,
    val crashReportsEnabled: Boolean,
    val firstPartyHosts: List<String>,
    val developerModeWhenDebuggable: Boolean,
) {
    class Builder(
        private val clientToken: String,
        private val env: String,
        private val variant: String = "",
        private val service: String? = null,
    ) {
        private var site = DatadogSite.US1
        private var crashReportsEnabled = true
        private var firstPartyHosts: List<String> = emptyList()
        private var developerModeWhenDebuggable = false

        fun useSite(site: DatadogSite) = apply { this.site = site }

        fun setCrashReportsEnabled(crashReportsEnabled: Boolean) = apply { this.crashReportsEnabled = crashReportsEnabled }

        fun setFirstPartyHosts(hosts: List<String>) = apply { firstPartyHosts = hosts }

        fun setUseDeveloperModeWhenDebuggable(developerModeWhenDebuggable: Boolean) =
            apply { this.developerModeWhenDebuggable = developerModeWhenDebuggable }

        fun build() = Configuration(clientToken, env, variant, service, site, crashReportsEnabled, firstPartyHosts, developerModeWhenDebuggable)
    }
}
