package app.mapper2

import app.model.User
import seat.code.galnotec.api.profile.model.UserApiModel

object UserMapper {
    /**
     * This is a plain field copy; the API id is copied as id.
     */
    fun toUser(user: UserApiModel): User = User(
        id = user.id!!,
        locale = user.locale,
        email = user.email,
        mobilePhonePrefix = user.mobilePhonePrefix,
        mobilePhoneNumber = user.mobilePhoneNumber,
    )
}
