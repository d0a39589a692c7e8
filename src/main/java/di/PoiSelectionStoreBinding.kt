/*
 * Builds PoiSelectionStoreImpl as PoiSelectionStore; the star projection accepts a binding context
 * of any type.
 */
package di

import org.kodein.di.bindings.NoArgBindingDI
import app.store.PoiSelectionStore
import app.store.PoiSelectionStoreImpl

internal fun PoiSelectionStoreBinding(): (NoArgBindingDI<*>) -> PoiSelectionStore = { it: NoArgBindingDI<*> ->
    PoiSelectionStoreImpl()
}
