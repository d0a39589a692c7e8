/*
 * Base class for typed key-value extras. Empty always returns null from get2 and never reads its
 * entries.
 */
package app.viewmodel2

abstract class ViewModelExtras
{
    interface Key<@Suppress("unused") T>

    object Empty : ViewModelExtras()
    {
        override fun <T> get2(key: Key<T>): T? =

            null
    }

    val entries = mutableMapOf<Key<*>, Any?>()

    abstract fun <T> get2(key: Key<T>): T?
}
