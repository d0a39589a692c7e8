/*
 * Placeholder is a singleton with no body that implements Chargeable.
 */
package app.screen2

import usecase.Chargeable

object Placeholder : Chargeable
