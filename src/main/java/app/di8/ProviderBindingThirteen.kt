package app.di8

import app.domain.usecase.ForceUpdateStateUseCase
import app.repository.StatusUpdates

internal object ProviderBindingThirteen :
        (hh.d_2) -> ForceUpdateStateUseCase {
    /**
     * Each invoke builds a new ForceUpdateStateUseCase; the cast throws ClassCastException unless
     * the value is a StatusUpdates.
     */
    override fun invoke(scope: hh.d_2): ForceUpdateStateUseCase = ForceUpdateStateUseCase(
            statusUpdates = scope.b().E(mh.d_2(
                    mh.r_2.d(object : mh.TypeReference<
                            StatusUpdates>(){}.superType),
                    app.repository.StatusUpdates::class.java
                    ),
                null
            ) as app.repository.StatusUpdates
        )
}
