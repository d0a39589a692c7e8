/*
 * Kodein binding factory: every invoke looks up the untagged BookingStateRepository through
 * bind.directDI and builds a new ObserveMainStateUseCase around it.
 */
package app.di8

import app.domain.usecase.ObserveMainStateUseCase
import app.repository.BookingStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingL : Function1<NoArgBindingDI<Any>, ObserveMainStateUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): ObserveMainStateUseCase {
        val fail = bind.directDI
        // A null tag picks the untagged binding, and the cast fails if the container returns a
        // different type.
        val repository: BookingStateRepository = fail.Instance(
            org.kodein.type.generic<BookingStateRepository>(),
            null
        ) as BookingStateRepository
        return ObserveMainStateUseCase(repository)
    }
}
