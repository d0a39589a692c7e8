package app.di8

import app.domain.usecase.RepositoryValueUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Builds a new RepositoryValueUseCase per invoke from one BookingDatesRepository lookup.
 */
internal object BindingT : Function1<d_2, RepositoryValueUseCase> {
    override operator fun invoke(bind: d_2): RepositoryValueUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenTa().superType) as JVMTypeToken<BookingDatesRepository>
        // The cast throws when the lookup yields null or another type.
        val repository: BookingDatesRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, BookingDatesRepository::class.java),
            null
        ) as BookingDatesRepository
        return RepositoryValueUseCase(repository)
    }
}
