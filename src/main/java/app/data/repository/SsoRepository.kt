/*
 * Suspending contract for SSO sign-out, either through an end-session intent or silently.
 */
package app.data.repository

import app.model.SignOutData
import app.screen2.Mode
import result.Result2

interface SsoRepository {

    suspend fun getEndSessionIntent(): Result2<Mode, SignOutData>

    suspend fun signOutSilently(): Result2<Mode, Unit>
}
