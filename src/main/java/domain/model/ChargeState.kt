/*
 * Sealed charge state hierarchy, also Chargeable, with a single Unplugged state.
 */
package domain.model

import usecase.Chargeable

sealed class ChargeState : Chargeable {
    object Unplugged : ChargeState()
}
