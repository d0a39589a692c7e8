package app.di8

import app.domain.usecase.GetMainStateUseCase
import app.repository.BookingStateRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Returns a new GetMainStateUseCase per call, wrapping the looked-up BookingStateRepository.
 */
internal object BindingN : Function1<d_2, GetMainStateUseCase> {
    override operator fun invoke(bind: d_2): GetMainStateUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenNa().superType) as JVMTypeToken<BookingStateRepository>
        // A null or wrongly typed lookup result throws at this cast.
        val repository: BookingStateRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, BookingStateRepository::class.java),
            null
        ) as BookingStateRepository
        return GetMainStateUseCase(repository)
    }
}
