package app.di8

import app.domain.usecase.BookingDatesUseCase
import app.repository.BookingDatesRepository
import org.kodein.di.bindings.NoArgBindingDI as d_2
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken

/**
 * Creates a new BookingDatesUseCase on every call over BookingDatesRepository.
 */
internal object BindingU : Function1<d_2, BookingDatesUseCase> {
    override operator fun invoke(bind: d_2): BookingDatesUseCase {
        val fail = bind.b()
        val typeToken =
            org.kodein.type.typeToken(TokenUa().superType) as JVMTypeToken<BookingDatesRepository>
        // A null or wrongly typed lookup result fails at this cast.
        val repository: BookingDatesRepository = fail.E(
            GenericJVMTypeTokenDelegate(typeToken, BookingDatesRepository::class.java),
            null
        ) as BookingDatesRepository
        return BookingDatesUseCase(repository)
    }
}
