/*
 * Lists the string resource ids of the QR trip dialogs: a trip that is not allowed, a booking that
 * is not found, and a vehicle expiration.
 */
package app.resources.views

import booking.R

/** The fixed texts of the QR trip screen's dialogs. */
object StringIds {
    val motorFailTitle = R.string.qr_trip_not_allowed_title
    val motorFailSubtitle = R.string.qr_trip_not_allowed_subtitle
    /**
     * This is the same resource as understoodButton, so both dialogs show one shared confirm text.
     */
    val motorFailButton = R.string.general_dialog_button_understood
    val bookingErrorTitle = R.string.qr_trip_not_found_title
    val bookingErrorSubtitle = R.string.qr_trip_not_found_subtitle
    val understoodButton = R.string.general_dialog_button_understood
    val expirationTitle = R.string.vehicle_expiration_dialog_title
    val expirationSubtitle = R.string.vehicle_expiration_dialog_subtitle
    val expirationButton = R.string.vehicle_expiration_dialog_button
}
