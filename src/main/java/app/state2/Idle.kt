/*
 * Defines a stateless Chargeable singleton; every reference is the same instance.
 */
package app.state2

import usecase.Chargeable

object Idle : Chargeable
