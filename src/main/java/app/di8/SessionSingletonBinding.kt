package app.di8

import kotlin.Function1 as l_2
import app.store.EventBus
import app.store.EventBusImpl
import org.kodein.di.bindings.NoArgBindingDI as d_2

/**
 * Creates EventBusImpl directly; it takes no dependencies from the container.
 */
internal object SessionSingletonBinding : l_2<d_2<Any>, EventBus> {
    override fun invoke(bindSingleton: d_2<Any>): EventBus {
        return EventBusImpl()
    }
}
