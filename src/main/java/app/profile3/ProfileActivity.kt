/*
 * Two-state flag marking a profile as active or inactive.
 */
package app.profile3

sealed class ProfileActivity {
    object Active : ProfileActivity()
    object Inactive : ProfileActivity()
}
