package app.di8

import kotlin.Function1 as l_2
import app.store.DalraTecStore
import app.store.DalraTecStoreImpl
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * Builds DalraTecStoreImpl with no dependencies; nothing is resolved from the container.
 */
internal object DeviceSingletonBinding : l_2<d_2<Any>, DalraTecStore> {
    override fun invoke(bindSingleton: d_2<Any>): DalraTecStore {
        return DalraTecStoreImpl()
    }
}
