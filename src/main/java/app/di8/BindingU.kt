/*
 * Kodein binding factory: each invoke resolves the untagged BookingDatesRepository from
 * bind.directDI and builds a new BookingDatesUseCase on it.
 */
package app.di8

import app.domain.usecase.BookingDatesUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingU : Function1<NoArgBindingDI<Any>, BookingDatesUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): BookingDatesUseCase {
        val fail = bind.directDI
        // A null tag selects the untagged binding, and the cast throws on a mismatched type.
        val repository: BookingDatesRepository = fail.Instance(
            org.kodein.type.generic<BookingDatesRepository>(),
            null
        ) as BookingDatesRepository
        return BookingDatesUseCase(repository)
    }
}
