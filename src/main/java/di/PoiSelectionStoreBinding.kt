package di

import org.kodein.di.bindings.NoArgBindingDI as d_2
import app.store.PoiSelectionStore
import app.store.PoiSelectionStoreImpl

/**
 * The container argument is unused, and each call returns a new PoiSelectionStoreImpl.
 */
internal fun PoiSelectionStoreBinding(): (d_2<*>) -> PoiSelectionStore = { it: d_2<*> ->
    PoiSelectionStoreImpl()
}
