/*
 * A BookingStep handler that accepts any step and does nothing.
 */
package lanletix

import app.booking15.BookingStep

internal object NoOpHandler : (BookingStep) -> Unit {
    override fun invoke(step: BookingStep) = Unit

}
