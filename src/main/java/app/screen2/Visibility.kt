/*
 * Sealed Visibility, also Chargeable, with Visible and Hidden singletons.
 */
package app.screen2

import usecase.Chargeable

sealed interface Visibility : Chargeable {
    object Visible : Visibility
    object Hidden : Visibility
}
