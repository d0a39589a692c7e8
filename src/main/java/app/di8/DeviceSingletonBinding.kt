package app.di8

import app.store.DalraTecStore
import app.store.DalraTecStoreImpl
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Builds DalraTecStoreImpl with no dependencies; nothing is resolved from the container.
 */
internal object DeviceSingletonBinding : Function1<NoArgBindingDI<Any>, DalraTecStore> {
    override fun invoke(bindSingleton: NoArgBindingDI<Any>): DalraTecStore {
        return DalraTecStoreImpl()
    }
}
