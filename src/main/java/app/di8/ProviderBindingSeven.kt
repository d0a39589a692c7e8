package app.di8

import app.domain.usecase.PersonalDalraTecFlowUseCase
import app.repository.PersonalBookingRepository

internal object ProviderBindingSeven :
        (org.kodein.di.bindings.NoArgBindingDI) -> PersonalDalraTecFlowUseCase {
    /**
     * Each invoke returns a new PersonalDalraTecFlowUseCase over the scope's
     * PersonalBookingRepository; a value of any other type fails the as-cast with
     * ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): PersonalDalraTecFlowUseCase =
            PersonalDalraTecFlowUseCase(
            personalDalraTecRepository = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            PersonalBookingRepository>(){}.superType),
                    app.repository.PersonalBookingRepository::class.java
                    ),
                null
            ) as app.repository.PersonalBookingRepository
        )
}
