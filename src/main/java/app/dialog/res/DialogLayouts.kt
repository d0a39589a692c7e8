package app.dialog.res

import app.R

/**
 * The layouts of the shared dialogs.
 */
object DialogLayouts {
    val MESSAGE: Int = R.layout.dialog_message
}
