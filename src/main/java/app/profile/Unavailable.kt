/*
 * A sealed type for unavailable values, with EmptyValue as a singleton case.
 */
package app.profile

sealed class Unavailable {
    object EmptyValue : Unavailable()
}
