/*
 * Signs the user out by clearing offline and session storage, marking the sign-in flow Failed and
 * resetting the device id.
 */
package app.repository

import arrow.core.Either
import app.model.SsoOutcome
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger as Logger2
import app.offline.AppPreferencesStore
import app.offline.OfflineStorage
import app.offline.SessionStorage

class SignOutUseCaseImpl(
    private val appPreferences: AppPreferencesStore,
    private val sessionPreferences: SessionStorage,
    private val offlinePreferences: OfflineStorage,
    private val _isSignedInMutableStateFlow: MutableStateFlow<SsoOutcome>
) : SignOutUseCase {

    /**
     * The steps run in order inside Either.catch. If one throws, the later steps are skipped and
     * the earlier ones stay done.
     */
    override fun signOut(): Either<Unit, Unit> = Either.catch {
        offlinePreferences.clear()
        sessionPreferences.clear()
        _isSignedInMutableStateFlow.value = SsoOutcome.Failed
        appPreferences.resetDeviceId()

        Unit
    }.mapLeft {
        // Only a fixed message is logged; the caught exception itself is dropped and Left(Unit) is
        // returned.
        Logger2.log("Not reset all persisted data")

        Unit
    }
}
