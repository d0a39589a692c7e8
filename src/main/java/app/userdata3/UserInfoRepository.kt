/*
 * Contract for fetching user info as a Result2 of ProfileActivity and UserInfo.
 */
package app.userdata3

import result.Result2
import app.profile3.ProfileActivity
import app.profile3.UserInfo

interface UserInfoRepository {
    fun observeUserInfo(): Result2<ProfileActivity, UserInfo>
}
