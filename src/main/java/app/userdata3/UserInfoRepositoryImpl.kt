/*
 * Implements UserInfoRepository by reading user info from the injected UserRepository and
 * converting that result with toResult2, adding no logic of its own.
 */
package app.userdata3

import app.profile2.UserRepository
import result.Result2
import app.profile3.ProfileActivity
import app.profile3.UserInfo
import result.toResult2

class UserInfoRepositoryImpl(private val userInfoDataSource: UserRepository) : UserInfoRepository {

    override fun observeUserInfo(): Result2<ProfileActivity, UserInfo> {
        return userInfoDataSource.getUserInfo().toResult2()
    }

}
