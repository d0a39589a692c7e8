/*
 * Contract for reading user info, with a ProfileActivity on failure.
 */
package app.profile2

import app.profile3.ProfileActivity
import app.profile3.UserInfo
import arrow.core.Either

interface UserRepository {
    fun getUserInfo(): Either<ProfileActivity, UserInfo>
}
