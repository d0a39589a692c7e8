/*
 * A profile counts as complete only when both id and email are non-empty.
 */
package app.contact

data class Profile(val id: String? = null, val email: String? = null) {
    val isComplete
        get() = !id.isNullOrEmpty() && !email.isNullOrEmpty()
}
