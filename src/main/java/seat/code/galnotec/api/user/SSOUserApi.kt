/*
 * Contract for fetching SSO user info and registering a user through the SSO service.
 */
package seat.code.galnotec.api.user

import seat.code.galnotec.api.sso.model.SSORegisterUserApiModel
import seat.code.galnotec.api.user.model.SSOUserInfoApiModel

interface SSOUserApi {
    fun get(): SSOUserInfoApiModel
    fun registerUser(userData: SSORegisterUserApiModel)
}
