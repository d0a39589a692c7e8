/*
 * Implements UserRepository by fetching the SSO user and converting it with toUserInfo inside one
 * catch, so a failure in either step is logged and returned as ProfileActivity.Active.
 */
package app.profile2

import app.api.mapping.toUserInfo
import logging.Logger
import app.profile3.ProfileActivity
import app.profile3.UserInfo
import arrow.core.Either
import seat.code.galnotec.api.user.SSOUserApi

class SsoUserRepositoryImpl(
    private val ssoUserApi: SSOUserApi,
) : UserRepository {
    override fun getUserInfo(): Either<ProfileActivity, UserInfo> {
        return Either
            .catch { ssoUserApi.get().toUserInfo() }
            .mapLeft { error ->
                Logger.error("Error getting user info: $error")
                ProfileActivity.Active
            }
    }
}
