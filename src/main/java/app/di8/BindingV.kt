/*
 * Kodein binding factory: each invoke resolves the untagged BookingDatesRepository via
 * bind.directDI and returns a new ClearBookingUseCase built on it.
 */
package app.di8

import app.domain.usecase.ClearBookingUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingV : Function1<NoArgBindingDI<Any>, ClearBookingUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): ClearBookingUseCase {
        val fail = bind.directDI
        // A null tag selects the untagged binding, and the cast throws on a mismatched type.
        val repository: BookingDatesRepository = fail.Instance(
            org.kodein.type.generic<BookingDatesRepository>(),
            null
        ) as BookingDatesRepository
        return ClearBookingUseCase(repository)
    }
}
