/*
 * An open or closed state, sealed so that `when` over it can be exhaustive.
 */
package app.servicehours6

sealed interface Mode {
    object Open : Mode

    object Closed : Mode
}
