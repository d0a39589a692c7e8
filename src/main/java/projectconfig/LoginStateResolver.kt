/*
 * Works out the login state from the session type and fetches user info only for SSO sessions. Any
 * other path ends in a ProfileActivity failure.
 */
package projectconfig

import app.model.LoginMethod
import app.profile3.ProfileActivity
import app.profile3.UserInfo
import result.Result2
import result.failure
import Ui.SessionManager
import app.userdata3.UserInfoRepository

class LoginStateResolver(
    private val userInfoRepository: UserInfoRepository,
    private val sessionRepository: SessionManager,
) {
    internal fun resolveLoginState(): Result2<ProfileActivity, UserInfo> {
        // A failed session lookup always becomes Failure(ProfileActivity.Active), and the original
        // failure value is dropped.
        val sessionTypeResult = when (val sessionTypeRequestResult = sessionRepository.getSessionType()) {
            is Result2.Success -> Result2.Success(sessionTypeRequestResult.value)
            is Result2.Failure -> Result2.Failure(ProfileActivity.Active)
        }
        return when (sessionTypeResult) {
            is Result2.Success -> when (sessionTypeResult.value) {
                // A DEFAULT login yields failure(Inactive). Only SSO_OAUTH reaches the repository,
                // whose result is returned as is.
                LoginMethod.DEFAULT -> failure(ProfileActivity.Inactive)
                LoginMethod.SSO_OAUTH -> userInfoRepository.observeUserInfo()
            }
            is Result2.Failure -> sessionTypeResult
        }
    }
}
