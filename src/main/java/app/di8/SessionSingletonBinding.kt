/*
 * Creates a new EventBusImpl on every invoke without resolving anything from the container.
 */
package app.di8

import app.store.EventBus
import app.store.EventBusImpl
import org.kodein.di.bindings.NoArgBindingDI

internal object SessionSingletonBinding : Function1<NoArgBindingDI<Any>, EventBus> {
    override fun invoke(bindSingleton: NoArgBindingDI<Any>): EventBus {
        return EventBusImpl()
    }
}
