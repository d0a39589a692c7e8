package app.res

import resources.R

/**
 * The styles of the app's dialogs.
 */
object Style {
    val noTitleDialog: Int = R.style.NoTitleDialog
}
