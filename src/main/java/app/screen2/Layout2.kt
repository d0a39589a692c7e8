/*
 * Sealed Layout2 with three singleton layouts: Grid, ListLayout and Carousel.
 */
package app.screen2

sealed class Layout2 {
    object Grid : Layout2()
    object ListLayout : Layout2()
    object Carousel : Layout2()
}
