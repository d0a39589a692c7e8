package mainresources

import resources.R

/**
 * The background of a toggle text button.
 */
object ToggleButtonDrawables {
    val background: Int = R.drawable.toggle_text_button_background
}
