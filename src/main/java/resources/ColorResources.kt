package resources

/**
 * The colour resources that the shared dialogs tint their icons with.
 */
object ColorResources {
    val dialogIconTint: Int = R.color.dialog_icon_tint
    val dialogErrorIconTint: Int = R.color.dialog_error_icon_tint
}
