/*
 * Closed set of session states, each a singleton usable as a Chargeable.
 */
package app.session2

import usecase.Chargeable

sealed class SessionState : Chargeable {
    object Inactive : SessionState()

    object Error : SessionState()
}
