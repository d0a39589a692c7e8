/*
 * Sealed Selection, a Chargeable, distinguishing the Single and Multiple singletons.
 */
package app.screen2

import usecase.Chargeable

sealed interface Selection : Chargeable {
    object Single : Selection
    object Multiple : Selection
}
