package resources

/**
 * The colour resources that the core widgets use when the layout gives none.
 */
object Defaults {
    val dotColor: Int = R.color.loading_dot
    val linkColor: Int = R.color.link_text
}
