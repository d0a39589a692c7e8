/*
 * Exposes string resource ids as properties, each named exactly like its resource and listed in
 * alphabetical order. Related dialogs appear as runs of ids that share a prefix and end in title,
 * subtitle and button names. A new entry keeps both the name match and the order.
 */
package resources

/**
 * The string resources that screens and formatters name, by their resource names.
 */
object StringResources {
    /**
     * The cancel-action dialog has a negative button, a positive button and a title.
     */
    val actionCancelDialogNegative: Int = R.string.actionCancelDialogNegative
    val actionCancelDialogPositive: Int = R.string.actionCancelDialogPositive
    val actionCancelDialogTitle: Int = R.string.actionCancelDialogTitle
    /**
     * The attempts error dialog has an action, a subtitle and a title.
     */
    val attemptsErrorDialogAction: Int = R.string.attemptsErrorDialogAction
    val attemptsErrorDialogSubtitle: Int = R.string.attemptsErrorDialogSubtitle
    val attemptsErrorDialogTitle: Int = R.string.attemptsErrorDialogTitle
    val buyPackCredits: Int = R.string.buyPackCredits
    /**
     * The camera permission prompt has a message and a title.
     */
    val cameraPermissionMessage: Int = R.string.cameraPermissionMessage
    val cameraPermissionTitle: Int = R.string.cameraPermissionTitle
    val cancelLabel: Int = R.string.cancelLabel
    /**
     * The connection error has a dismiss label, a message and a title.
     */
    val connectionErrorDismissLabel: Int = R.string.connectionErrorDismissLabel
    val connectionErrorMessage: Int = R.string.connectionErrorMessage
    val connectionErrorTitle: Int = R.string.connectionErrorTitle
    /**
     * The credits balance has a subtitle, a title and a value.
     */
    val creditsBalanceSubtitle: Int = R.string.creditsBalanceSubtitle
    val creditsBalanceTitle: Int = R.string.creditsBalanceTitle
    val creditsBalanceValue: Int = R.string.creditsBalanceValue
    val days: Int = R.string.days
    val dialogButtonCancel: Int = R.string.dialogButtonCancel
    /**
     * The location-off dialog has cancel and settings buttons, a subtitle and a title.
     */
    val locationOffErrorDialogButtonCancel: Int = R.string.locationOffErrorDialogButtonCancel
    val locationOffErrorDialogButtonSettings: Int = R.string.locationOffErrorDialogButtonSettings
    val locationOffErrorDialogSubtitle: Int = R.string.locationOffErrorDialogSubtitle
    val locationOffErrorDialogTitle: Int = R.string.locationOffErrorDialogTitle
    /**
     * The not-granted dialog has a button, a subtitle and a title.
     */
    val notGrantedDialogButton: Int = R.string.notGrantedDialogButton
    val notGrantedDialogSubtitle: Int = R.string.notGrantedDialogSubtitle
    val notGrantedDialogTitle: Int = R.string.notGrantedDialogTitle
    /**
     * The snake_case names in this list are kept as the resources spell them, so they sort by
     * those spellings.
     */
    val passes_free: Int = R.string.passes_free
    /**
     * The permission error dialog has five ids, including two subtitles, one of them named with an
     * Api31 suffix.
     */
    val permissionErrorDialogButtonCancel: Int = R.string.permissionErrorDialogButtonCancel
    val permissionErrorDialogButtonSettings: Int = R.string.permissionErrorDialogButtonSettings
    val permissionErrorDialogSubtitle: Int = R.string.permissionErrorDialogSubtitle
    val permissionErrorDialogSubtitleApi31: Int = R.string.permissionErrorDialogSubtitleApi31
    val permissionErrorDialogTitle: Int = R.string.permissionErrorDialogTitle
    val range_unit: Int = R.string.range_unit
    val release_amount: Int = R.string.release_amount
    val retryLabel: Int = R.string.retryLabel
    val settingsLabel: Int = R.string.settingsLabel
    /**
     * Three tariff texts: for the first, per, then.
     */
    val tariff_for_first: Int = R.string.tariff_for_first
    val tariff_per: Int = R.string.tariff_per
    val tariff_then: Int = R.string.tariff_then
    /**
     * The trip photo dialog has five ids: negative, positive, subtitle, title and a warning.
     */
    val tripPhotoDialogNegative: Int = R.string.tripPhotoDialogNegative
    val tripPhotoDialogPositive: Int = R.string.tripPhotoDialogPositive
    val tripPhotoDialogSubtitle: Int = R.string.tripPhotoDialogSubtitle
    val tripPhotoDialogTitle: Int = R.string.tripPhotoDialogTitle
    val tripPhotoDialogWarning: Int = R.string.tripPhotoDialogWarning
    val trips: Int = R.string.trips
    val trips_per_day: Int = R.string.trips_per_day
    /**
     * Unknown-error texts come in two sets, a dialog with an action, a subtitle and a title, and a
     * separate button, message and title.
     */
    val unknownErrorButton: Int = R.string.unknownErrorButton
    val unknownErrorDialogAction: Int = R.string.unknownErrorDialogAction
    val unknownErrorDialogSubtitle: Int = R.string.unknownErrorDialogSubtitle
    val unknownErrorDialogTitle: Int = R.string.unknownErrorDialogTitle
    val unknownErrorMessage: Int = R.string.unknownErrorMessage
    val unknownErrorTitle: Int = R.string.unknownErrorTitle
    val unlimited: Int = R.string.unlimited
    /**
     * Three validity texts: for, from, until.
     */
    val valid_for: Int = R.string.valid_for
    val valid_from: Int = R.string.valid_from
    val valid_until: Int = R.string.valid_until
}
