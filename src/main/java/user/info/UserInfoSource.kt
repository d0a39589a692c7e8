/*
 * Gives read-only access to the current UserInfo for consumers that only need to read it.
 */
package user.info

import model.UserInfo

interface UserInfoSource {

    val userInfo: UserInfo
}
