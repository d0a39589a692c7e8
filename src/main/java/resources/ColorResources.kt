/*
 * Exposes colour resource ids as properties: two dialog icon tints, then the eta colours for the
 * highlight, normal and dimmed states.
 */
package resources

/**
 * The colour resources that the shared dialogs tint their icons with.
 */
object ColorResources {
    val dialogIconTint: Int = R.color.dialog_icon_tint
    val dialogErrorIconTint: Int = R.color.dialog_error_icon_tint
    /**
     * Stroke and background come in pairs for each of the three states; only the dimmed state also
     * has a text colour.
     */
    val highlightStroke: Int = R.color.eta_highlight_stroke
    val highlightBackground: Int = R.color.eta_highlight_background
    val normalStroke: Int = R.color.eta_normal_stroke
    val normalBackground: Int = R.color.eta_normal_background
    val dimmedStroke: Int = R.color.eta_dimmed_stroke
    val dimmedBackground: Int = R.color.eta_dimmed_background
    val dimmedText: Int = R.color.eta_dimmed_text
}
