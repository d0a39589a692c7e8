/*
 * Defines a sealed Chargeable type whose only variant, Failure, is separate from Outcome.Failure.
 */
package app.state2

import usecase.Chargeable

sealed class Settled : Chargeable {
    object Failure : Settled()
}
