/*
 * Sealed Event extends Chargeable, and Open is its only declared case.
 */
package app.screen2

import usecase.Chargeable

sealed interface Event : Chargeable {
    object Open : Event
}
