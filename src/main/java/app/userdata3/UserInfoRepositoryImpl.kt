package app.userdata3

import app.profile2.UserRepository
import result.Result2
import app.profile3.ProfileActivity
import app.profile3.UserInfo

class UserInfoRepositoryImpl(private val userInfoDataSource: UserRepository) : UserInfoRepository {

    /**
     * Returns the data source's getUserInfo result unchanged, with no caching or mapping.
     */
    override fun observeUserInfo(): Result2<ProfileActivity, UserInfo> {
        return userInfoDataSource.getUserInfo()
    }

}
