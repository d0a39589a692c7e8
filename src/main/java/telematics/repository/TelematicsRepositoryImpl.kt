/*
 * Gets a vehicle's telematics token on an IO dispatcher. It asks the remote source first and saves
 * a successful token with the vehicle id in offline storage. Only when the remote call fails does
 * it ask the local source. Either result is converted to a Result2.
 */
package telematics.repository

import arrow.core.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result2
import result.failure
import result.success
import app.offline.OfflineStorage
import seat.code.galnotec.storage.model.VirtualKeyStorage
import telematics.client.AuthToken
import telematics.client.SessionState
import telematics.geotab.SelraLinTokenSource

internal class TelematicsRepositoryImpl(
    private val telematicsDataSource: SelraLinTokenSource,
    private val telematicsLocalDataSource: SelraLinTokenSource,
    private val offlinePreferences: OfflineStorage,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : TelematicsRepository {

    /**
     * The whole lookup, including the storage write, runs on ioDispatcher, which defaults to
     * Dispatchers.IO.
     */
    override suspend fun getTelematicsToken(vehicleId: String): Result2<SessionState, AuthToken> =
        withContext(ioDispatcher) {
            // The remote Left value is discarded; if the local fallback also fails, its error is
            // the one returned.
            return@withContext when (val remoteSelraLinTokenResult =
                telematicsDataSource.fetchSelraLinToken(vehicleId)) {
                is Either.Right -> {
                    val remoteSelraLinToken = remoteSelraLinTokenResult.value
                    // The save comes before success is returned, and nothing here catches its
                    // exceptions, so a throwing save ends the call without returning the token.
                    offlinePreferences.saveVirtualKey(
                        VirtualKeyStorage(
                            vehicleId, remoteSelraLinToken.token
                        )
                    )
                    success(remoteSelraLinToken)
                }
                is Either.Left -> {
                    // Falls back to the locally stored token when the remote request fails
                    telematicsLocalDataSource.fetchSelraLinToken(vehicleId).fold({ failure(it) }, { success(it) })
                }
            }
        }
}
