// Stand-in for the design system's button icons (a vendor UI kit that no registry serves): the
// framework's own icons.
package drawables

object ButtonDrawables {
    val anasof_ic_restart: Int = android.R.drawable.ic_menu_rotate
}
