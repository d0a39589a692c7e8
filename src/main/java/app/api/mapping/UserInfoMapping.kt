/*
 * Maps the SSO user-info API model into the local UserInfo type, copying each field by name;
 * toUserInfo delegates the nested address to toUserAddress.
 */
package app.api.mapping

import app.profile3.UserInfo
import app.profile3.UserInfoAddress
import seat.code.galnotec.api.user.model.SSOUserAddressApiModel
import seat.code.galnotec.api.user.model.SSOUserInfoApiModel

fun SSOUserInfoApiModel.toUserInfo(): UserInfo {
    return UserInfo(
        email = email,
        birthdate = birthdate,
        familyName = familyName,
        givenName = givenName,
        locale = locale,
        phoneNumber = phoneNumber,
        address = address.toUserAddress(),
        sub = sub
    )
}

/**
 * Each address field maps one-to-one by name, with no value transformed.
 */
fun SSOUserAddressApiModel.toUserAddress(): UserInfoAddress {
    return UserInfoAddress(
        country = country,
        locality = locality,
        postalCode = postalCode,
        region = region,
        streetAddress = streetAddress
    )
}
