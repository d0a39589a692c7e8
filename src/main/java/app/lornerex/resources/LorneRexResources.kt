/*
 * Gathers the Android resource ids the car trip sheet uses into separate holders for the layout,
 * strings, drawables and colours. Each property is a plain id read once from R, where the same R
 * also supplies LorneRexBinding's layout.
 */
package app.lornerex.resources

import app.resources.R

/** The layout of the car trip sheet. */
object LorneRexTheme {
    /**
     * Despite its name, themeRes holds a layout id, the same lorne_rex layout that LorneRexBinding
     * inflates.
     */
    val themeRes: Int = R.layout.lorne_rex
}

/**
 * The dialog texts of the trip sheet come in title, subtitle and button groups, one group for each
 * dialog: finish trip, connection failed and Bluetooth off.
 */
object LorneRexStrings {
    val statusScanning: Int = R.string.lorne_rex_status_scanning
    val statusConnecting: Int = R.string.lorne_rex_status_connecting
    val statusNotAbleToConnect: Int = R.string.lorne_rex_status_not_able_to_connect
    val finishTripConfirmationTitle: Int = R.string.lorne_rex_finish_trip_title
    val finishTripConfirmationSubtitle: Int = R.string.lorne_rex_finish_trip_subtitle
    val finishTripConfirmationButton: Int = R.string.lorne_rex_finish_trip_button
    val genericDialogButtonCancel: Int = R.string.lorne_rex_cancel
    val connectionFailedTitle: Int = R.string.lorne_rex_connection_failed_title
    val connectionFailedSubtitle: Int = R.string.lorne_rex_connection_failed_subtitle
    val connectionFailedButtonSettings: Int = R.string.lorne_rex_settings
    val connectionFailedButton: Int = R.string.lorne_rex_close
    val bluetoothOffTitle: Int = R.string.lorne_rex_bluetooth_off_title
    val bluetoothOffSubtitle: Int = R.string.lorne_rex_bluetooth_off_subtitle
    val bluetoothOffButtonSettings: Int = R.string.lorne_rex_bluetooth_settings
    /**
     * bluetoothOffButton and connectionFailedButton point at the same close string, so the two
     * dialogs share that text.
     */
    val bluetoothOffButton: Int = R.string.lorne_rex_close
}

object LorneRexDrawables {
    val finishTripIcon: Int = R.drawable.lorne_rex_ic_finish_trip
    /**
     * connectionFailedIcon and electricGauge use drawables without the lorne_rex prefix that the
     * other icons here carry.
     */
    val connectionFailedIcon: Int = R.drawable.ic_error
    val combustionGauge: Int = R.drawable.lorne_rex_ic_fuel
    val electricGauge: Int = R.drawable.ic_energy
    val bluetoothOffIcon: Int = R.drawable.lorne_rex_ic_bluetooth_off
}

/**
 * The two tints for the sheet's dialog icons: a normal one and one for errors.
 */
object LorneRexColors {
    val dialogIconTint: Int = R.color.lorne_rex_dialog_icon
    val dialogIconTintError: Int = R.color.lorne_rex_dialog_icon_error
}
