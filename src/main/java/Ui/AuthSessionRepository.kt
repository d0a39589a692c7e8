/*
 * Stores sign-in credentials in SessionStorage and the login method in OfflineStorage, and
 * publishes a sign-in outcome through the injected MutableStateFlow. On construction it reads the
 * stored refresh token through clearSession: it sets the flow to Cancelled when a refresh token is
 * found and to Failed when it is not. saveSession runs the individual save steps in sequence, and
 * saving a non-empty access token sets the flow to Cancelled. refreshSession wipes both storages
 * and sets the flow to Failed. Reads that throw SecurityException are logged, sent to the crash
 * reporter and treated as missing values.
 */
package Ui

import app.crashreporting.CrashReporter
import logging.Logger as Logger2
import app.mapper.toPersistedSessionType
import app.mapper.toSessionType
import app.model.LoginMethod
import app.model.Session
import app.model.SsoOutcome
import app.offline.OfflineStorage
import app.offline.SessionStorage
import app.screen2.Size2
import result.Result2
import result.failure
import arrow.core.nonFatalOrThrow
import result.success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The outcome flow comes in through the constructor, so any other holder of the same
 * MutableStateFlow instance sees every value written here and can also write to it.
 */
internal class AuthSessionRepository(
    private val exceptionReport: CrashReporter,
    private val sessionPreferences: SessionStorage,
    private val offlinePreferences: OfflineStorage,
    private val _isSignedInMutableStateFlow: MutableStateFlow<SsoOutcome>,
) : SessionManager {

    init {
        // clearSession only reads the refresh token here and deletes nothing, so a stored
        // non-empty token means Cancelled, while a missing, empty or unreadable one means Failed.
        val isExpired = clearSession() !is Result2.Success
        _isSignedInMutableStateFlow.value =
            if (isExpired) SsoOutcome.Failed else SsoOutcome.Cancelled
    }

    private fun saveAccessToken(accessToken: String): Result2<Size2, Unit> {
        // isEmpty rejects only the empty string, so a token of only spaces is stored. The outcome
        // flow is set to Cancelled only after the token has been written.
        return if (accessToken.isEmpty()) {
            failure(Size2.Small)
        } else {
            sessionPreferences.setAccessToken(accessToken)
            _isSignedInMutableStateFlow.value = SsoOutcome.Cancelled
            success(Unit)
        }
    }

    private fun saveRefreshToken(refreshToken: String): Result2<Size2, Unit> {
        return if (refreshToken.isEmpty()) {
            failure(Size2.Small)
        } else {
            sessionPreferences.setRefreshToken(refreshToken)
            success(Unit)
        }
    }

    private fun saveUserId(userId: String): Result2<Size2, Unit> {
        // isBlank also rejects whitespace-only input: "  " passes both token checks but fails here
        // with Size2.Small.
        return if (userId.isBlank()) {
            failure(Size2.Small)
        } else {
            sessionPreferences.saveUserId(userId)
            success(Unit)
        }
    }

    private fun saveEmail(email: String): Result2<Size2, Unit> {
        // No check is made, so an empty email is stored as is and this step always succeeds.
        sessionPreferences.setUserEmailRaw(email)
        return success(Unit)
    }

    override fun saveSession(session: Session): Result2<Size2, Unit> {
        // Each step runs only if the one before it succeeded, and the first failure is returned.
        // Earlier writes are not rolled back: an empty refresh token leaves the access token
        // stored and the flow set to Cancelled.
        var result: Result2<Size2, Unit> = saveAccessToken(session.accessToken)
        if (result is Result2.Success) {
            result = saveRefreshToken(session.refreshToken)
        }
        if (result is Result2.Success) {
            result = saveUserId(session.userId)
        }
        if (result is Result2.Success) {
            result = saveEmail(session.email)
        }
        return result
    }

    override fun getSessionToken(): Result2<Size2, String> {
            // Returns the stored userId. If reading it throws SecurityException, it is treated as
            // absent, so a null or empty value gives failure(Size2.Medium).
            val userId: String? = try {
                sessionPreferences.userId
            } catch (e: SecurityException) {
                Logger2.e("Error getting userId from SessionPreference: $e")
                exceptionReport.recordException(e)
                null
            }

            return if (userId.isNullOrEmpty()) {
                failure(Size2.Medium)
            } else success(userId)
        }

    override fun getRefreshToken(): Result2<Size2, String> {
            // Returns the stored userEmail value. If reading it throws SecurityException, the
            // value counts as absent and the result is failure(Size2.Medium).
            val userEmailHash: String? = try {
                sessionPreferences.userEmail
            } catch (e: SecurityException) {
                Logger2.e("Error getting userEmailHash from SessionPreferences: $e")
                exceptionReport.recordException(e)
                null
            }

            return if (userEmailHash.isNullOrEmpty()) {
                failure(Size2.Medium)
            } else success(userEmailHash)
        }

    override fun setSessionType(sessionType: LoginMethod): Result2<Size2, Unit> {
        return try {
            offlinePreferences.saveSessionType(sessionType.toPersistedSessionType())
            success(Unit)
        } catch (e: Throwable) {
            // Fatal throwables are rethrown, so only non-fatal errors become failure(Size2.Large).
            e.nonFatalOrThrow()
            Logger2.e("Session type NOT saved")
            failure(Size2.Large)
        }
    }

    override fun clearSession(): Result2<Size2, Unit> {
        // Succeeds only when a non-empty refresh token can be read. A SecurityException is
        // reported and counts as no token.
        val refreshToken: String? = try {
            sessionPreferences.refreshToken
        } catch (e: SecurityException) {
            Logger2.e("Error getting refreshToken from SessionPreferences to know if user is authorized: $e")
            exceptionReport.recordException(e)
            null
        }

        return if (!refreshToken.isNullOrEmpty()) {
            success(Unit)
        } else {
            failure(Size2.Medium)
        }
    }

    override fun getSessionType(): Result2<Size2, LoginMethod> {
            return try {
                success(offlinePreferences.getSessionType().toSessionType())
            } catch (e: Throwable) {
                e.nonFatalOrThrow()
                Logger2.e("Could not get session type")
                failure(Size2.Medium)
            }
        }

    /**
     * Exposes the same flow instance read-only, so observers see every outcome written by this
     * class.
     */
    override fun observeSession(): StateFlow<SsoOutcome> = _isSignedInMutableStateFlow

    /**
     * Removes the stored session data.
     */
    override fun refreshSession(): Result2<Size2, Unit> {
        // Both storages are cleared before the flow is set to Failed. If any clear throws, the
        // flow keeps its old value and any clears that already ran stay done.
        return try {
            sessionPreferences.clear()
            offlinePreferences.removeMainStateTrip()
            offlinePreferences.removeSessionType()
            _isSignedInMutableStateFlow.value = SsoOutcome.Failed
            success(Unit)
        } catch (e: Throwable) {
            e.nonFatalOrThrow()
            Logger2.e("Session NOT removed")
            failure(Size2.Large)
        }
    }
}
