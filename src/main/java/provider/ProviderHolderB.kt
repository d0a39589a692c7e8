/*
 * Keeps a private NetworkMonitor reference and declares no functions of its own.
 */
package provider

import app.networkmonitor.NetworkMonitor

class ProviderHolderB(private val provider: NetworkMonitor)
