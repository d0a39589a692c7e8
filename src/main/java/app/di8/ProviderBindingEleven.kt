/*
 * Supplies a Kodein no-arg provider that builds a PersonalDalraTecUseCase from the untagged
 * PersonalBookingRepository binding.
 */
package app.di8

import app.domain.usecase.PersonalDalraTecUseCase
import app.repository.PersonalBookingRepository

/**
 * As a function object it can be passed where Kodein expects a factory lambda. The token pairs the
 * TypeReference supertype with the raw Class, and the null argument selects the untagged binding.
 */
internal object ProviderBindingEleven :
        (org.kodein.di.bindings.NoArgBindingDI) -> PersonalDalraTecUseCase {
    /**
     * Each invoke returns a new PersonalDalraTecUseCase over the scope's
     * PersonalBookingRepository; any other type fails the as-cast with ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): PersonalDalraTecUseCase =
            PersonalDalraTecUseCase(
            personalDalraTecRepository = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            PersonalBookingRepository>(){}.superType),
                    app.repository.PersonalBookingRepository::class.java
                    ),
                null
            ) as app.repository.PersonalBookingRepository
        )
}
