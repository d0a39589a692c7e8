package theme

import resources.R

/**
 * The layouts that the app's base dialogs inflate.
 */
object LayoutIds {
    val messageDialogId: Int = R.layout.message_dialog
}
