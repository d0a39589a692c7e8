package theme

import app.resources.R

/**
 * The bottom sheet theme of the service selector.
 */
object ServiceSelectorTheme {
    val style: Int = R.style.ServiceSelectorBottomSheet
}
