package app.resources.views

import booking.R

/** The icons of the QR trip screen's dialogs. */
object IconIds {
    val dialogIcon = R.drawable.ic_dialog_error
    val alertIcon = R.drawable.ic_dialog_warning
}
