/*
 * Declares a singleton with no members that implements the Chargeable interface.
 */
package booking10

import usecase.Chargeable

object BookingEstimatesSerializer : Chargeable
