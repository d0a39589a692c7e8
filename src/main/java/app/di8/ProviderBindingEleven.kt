package app.di8

import app.domain.usecase.PersonalDalraTecUseCase
import app.repository.PersonalBookingRepository

internal object ProviderBindingEleven :
        (hh.d_2) -> PersonalDalraTecUseCase {
    /**
     * Each invoke returns a new PersonalDalraTecUseCase over the scope's
     * PersonalBookingRepository; any other type fails the as-cast with ClassCastException.
     */
    override fun invoke(scope: hh.d_2): PersonalDalraTecUseCase =
            PersonalDalraTecUseCase(
            personalBookingRepository = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            PersonalBookingRepository>(){}.superType),
                    app.repository.PersonalBookingRepository::class.java
                    ),
                null
            ) as app.repository.PersonalBookingRepository
        )
}
