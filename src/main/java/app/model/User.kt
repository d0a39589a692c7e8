/*
 * Immutable user record; the phone is kept as separate prefix and number strings.
 */
package app.model

data class User(
    val id: String,
    val locale: String,
    val email: String,
    val mobilePhonePrefix: String,
    val mobilePhoneNumber: String,
)
