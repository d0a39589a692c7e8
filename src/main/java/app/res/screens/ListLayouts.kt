package app.res.screens

/**
 * The layouts of the shared list and container screens.
 */
object ListLayouts {
    @JvmField val container: Int = R.layout.container
    @JvmField val singleText: Int = R.layout.single_text
    @JvmField val projectSelectableSheet: Int = R.layout.project_selectable_sheet
    @JvmField val projectSelectorActivity: Int = R.layout.project_selector_activity
    @JvmField val projectSelectableSingle: Int = R.layout.project_selectable_single
}
