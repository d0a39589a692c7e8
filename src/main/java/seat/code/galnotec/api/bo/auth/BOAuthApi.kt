/*
 * Declares the authentication operations callers use (sign-in, sign-out and submitting an MFA code
 * for a user within an MFA session) without exposing the transport behind them.
 */
package seat.code.galnotec.api.bo.auth

import jsonapi.JsonApiResource
import seat.code.galnotec.api.auth.model.MFACodeResponseApiModel
import seat.code.galnotec.api.auth.model.SignInApiModel
import seat.code.galnotec.api.auth.model.SignOutApiModel

interface BOAuthApi {
    fun signIn(data: SignInApiModel): JsonApiResource

    fun signOut(signOutApiModel: SignOutApiModel)

    /**
     * The user id and MFA session travel with the code, so each submission is tied to one user's
     * pending session.
     */
    fun sendMFACode(
        code: String,
        userId: String,
        mfaSession: String
    ): MFACodeResponseApiModel
}
