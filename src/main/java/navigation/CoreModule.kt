package navigation

/**
 * The layout the navigator shows in its own dialog when no screen answers a link.
 */
internal object CoreModule {
    val layoutWithCorrectionMessage: Int get() = R.layout.layout_with_correction_message
}
