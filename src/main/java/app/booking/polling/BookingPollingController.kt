/*
 * Declares the contract for starting and stopping periodic booking polling.
 */
package app.booking.polling

interface BookingPollingController {
    fun stopPolling()
    fun startPolling()
}
