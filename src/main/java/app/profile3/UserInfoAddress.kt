/*
 * Mutable address parts, all nullable, held inside UserInfo.
 */
package app.profile3

data class UserInfoAddress (
    var country: String?,
    var locality: String?,
    var postalCode: String?,
    var region: String?,
    var streetAddress: String?
)
