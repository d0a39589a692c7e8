/*
 * Registers the main screen's presenters, two trackers and the QR-scan view model in a Kodein
 * module named "mainModule". Every binding uses provider, so each retrieval builds a new object
 * instead of sharing one. Each instance() argument is resolved from the container by the type of
 * the matching constructor parameter. The module only declares bindings, so it must be imported
 * into a container that also binds those constructor dependencies.
 */
package app.di12

import galnotec.main.presentation.BarrierFreeComposerPresenter
import galnotec.main.presentation.PollingPresenter as BookingPollingPresenter
import galnotec.main.presentation.BookingPreparationComposerPresenter
import galnotec.main.presentation.TorreTixComposerPresenter
import galnotec.main.presentation.FindVehicleComposerPresenter
import galnotec.main.presentation.MainComposerPresenter
import galnotec.main.presentation.MainStatePresenter
import galnotec.main.presentation.PersonalBookingComposerPresenter
import galnotec.main.presentation.PlanYourTripComposerPresenter
import galnotec.main.presentation.PoiComposerPresenter
import galnotec.main.presentation.AlvaLinComposerPresenter
import galnotec.main.presentation.StationComposerPresenter
import galnotec.main.presentation.StationListComposerPresenter
import galnotec.main.presentation.TripDatesWidgetPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import tracking.LocationPresenterTracker
import tracking.ReportTracker
import app.scanqr2.ScanQrViewModel

val mainModule = DI.Module("mainModule") {

    bind<MainStatePresenter>() with provider {
        MainStatePresenter(instance())
    }

    bind<AlvaLinComposerPresenter>() with provider {
        AlvaLinComposerPresenter(instance())
    }

    // PollingPresenter is imported under the alias BookingPollingPresenter, so this binding is
    // keyed by PollingPresenter's own type; the alias only changes the name used in this file.
    bind<BookingPollingPresenter>() with provider {
        BookingPollingPresenter(instance(), instance(), instance())
    }

    bind<StationComposerPresenter>() with provider {
        StationComposerPresenter(instance())
    }

    bind<TripDatesWidgetPresenter>() with provider {
        TripDatesWidgetPresenter(instance())
    }

    bind<BookingPreparationComposerPresenter>() with provider {
        BookingPreparationComposerPresenter(instance())
    }

    // Eight dependencies are resolved here by type. If any of them has no binding in the
    // container, Kodein fails when MainComposerPresenter is retrieved, not when this module is
    // declared.
    bind<MainComposerPresenter>() with provider {
        MainComposerPresenter(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    bind<LocationPresenterTracker>() with provider {
        // A new CoroutineScope on Dispatchers.Default is created for each tracker instance, so its
        // work runs off the main thread in a scope that no other instance shares.
        LocationPresenterTracker(CoroutineScope(Dispatchers.Default), instance(), instance())
    }

    bind<TorreTixComposerPresenter>() with provider {
        TorreTixComposerPresenter(instance(), instance(), instance(), instance(), instance())
    }

    bind<StationListComposerPresenter>() with provider {
        StationListComposerPresenter(instance(), instance())
    }

    bind<ReportTracker>() with provider {
        // This follows the same pattern as LocationPresenterTracker: the scope built here belongs
        // to this one ReportTracker instance alone.
        ReportTracker(CoroutineScope(Dispatchers.Default), instance(), instance())
    }

    bind<PoiComposerPresenter>() with provider {
        PoiComposerPresenter(instance(), instance(), instance())
    }

    bind<PlanYourTripComposerPresenter>() with provider {
        PlanYourTripComposerPresenter(instance(), instance())
    }

    bind<FindVehicleComposerPresenter>() with provider {
        FindVehicleComposerPresenter(instance(), instance(), instance(), instance())
    }

    bind<PersonalBookingComposerPresenter>() with provider {
        PersonalBookingComposerPresenter(instance(), instance(), instance())
    }

    bind<BarrierFreeComposerPresenter>() with provider {
        BarrierFreeComposerPresenter(instance(), instance(), instance())
    }

    bind<ScanQrViewModel>() with provider {
        ScanQrViewModel(instance(), instance(), instance(), instance(), instance(), instance())
    }

}
