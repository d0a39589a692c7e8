package app.checkout.resources

import resources.R

/** The checkout's pass list: the tariff row's texts when no tariff is loaded. */
object StringRes {
    val emptyTariffName: Int = R.string.checkout_empty_tariff_name
    val emptyTariffDescription: Int = R.string.checkout_empty_tariff_description
}

/** The checkout's pass list: the backgrounds of a selected and an unselected row (those of the pass selection list). */
object DrawableRes {
    val radioSelected: Int = R.drawable.multi_passes_pass_selected
    val radioUnselected: Int = R.drawable.multi_passes_pass_unselected
}

/** The checkout's pass list: the trips line's colours and the tariff description's highlight. */
object ColorRes {
    val errorColor: Int = R.color.multi_passes_error
    val textColor: Int = R.color.multi_passes_on_surface
    val highlightColor: Int = R.color.passes_description_highlight
}
