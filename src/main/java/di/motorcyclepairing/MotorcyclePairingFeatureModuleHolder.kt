/*
 * Declares the Kodein bindings for unpairing a motorcycle. MotorcyclesPairingApi feeds
 * MotorcycleUnpairer, which is bound as Unpairer. That unpairer feeds PairingRepositoryImpl, which
 * in turn feeds MotorcyclePairingUnpairWorker. The API and SetMotorcyclePairingStatusUseCase are
 * not bound here, so the container must supply them.
 */
package di.motorcyclepairing

import app.pairing.repository.PairingRepository
import app.pairing.repository.PairingRepositoryImpl
import motorcycle.pairing.MotorcycleUnpairer
import motorcycle.pairing2.MotorcyclePairingUnpairWorker
import motorcycle.status.SetMotorcyclePairingStatusUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import seat.code.galnotec.api.vehicle.motorcycle.MotorcyclesPairingApi

/**
 * With allowSilentOverride false, rebinding any of these types without an explicit override makes
 * the container fail.
 */
val motorcyclePairingModule =
    DI.Module(
        "MotorcyclePairingRequestCodeFeatureModule",
        allowSilentOverride = false,
    ) {
        bind<motorcycle.pairing.Unpairer>() with
                // A provider builds a new instance on every retrieval, so each worker gets its own
                // repository and unpairer.
                provider {
                    MotorcycleUnpairer(instance<MotorcyclesPairingApi>())
                }

        bind<app.pairing.repository.PairingRepository>() with
                provider {
                    PairingRepositoryImpl(instance<motorcycle.pairing.Unpairer>())
                }

        bind<MotorcyclePairingUnpairWorker>() with
                provider {
                    MotorcyclePairingUnpairWorker(
                        instance<PairingRepository>(),
                        instance<SetMotorcyclePairingStatusUseCase>(),
                    )
                }
    }
