package app.di8

import app.domain.usecase.ClearBookingUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.JVMTypeToken

/**
 * Builds a new ClearBookingUseCase per invoke from one BookingDatesRepository lookup.
 */
internal object BindingV : Function1<d_2<Any>, ClearBookingUseCase> {
    override operator fun invoke(bind: d_2<Any>): ClearBookingUseCase {
        val fail = bind.directDI
        // Pairing token and raw class keeps the generic type; the cast throws on mismatch.
        val repository: BookingDatesRepository = fail.Instance(
            org.kodein.type.generic<BookingDatesRepository>(),
            null
        ) as BookingDatesRepository
        return ClearBookingUseCase(repository)
    }
}
