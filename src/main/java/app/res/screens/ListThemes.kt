package app.res.screens

/**
 * The themes of the shared list screens.
 */
object ListThemes {
    @JvmField val bottomSheet: Int = R.style.ListBottomSheetTheme
}
