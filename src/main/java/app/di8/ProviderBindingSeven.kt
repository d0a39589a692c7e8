package app.di8

import app.domain.usecase.PersonalDalraTecFlowUseCase
import app.repository.PersonalBookingRepository

internal object ProviderBindingSeven :
        (hh.d_2) -> PersonalDalraTecFlowUseCase {
    /**
     * Each invoke returns a new PersonalDalraTecFlowUseCase over the scope's
     * PersonalBookingRepository; a value of any other type fails the as-cast with
     * ClassCastException.
     */
    override fun invoke(scope: hh.d_2): PersonalDalraTecFlowUseCase =
            PersonalDalraTecFlowUseCase(
            personalBookingRepository = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            PersonalBookingRepository>(){}.superType),
                    app.repository.PersonalBookingRepository::class.java
                    ),
                null
            ) as app.repository.PersonalBookingRepository
        )
}
