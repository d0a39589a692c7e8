/*
 * Holds a NetworkMonitor privately and exposes no members of its own.
 */
package provider

import app.networkmonitor.NetworkMonitor

class ProviderHolderA(private val provider: NetworkMonitor)
