/*
 * Registers the token use case in a named Kodein module; its SessionRepository must be bound by
 * another module in the same container.
 */
package seat.code.android.core.telematics.continental.domain.di

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.android.core.telematics.continental.data.repository.SessionRepository
import seat.code.android.core.telematics.continental.domain.RequestSessionTokenUseCase

internal val domainModule = DI.Module("domainModule") {

    // With provider, every lookup builds a new use case and resolves the repository again.
    bind<RequestSessionTokenUseCase>() with provider {
        val repository = instance<SessionRepository>()
        RequestSessionTokenUseCase(repository)
    }

}
