/*
 * Kodein binding factory that builds a ResetUseCase over a BookingStateRepository. It resolves the
 * repository through a type token taken from TokenPa rather than through a generic call.
 */
package app.di8

import app.domain.usecase.ResetUseCase
import app.repository.BookingStateRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

internal object BindingP : Function1<NoArgBindingDI, ResetUseCase> {
    override operator fun invoke(bind: NoArgBindingDI): ResetUseCase {
        val fail = bind.b()
        // The superType captured by TokenPa yields the BookingStateRepository token, which is then
        // paired with the raw class.
        val typeToken =
            org.kodein.type.typeToken(TokenPa().superType) as JVMTypeToken<BookingStateRepository>
        val repository: BookingStateRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, BookingStateRepository::class.java),
            null
        ) as BookingStateRepository
        return ResetUseCase(repository)
    }
}
