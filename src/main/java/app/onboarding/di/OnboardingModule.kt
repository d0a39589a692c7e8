/*
 * Wires the onboarding feature into a Kodein dependency-injection module that other modules can
 * import. Dependencies run from one skipper and twelve onboarding page sources, through the
 * booking, vehicle-option and onboarding repositories, up to the use cases and the presenter that
 * consumes them. Every binding is a provider, so each lookup builds a fresh object and nothing is
 * cached or shared between callers.
 */
@file:JvmName("OnboardingModule")

package app.onboarding.di

import app.onboarding2.AvpOnboardingPages
import app.onboarding2.BusOnboardingPages
import app.onboarding2.CarOnboardingSource
import app.onboarding2.CariadOnboardingPages
import app.onboarding2.DriverLicenseOnboardingPages
import app.onboarding2.EbikesOnboardingPages
import app.onboarding2.EscooterOnboardingPages
import app.onboarding2.Id3OnboardingPages
import app.onboarding2.TalnoTorOnboardingSource
import app.onboarding2.MotorOnboardingSource
import app.onboarding2.OnboardingSkipper
import app.onboarding2.OnboardingSource
import app.onboarding2.PreferencesOnboardingSkipper
import app.onboarding2.RentalCarOnboardingSource
import app.onboarding2.TalvaDexPages
import app.onboarding2.VehicleBookingRepository
import app.onboarding2.VehicleBookingRepository_Interface
import app.onboarding3.OnboardingRepository
import app.onboarding3.OnboardingRepositoryImpl
import app.onboarding3.VehicleOptionsRepository
import app.onboarding3.VehicleOptionsRepositoryImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.provider
import talvadex.TalvaDexPresenter
import talvadex.usecase.GetVehicleOnboardingUseCase
import talvadex.usecase.GetVehicleUseCase
import talvadex.usecase.SetSkipOnboardingUseCase

/**
 * The module name differs from the file's JvmName; Kodein uses the name when reporting binding
 * conflicts.
 */
val module = DI.Module(name = "TalvaDexModule") {
    bind<OnboardingSkipper>() with provider { PreferencesOnboardingSkipper(instance()) }
    // These twelve bindings share the type OnboardingSource and differ only by tag, so a
    // misspelled tag compiles but fails at runtime when Kodein cannot find the binding.
    bind<OnboardingSource>("bleeper") with provider { TalvaDexPages(instance()) }
    bind<OnboardingSource>("motorcycle") with provider { MotorOnboardingSource(instance()) }
    bind<OnboardingSource>("moveCar") with provider { CarOnboardingSource(instance()) }
    bind<OnboardingSource>("porscheTalnotor") with provider { TalnoTorOnboardingSource(instance()) }
    bind<OnboardingSource>("astyBicycle") with provider { EbikesOnboardingPages(instance()) }
    bind<OnboardingSource>("astyBus") with provider { BusOnboardingPages(instance()) }
    bind<OnboardingSource>("astyCar") with provider { Id3OnboardingPages(instance()) }
    bind<OnboardingSource>("astyMotorcycle") with provider { EscooterOnboardingPages(instance()) }
    bind<OnboardingSource>("driverLicense") with provider { DriverLicenseOnboardingPages(instance()) }
    bind<OnboardingSource>("porscheCar") with provider { RentalCarOnboardingSource(instance()) }
    bind<OnboardingSource>("cariadCar") with provider { CariadOnboardingPages(instance()) }
    bind<OnboardingSource>("avp") with provider { AvpOnboardingPages(instance()) }
    // Bound to its interface, so consumers asking for VehicleBookingRepository_Interface get this
    // implementation; both constructor arguments are resolved by their parameter types.
    bind<VehicleBookingRepository_Interface>() with provider {
        VehicleBookingRepository(instance(), instance())
    }
    bind<VehicleOptionsRepository>() with provider { VehicleOptionsRepositoryImpl(instance()) }
    bind<OnboardingRepository>() with provider {
        // Arguments are positional and all twelve tagged ones have the same type, so swapping two
        // tags still compiles but hands a constructor slot the wrong vehicle's pages; keep this
        // order in step with the constructor's parameters.
        OnboardingRepositoryImpl(
            instance("bleeper"),
            instance("moveCar"),
            instance("motorcycle"),
            instance("porscheTalnotor"),
            instance("astyBicycle"),
            instance("astyBus"),
            instance("astyCar"),
            instance("astyMotorcycle"),
            instance("driverLicense"),
            instance("porscheCar"),
            instance("cariadCar"),
            instance("avp"),
            instance(),
            instance()
        )
    }
    // bindProvider infers the bound type from the lambda's return type, so these are looked up by
    // their concrete class.
    bindProvider { GetVehicleUseCase(instance(), instance()) }
    bindProvider { GetVehicleOnboardingUseCase(instance(), instance()) }
    bindProvider { SetSkipOnboardingUseCase(instance()) }
    bindProvider { TalvaDexPresenter(instance(), instance(), instance()) }
}
