/*
 * Holds two numeric font weights: 400 for regular and 500 for medium.
 */
package design

data class FontWeight(
    val regular: Int = 400,
    val medium: Int = 500
) {

    companion object Default {

    }
}
