/*
 * Kodein binding factory: each invoke resolves the untagged BookingDatesRepository from
 * bind.directDI and wraps it in a new RepositoryStateFlowUseCase.
 */
package app.di8

import app.domain.usecase.RepositoryStateFlowUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingQ : Function1<NoArgBindingDI<Any>, RepositoryStateFlowUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): RepositoryStateFlowUseCase {
        val fail = bind.directDI
        // A null tag means only the untagged binding matches, and the cast rejects any other type.
        val repository: BookingDatesRepository = fail.Instance(
            org.kodein.type.generic<BookingDatesRepository>(),
            null
        ) as BookingDatesRepository
        return RepositoryStateFlowUseCase(repository)
    }
}
