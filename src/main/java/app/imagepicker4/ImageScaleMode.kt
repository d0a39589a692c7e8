/*
 * Lists two scale modes, SOURCE and SCALED, with no behaviour attached.
 */
package app.imagepicker4

enum class ImageScaleMode {
    SOURCE,
    SCALED
}
