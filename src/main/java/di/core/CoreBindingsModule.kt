/*
 * Declares the core module's presenter bindings. The requisites presenter is a factory keyed by
 * RequisitesPhase: callers pass the phase when resolving it and get the matching subclass as the
 * base type.
 */
package di.core

import booking.requisites.presentation.BaseBookingRequisitesComposerPresenter
import booking.requisites.presentation.BookingEndRequisitesComposerPresenter
import booking.requisites.presentation.BookingStartRequisitesComposerPresenter
import booking.requisites.presentation.SomethingToReportPresenter
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import requisites.RequisitesPhase

/**
 * The bindings the core container's screens resolve: the booking requisites presenters (one per
 * phase).
 */
internal val coreBindingsModule = DI.Module("coreBindingsModule") {
    // The when is used as a value, so it must cover every phase; a new phase breaks compilation
    // until it gets a branch. Each call builds a new presenter.
    bind<BaseBookingRequisitesComposerPresenter>() with factory { phase: RequisitesPhase ->
        when (phase) {
            RequisitesPhase.START_REQUISITES ->
                BookingStartRequisitesComposerPresenter(instance(), instance())
            RequisitesPhase.END_REQUISITES ->
                BookingEndRequisitesComposerPresenter(instance(), instance())
        }
    }

    // Each retrieval builds a new presenter, with its four arguments resolved by type.
    bind<SomethingToReportPresenter>() with provider {
        SomethingToReportPresenter(instance(), instance(), instance(), instance())
    }
}
