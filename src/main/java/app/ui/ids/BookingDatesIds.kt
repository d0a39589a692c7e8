/*
 * Gathers the resource ids that the booking dates selector uses, one object per kind: layout,
 * drawable, colour and string.
 */
package app.ui.ids

import resources.R

/** The booking dates selector's layout. */
object FormLayoutIds {
    val form: Int = R.layout.booking_dates_selector
}

/** The icon of the dates selector's dialogs. */
object DrawableIds {
    val image: Int = R.drawable.ic_dialog_warning
}

/** The tints of the dates selector's dialog icon. */
object ColorIds {
    /**
     * There are two tints for the same dialog icon, one for warnings and one for errors.
     */
    val warningColor: Int = R.color.booking_dialog_warning
    val errorColor: Int = R.color.booking_dialog_error
}

/** The dates selector's texts. */
object StringIds {
    val afterEndErrorTitle: Int = R.string.dates_after_end_title
    val afterEndErrorCopy: Int = R.string.dates_after_end_copy
    /**
     * This id, beforeCurrentErrorButton and understoodButton all name the same string, so editing
     * that string changes all three buttons.
     */
    val afterEndErrorButton: Int = R.string.dialog_button_understood
    val beforeCurrentErrorTitle: Int = R.string.dates_before_current_title
    val beforeCurrentErrorCopy: Int = R.string.dates_before_current_copy
    val beforeCurrentErrorButton: Int = R.string.dialog_button_understood
    val durationTitle: Int = R.string.dates_duration_title
    val durationSubtitle: Int = R.string.dates_duration_subtitle
    val maxTimeAdvanceTitle: Int = R.string.dates_max_advance_title
    val maxTimeAdvanceSubtitle: Int = R.string.dates_max_advance_subtitle
    val timeInAdvanceTitle: Int = R.string.dates_time_in_advance_title
    val timeInAdvanceText: Int = R.string.dates_time_in_advance_text
    val understoodButton: Int = R.string.dialog_button_understood
}
