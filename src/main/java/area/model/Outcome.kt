/*
 * Sealed, chargeable Outcome type whose single case is Empty.
 */
package area.model

import usecase.Chargeable

sealed class Outcome : Chargeable {
    object Empty : Outcome()
}
