/*
 * Builds a MainStateStore from a new BookingEvent state flow and the untagged OfflineStorage
 * binding. Each invoke creates its own flow, so separate calls share no booking state.
 */
package app.di8

import app.offline.OfflineStorage
import app.repository.BookingStateRepository
import app.repository.MainStateStore
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.mobility.BookingEvent

internal object StateSingletonBinding : Function1<NoArgBindingDI<Any>, BookingStateRepository> {
    override fun invoke(bindSingleton: NoArgBindingDI<Any>): BookingStateRepository {
        // Seeded with BookingEvent.Idle and created before the lookup, so a failed lookup simply
        // drops it.
        val state = (MutableStateFlow<BookingEvent>(BookingEvent.Idle))
        val directDI = bindSingleton.directDI
        // Resolves the dependency through its generic type token
        val offlineStorage = directDI.Instance(org.kodein.type.generic<OfflineStorage>(), null) as OfflineStorage
        return MainStateStore(state, offlineStorage)
    }
}
