package app.res

import resources.R

/**
 * The layouts of the app's dialogs.
 */
object Layout {
    val decisionDialog: Int = R.layout.decision_dialog
    val noTitleDialog: Int = R.layout.no_title_dialog
}
