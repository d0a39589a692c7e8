package app.di8

import app.domain.usecase.RepositoryStateFlowUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Each invoke builds a new RepositoryStateFlowUseCase over a looked-up BookingDatesRepository.
 */
internal object BindingQ : Function1<d_2, RepositoryStateFlowUseCase> {
    override operator fun invoke(bind: d_2): RepositoryStateFlowUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenQa().superType) as JVMTypeToken<BookingDatesRepository>
        // Pairing token and raw class keeps the generic type; the cast throws on mismatch.
        val repository: BookingDatesRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, BookingDatesRepository::class.java),
            null
        ) as BookingDatesRepository
        return RepositoryStateFlowUseCase(repository)
    }
}
