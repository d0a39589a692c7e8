/*
 * Tracks internet connectivity by registering an Android network callback for validated,
 * internet-capable networks, and writes each change into a MutableStateFlow of UiState. start
 * launches the registration through UseCaseFactory. The callbacks add or remove network hash codes
 * in activeNetworkIds, publishing Idle while any remain and Loading once none do. observeStatus
 * reads the flow's current value, which starts at Error, so it reports failure until a network has
 * become available.
 */
package app.networkmonitor

import result.Result2
import result.failure
import result.success
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.threading.UseCaseFactory
import kotlinx.coroutines.flow.MutableStateFlow
import state.UiState
import logging.Logger as Logger2

class NetworkStatusSystemProvider(
    private val context: Context,
    private val stream: MutableStateFlow<UiState> = MutableStateFlow(UiState.Error),
) : NetworkMonitor {

    private val connectivityManager by lazy { context.getSystemService(ConnectivityManager::class.java) }
    /**
     * Each entry is a Network.hashCode, and onLost removes one matching entry.
     */
    private val activeNetworkIds = mutableListOf<Int>()

    @SuppressLint("MissingPermission")
    override fun start() {
        UseCaseFactory.launch {
            buildInternetRequest { networkRequest ->
                registerCallback(networkRequest) { networkStatus ->
                    stream.value = networkStatus
                }
            }
        }
    }

    // Succeeds only while an internet connection is available
    override fun observeStatus(): Result2<Unit, Unit> {
        // Both Error (the initial state) and Loading (all networks lost) map to failure.
        return when (stream.value) {
            UiState.Idle -> success(Unit)
            UiState.Error -> failure(Unit)
            UiState.Loading -> failure(Unit)
        }
    }

    private fun addNetwork(network: Network) {
        activeNetworkIds.add(network.hashCode())
    }

    private fun removeNetwork(network: Network) {
        activeNetworkIds.remove(network.hashCode())
    }

    private fun hasActiveNetworks(): Boolean {
        return activeNetworkIds.isNotEmpty()
    }

    private fun buildInternetRequest(block: (NetworkRequest) -> Unit) {
        // Requiring both capabilities means only networks validated as reaching the internet
        // trigger onAvailable.
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
            .run(block)
    }

    private fun registerCallback(request: NetworkRequest, block: (UiState) -> Unit) {
        connectivityManager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                addNetwork(network)
                block(UiState.Idle)
                Logger2.log("Network-Monitor -> Internet connection available")
            }

            override fun onLost(network: Network) {
                removeNetwork(network)
                // When two networks are available and one is lost, one id remains, so Idle is
                // published again instead of Loading.
                if (hasActiveNetworks()) {
                    block(UiState.Idle)
                    Logger2.log("Network-Monitor -> Internet connection available")
                } else {
                    block(UiState.Loading)
                    Logger2.log("Network-Monitor -> NO Internet connection available")
                }
            }
        })
    }

}
