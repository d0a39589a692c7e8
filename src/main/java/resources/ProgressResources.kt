/*
 * Splits the preparation sheet's resource ids into four holders by resource type: one layout, five
 * strings, one drawable and one colour.
 */
package resources

/**
 * The layout, texts, icon and colour of the booking preparation sheet.
 */
object ProgressLayoutIds {
    val preparationSheet: Int = R.layout.booking_preparation_sheet
}

/**
 * Texts for the finished countdown and the remaining time, plus the cancel dialog's title and its
 * two buttons.
 */
object ProgressStrings {
    val countdownFinished: Int = R.string.booking_preparation_countdown_finished
    val remainingTime: Int = R.string.booking_preparation_remaining_time
    val cancelDialogTitle: Int = R.string.booking_preparation_cancel_dialog_title
    val cancelDialogNegativeButton: Int = R.string.booking_preparation_cancel_dialog_negative
    val cancelDialogPositiveButton: Int = R.string.booking_preparation_cancel_dialog_positive
}

/**
 * The cancel dialog's icon is the shared ic_warning drawable.
 */
object ProgressDrawables {
    val cancelDialogIcon: Int = R.drawable.ic_warning
}

/**
 * The tint for that cancel icon.
 */
object ProgressColors {
    val cancelDialogIconTint: Int = R.color.booking_preparation_cancel_icon
}
