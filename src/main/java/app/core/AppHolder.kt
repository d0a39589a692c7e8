/*
 * Holds one mutable, nullable AppHolder reference, exposed as a static Java field.
 */
package app.core

internal abstract class AppHolder {
    companion object {
        @JvmField
        var instance: AppHolder? = null
    }
}
