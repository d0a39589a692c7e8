/*
 * Writable extras that start with a copy of another instance's entries and read values back by
 * typed key.
 */
package app.viewmodel2

class MutableViewModelExtras(initialExtras: ViewModelExtras = ViewModelExtras.Empty) : ViewModelExtras()
{
    init
    {
        entries.putAll(initialExtras.entries)
    }

    override fun <T> get2(key: Key<T>): T? =

        entries[key] as T?

    fun <T> put2(key: Key<T>, t: T)
    {
        entries[key] = t
    }
}
