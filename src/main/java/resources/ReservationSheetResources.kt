/*
 * Holds the reservation sheet's resource ids by type: its layout, the texts and icons of its
 * location, Bluetooth-off and cancel messages, and one icon tint.
 */
package resources

/** The reservation sheet's layout. */
object Inflaters {
    val brareLio: Int = R.layout.vehicle_reservation_sheet
}

/**
 * Grouped by message: one location text, four for Bluetooth off (title, subtitle, settings and
 * close buttons) and three for the cancel confirmation.
 */
object Strings {
    val locationUnavailableMessage: Int = R.string.tripsheets_location_unavailable
    val bluetoothOffTitle: Int = R.string.tripsheets_bluetooth_off_title
    val bluetoothOffSubtitle: Int = R.string.tripsheets_bluetooth_off_subtitle
    val bluetoothOffSettingsButton: Int = R.string.tripsheets_bluetooth_settings
    val bluetoothOffButton: Int = R.string.tripsheets_close
    val cancelConfirmationTitle: Int = R.string.tripsheets_cancel_title
    val cancelConfirmationPositive: Int = R.string.tripsheets_cancel_positive
    val cancelConfirmationNegative: Int = R.string.tripsheets_cancel_negative
}

/**
 * One icon each for the Bluetooth-off and cancel messages.
 */
object Drawables {
    val bluetoothOffIcon: Int = R.drawable.lorne_rex_ic_bluetooth_off
    val cancelIcon: Int = R.drawable.tripsheets_ic_cancel
}

object Colors {
    val iconTint: Int = R.color.tripsheets_icon_tint
}
