/*
 * Mutable user record in which only email is required and the address is nested.
 */
package app.profile3

data class UserInfo (
    var email: String,
    var birthdate: String?,
    var familyName: String?,
    var givenName: String?,
    var locale: String?,
    var phoneNumber: String?,
    var address: UserInfoAddress?,
    var sub: String?
)
