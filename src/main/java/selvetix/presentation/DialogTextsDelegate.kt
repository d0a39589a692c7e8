/*
 * Builds the DialogTexts for each refusal from string resources. Each set has a title, an optional
 * subtitle and the same understood button, with warning and negative left empty.
 */
package selvetix.presentation

import android.content.Context
import app.mobility.VehicleType
import booking.R
import dialog.text.DialogTexts

/**
 * The texts of the QR trip screen's dialogs, one set for each refusal the presenter shows.
 */
class DialogTextsDelegate(private val context: Context) {

    /**
     * The subtitle defaults to an empty string, and tripLimit is the one set that uses this
     * default.
     */
    private fun texts(title: Int, subtitle: String = "") =
        DialogTexts(
            title = context.getString(title),
            subtitle = subtitle,
            warning = "",
            positive = context.getString(R.string.general_dialog_button_understood),
            negative = "",
        )

    /**
     * Resolves the subtitle resource and delegates to the String overload.
     */
    private fun texts(title: Int, subtitle: Int) = texts(title, context.getString(subtitle))

    fun unavailable() = texts(R.string.qr_trip_unavailable_title, R.string.qr_trip_unavailable_subtitle)
    fun bookingExpired() = texts(R.string.qr_trip_expired_title, R.string.qr_trip_expired_subtitle)
    /**
     * The subtitle is formatted with the vehicle type's constant name in lower case, so a constant
     * ABC_DEF is inserted as abc_def.
     */
    fun invalidBooking(vehicleType: VehicleType) =
        texts(R.string.qr_trip_invalid_title, context.getString(R.string.qr_trip_invalid_subtitle, vehicleType.name.lowercase()))
    fun tripLimit() = texts(R.string.qr_trip_limit_title)
    fun bookingConflict() = texts(R.string.qr_trip_conflict_title, R.string.qr_trip_conflict_subtitle)
    fun networkError() = texts(R.string.qr_trip_network_title, R.string.qr_trip_network_subtitle)
    fun serverError() = texts(R.string.qr_trip_server_title, R.string.qr_trip_server_subtitle)
    fun noVehicle() = texts(R.string.qr_trip_no_vehicle_title, R.string.qr_trip_no_vehicle_subtitle)
}
