/*
 * Holds one UserInfo created at construction and returns that same instance on every read.
 */
package user.info

import app.rum.batch.DataWriter
import model.UserInfo

internal class UserInfoStorage(
    private val dataWriter: DataWriter<UserInfo>
) : UserInfoProvider {

    private val internalUserInfo = UserInfo()

    // region UserInfoProvider

    override val userInfo: UserInfo
        get() {
            return internalUserInfo
        }

    // endregion
}
