package app.di8

import app.domain.usecase.ObserveMainStateUseCase
import app.repository.BookingStateRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Builds a fresh ObserveMainStateUseCase on every invoke; nothing here caches the result.
 */
internal object BindingL : Function1<d_2, ObserveMainStateUseCase> {
    override operator fun invoke(bind: d_2): ObserveMainStateUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenLa().superType) as JVMTypeToken<BookingStateRepository>
        // The cast throws if the lookup returns null or another type.
        val repository: BookingStateRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, BookingStateRepository::class.java),
            null
        ) as BookingStateRepository
        return ObserveMainStateUseCase(repository)
    }
}
