package telematics.repository

import Yf.I_2
import Yf.d0_2
import Yf.g
import app.common.Result2
import app.common.success
import app.offline.OfflineStorage
import seat.code.galnotec.storage.model.VirtualKeyStorage
import telematics.client.AuthToken
import telematics.client.SessionState
import telematics.selralin.SelraLinTokenSource

internal class TelematicsRepositoryImpl(
    private val telematicsDataSource: SelraLinTokenSource,
    private val telematicsLocalDataSource: SelraLinTokenSource,
    private val offlinePreferences: OfflineStorage,
    private val ioDispatcher: I_2 = d0_2.b()
) : TelematicsRepository {

    override suspend fun getTelematicsToken(vehicleId: String): Result2<SessionState, AuthToken> =
        g(ioDispatcher) {
            // The remote failure is dropped. The result is then whatever the local source returns,
            // success or failure.
            return@g when (val remoteSelraLinTokenResult =
                telematicsDataSource.fetchSelraLinToken(vehicleId)) {
                is Result2.Success -> {
                    val remoteSelraLinToken = remoteSelraLinTokenResult.value
                    // The token is stored against the vehicle id before it is returned. If saving
                    // throws, the fetched token is not returned.
                    offlinePreferences.saveVirtualKey(
                        VirtualKeyStorage(
                            vehicleId, remoteSelraLinToken.token
                        )
                    )
                    success(remoteSelraLinToken)
                }
                is Result2.Failure -> {
                    // Falls back to the locally stored token when the remote request fails
                    telematicsLocalDataSource.fetchSelraLinToken(vehicleId)
                }
            }
        }
}
