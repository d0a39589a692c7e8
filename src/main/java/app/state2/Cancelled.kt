/*
 * Defines a single Chargeable object that carries no data or variants.
 */
package app.state2

import usecase.Chargeable

object Cancelled : Chargeable
