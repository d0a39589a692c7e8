/*
 * Kodein binding factory: it resolves the untagged BookingStateRepository through bind.directDI
 * and returns a new UpdateBookingStateUseCase built on it.
 */
package app.di8

import app.domain.usecase.UpdateBookingStateUseCase
import app.repository.BookingStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.JVMTypeToken

internal object BindingO : Function1<NoArgBindingDI<Any>, UpdateBookingStateUseCase> {
    override operator fun invoke(bind: NoArgBindingDI<Any>): UpdateBookingStateUseCase {
        val fail = bind.directDI
        // Nothing here catches, so any resolution or cast exception escapes invoke.
        val repository: BookingStateRepository = fail.Instance(
            org.kodein.type.generic<BookingStateRepository>(),
            null
        ) as BookingStateRepository
        return UpdateBookingStateUseCase(repository)
    }
}
