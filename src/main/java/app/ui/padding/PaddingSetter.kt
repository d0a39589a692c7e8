/*
 * Single-method contract for applying one integer padding value.
 */
package app.ui.padding

interface PaddingSetter {
    fun setPadding(padding: Int)
}
