/*
 * Holds a project code, token and name; getDisplayName returns the project code when name is
 * empty, and otherwise returns name as given.
 */
package app.mobility

data class AnonymousToken(val projectCode: String, val token: String, val name: String) {

    fun getDisplayName() = if (name.isEmpty()) projectCode else name
}
