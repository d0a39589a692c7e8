package res

/** The create-booking screen's layout. */
object PassRepository {
    val fragmentCreateBooking: Int = R.layout.fragment_create_booking
}

/** The icons of the create-booking dialogs. */
object IconRes {
    val error: Int = R.drawable.ic_dialog_error
    val warning: Int = R.drawable.ic_dialog_warning
    val success: Int = R.drawable.ic_dialog_success
    val scheduled: Int = R.drawable.ic_dialog_success
    val payment: Int = R.drawable.ic_payments_error
}

/** The tints of the create-booking dialog icons. */
object CoreModule {
    val error: Int = R.color.booking_dialog_error
    val warning: Int = R.color.booking_dialog_warning
    val success: Int = R.color.booking_dialog_success
    val payment: Int = R.color.booking_dialog_payment
}

/** The create-booking screen's own texts. */
object StringRes {
    val errorViewServiceHoursButton: Int = R.string.error_view_service_hours_button
}
