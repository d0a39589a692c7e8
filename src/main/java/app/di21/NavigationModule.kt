/*
 * Registers the navigation requisites in a Kodein module, each built from use cases fetched from
 * the container when the binding is resolved. Provider bindings create a new requisite on every
 * lookup. The vehicle-info requisite is a factory that takes an OnboardingVehicle as its argument.
 * The container that imports this module must also bind every use case these lambdas request.
 */
package app.di21

import app.config.requireFeatures
import app.domain.usecase.ForceUpdateStateUseCase
import app.domain.usecase.GetVehicleOptionsStateUseCase
import app.domain.usecase.VehicleAvailabilityUseCase
import app.mobility.OnboardingVehicle
import app.requisite.MandatoryUpdateRequisite
import app.requisite.OnboardingRequisiteWithVehicleInfo
import app.requisite.OnboardingRequisiteWithoutVehicleInfo
import app.requisite.ScheduledOnboardingRequisite
import app.requisite.SelectedServiceEntryRequisite
import app.requisite.ServiceEntryRequisite
import app.requisite.SignInRequisite
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import auth.usecase.ObserveSessionUseCase
import auth.usecase.ValidateSessionUseCase

val navigationModule = DI.Module("navigationFeatureModule") {
    bind<SignInRequisite>(tag = null) with provider {
        // Resolved lazily, so a missing ValidateSessionUseCase binding fails only when a
        // SignInRequisite is first requested.
        val useCase = instance<ValidateSessionUseCase>()
        SignInRequisite(useCase)
    }

    bind<OnboardingRequisiteWithoutVehicleInfo>(tag = null) with provider {
        val vehicleOptionsState = instance<GetVehicleOptionsStateUseCase>()
        val vehicleAvailability = instance<VehicleAvailabilityUseCase>()
        OnboardingRequisiteWithoutVehicleInfo(vehicleOptionsState, vehicleAvailability)
    }

    bind<ScheduledOnboardingRequisite>(tag = null) with provider {
        val vehicleOptionsState = instance<GetVehicleOptionsStateUseCase>()
        val vehicleAvailability = instance<VehicleAvailabilityUseCase>()
        // Read inside the provider lambda, so it is fetched on each lookup rather than once when
        // the module is declared.
        val isCarOnboardingEnabled = requireFeatures().isCarOnboardingEnabled
        ScheduledOnboardingRequisite(vehicleOptionsState, vehicleAvailability, isCarOnboardingEnabled)
    }

    // Built per call from the given vehicle
    bind<OnboardingRequisiteWithVehicleInfo>(tag = null) with factory {
            // A plain instance lookup cannot supply this argument, so callers must resolve the
            // binding as a factory taking OnboardingVehicle.
            vehicle: OnboardingVehicle ->
        val vehicleAvailability = instance<VehicleAvailabilityUseCase>()
        OnboardingRequisiteWithVehicleInfo(vehicle, vehicleAvailability)
    }

    bind<ServiceEntryRequisite>(tag = null) with provider {
        val observeSession = instance<ObserveSessionUseCase>()
        ServiceEntryRequisite(observeSession)
    }

    bind<SelectedServiceEntryRequisite>(tag = null) with provider {
        val observeSession = instance<ObserveSessionUseCase>()
        SelectedServiceEntryRequisite(observeSession)
    }

    // Shorthand for an untagged provider binding, so a new MandatoryUpdateRequisite is built on
    // every lookup, like the bindings above.
    bindProvider<MandatoryUpdateRequisite> {
        val forceUpdate = instance<ForceUpdateStateUseCase>()
        MandatoryUpdateRequisite(forceUpdate)
    }
}
