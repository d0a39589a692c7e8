/*
 * Wraps the two SSOAuthApi sign-out calls in Result2. Both methods share the same shape: the API
 * call runs inside try, thrown errors go through ErrorMapper, and any failure is then replaced by
 * Mode.Auto.
 */
package app.data.repository

import app.mapper.toSsoWebIntent
import app.model.SignOutData
import app.screen2.Mode
import result.ErrorMapper
import result.Result2
import result.failure
import result.success
import seat.code.galnotec.api.sso.SSOAuthApi

internal class SsoRepositoryImpl(private val ssoAuthApi: SSOAuthApi) : SsoRepository {

    override suspend fun getEndSessionIntent(): Result2<Mode, SignOutData> {
        val attempt: Result2<Throwable, SignOutData> = try {
            // The end-session request intent is converted by toSsoWebIntent into the SignOutData
            // returned on success.
            ssoAuthApi.getEndSessionRequestIntent().toSsoWebIntent().success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> Result2.Failure(Mode.Auto)
        }
    }

    override suspend fun signOutSilently(): Result2<Mode, Unit> {
        val attempt: Result2<Throwable, Unit> = try {
            // Sign-out without a redirect returns nothing, so only whether this call throws
            // decides the result.
            ssoAuthApi.signOutWithoutRedirect()
            Unit.success()
        } catch (e: Throwable) {
            ErrorMapper.map(e).failure()
        }
        // The error kind is discarded here, just as in getEndSessionIntent.
        return when (attempt) {
            is Result2.Success -> Result2.Success(attempt.value)
            is Result2.Failure -> Result2.Failure(Mode.Auto)
        }
    }
}
