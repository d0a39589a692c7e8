/*
 * Two-valued outcome of a permission check: granted or denied.
 */
package app.permission2

enum class PermissionGrantState {
    GRANTED,
    DENIED
}
