package app.res.screens

/**
 * The dimensions of the shared list screens.
 */
object ListDimens {
    @JvmField val dividerPadding: Int = R.dimen.divider_padding
}
