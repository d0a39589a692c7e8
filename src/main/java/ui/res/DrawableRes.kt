package ui.res

import resources.R

/**
 * The backgrounds of the pass selection list: the selection counter and the pass rows.
 */
object DrawableRes {
    val counterFull: Int = R.drawable.multi_passes_counter_full
    val counterPartial: Int = R.drawable.multi_passes_counter_partial
    val passSelected: Int = R.drawable.multi_passes_pass_selected
    val passUnselected: Int = R.drawable.multi_passes_pass_unselected
}
