package resources

/**
 * The styles that the shared dialogs apply.
 */
object StyleResources {
    val dialogTheme: Int = R.style.DialogTheme
}
