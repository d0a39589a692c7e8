/*
 * Builds a ForceUpdateStateUseCase for Kodein and passes the untagged StatusUpdates binding in as
 * its forceUpdateRepository.
 */
package app.di8

import app.domain.usecase.ForceUpdateStateUseCase
import app.repository.StatusUpdates

internal object ProviderBindingThirteen :
        (org.kodein.di.bindings.NoArgBindingDI) -> ForceUpdateStateUseCase {
    /**
     * A new use case is made on every call. The lookup uses a null tag, and a resolved object that
     * is not StatusUpdates throws ClassCastException.
     */
    override fun invoke(scope: org.kodein.di.bindings.NoArgBindingDI): ForceUpdateStateUseCase = ForceUpdateStateUseCase(
            forceUpdateRepository = scope.directDI.Instance(org.kodein.type.GenericJVMTypeTokenDelegate(
                    org.kodein.type.typeToken(object : org.kodein.type.TypeReference<
                            StatusUpdates>(){}.superType),
                    app.repository.StatusUpdates::class.java
                    ),
                null
            ) as app.repository.StatusUpdates
        )
}
