/*
 * Kodein binding factory: each invoke resolves the untagged BookingDatesRepository through
 * bind.directDI and returns a new RepositoryValueUseCase.
 */
package app.di8

import app.domain.usecase.RepositoryValueUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingT : Function1<NoArgBindingDI<Any>, RepositoryValueUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): RepositoryValueUseCase {
        val fail = bind.directDI
        // Exceptions from Instance or from the cast propagate to the caller unhandled.
        val repository: BookingDatesRepository = fail.Instance(
            org.kodein.type.generic<BookingDatesRepository>(),
            null
        ) as BookingDatesRepository
        return RepositoryValueUseCase(repository)
    }
}
