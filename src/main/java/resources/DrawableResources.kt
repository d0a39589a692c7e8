package resources

/**
 * The drawable resources that the shared dialogs show as icons.
 */
object DrawableResources {
    val icWarning: Int = R.drawable.ic_warning
    val icSettings: Int = R.drawable.ic_settings
    val icPermission: Int = R.drawable.ic_permission
    val icError: Int = R.drawable.ic_error
    val ic_energy: Int = R.drawable.ic_energy
    val creditsIcon: Int = R.drawable.ic_wallet
    val buyPackIcon: Int = R.drawable.ic_add
}
