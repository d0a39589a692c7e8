/*
 * Registers the trip requisite use cases in a Kodein module built around one shared
 * RequisiteState.
 */
package app.shared

import app.booking.requisite.RequisiteState
import booking.requisites.DeleteRequisiteUseCase
import booking.requisites.GetBookingRequisitesStateStreamUseCase
import booking.requisites.HasActiveServiceUseCase
import booking.requisites.HasSuspendedServiceUseCase
import booking.requisites.SaveRequisiteUseCase
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

/**
 * The trip requisites shared by the start and end screens: one state that every use case reads and
 * writes.
 */
val sharedModule = DI.Module("sharedModule") {
    // singleton gives every resolver the same RequisiteState, so what one use case saves or
    // deletes is what the stream use case reports.
    bind<RequisiteState>() with singleton { RequisiteState() }
    // provider builds a new use case on each request, and instance() fills its argument from the
    // container by type.
    bind<SaveRequisiteUseCase>() with provider { SaveRequisiteUseCase(instance()) }
    bind<DeleteRequisiteUseCase>() with provider { DeleteRequisiteUseCase(instance()) }
    bind<GetBookingRequisitesStateStreamUseCase>() with provider {
        GetBookingRequisitesStateStreamUseCase(instance())
    }
    bind<HasSuspendedServiceUseCase>() with provider { HasSuspendedServiceUseCase(instance()) }
    bind<HasActiveServiceUseCase>() with provider { HasActiveServiceUseCase(instance()) }
}
