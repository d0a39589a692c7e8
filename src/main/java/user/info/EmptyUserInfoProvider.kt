/*
 * Returns a new default UserInfo on every read, so no two callers get the same instance.
 */
package user.info

import model.UserInfo

internal class EmptyUserInfoProvider : UserInfoProvider {
    override val userInfo: UserInfo
        get() {
            return UserInfo()
        }
}
