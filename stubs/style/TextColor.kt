// Stand-in for the design system's text colours (a vendor UI kit that no registry serves): plain
// colour values.
package style

object TextColor {
    const val BODY: Int = 0xFF3A3A46.toInt()
}
