package mainresources

import resources.R

/**
 * The attributes that a toggle text button reads from its layout.
 */
object ToggleTextButtonAttrs {
    val styleable: IntArray = R.styleable.ToggleTextButton
    val toggleButtonText: Int = R.styleable.ToggleTextButton_toggleButtonText
    val toggleIcon: Int = R.styleable.ToggleTextButton_toggleIcon
}
