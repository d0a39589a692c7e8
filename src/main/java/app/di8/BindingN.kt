/*
 * Kodein binding factory that produces a fresh GetMainStateUseCase on each invoke, fed by the
 * untagged BookingStateRepository resolved via bind.directDI.
 */
package app.di8

import app.domain.usecase.GetMainStateUseCase
import app.repository.BookingStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingN : Function1<NoArgBindingDI<Any>, GetMainStateUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): GetMainStateUseCase {
        val fail = bind.directDI
        // A null tag selects the untagged BookingStateRepository binding.
        val repository: BookingStateRepository = fail.Instance(
            org.kodein.type.generic<BookingStateRepository>(),
            null
        ) as BookingStateRepository
        return GetMainStateUseCase(repository)
    }
}
