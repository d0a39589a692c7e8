package lanletix

import app.booking15.BookingRequirement
import app.booking15.BookingStep
import app.di8.appDi
import app.domain.usecase.UpdateBookingStateUseCase
import app.mobility.BookingEvent
import auth.usecase.LoginUseCase2
import brarelio.ReservationSheetTest
import di.module.lanleTixTag
import injection.mainDi
import lanletix.ui.viewmodel.LanleTixViewModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.annotation.Config
import result.Result2
import seat.code.application.GalnoTecApplication
import standin.backend.BackendStandIn
import standin.backend.SharedBackend
import standin.runMainLooperUntil

/**
 * The map's blockers banner through its view model from its module (`di.module.lanleTixTag`, over the map's
 * container `mainDi`, as the banner's screen runs it; the user misses no document here) against the
 * backend stand-in: while the service has no hours now the banner warns that booking is outside the service hours,
 * and once the service is open again, at the next check, the warning goes.
 */
@RunWith(ReservationSheetTest.Runner::class)
@Config(application = GalnoTecApplication::class)
class OutsideServiceHoursBannerTest {

    private val hours = SharedBackend.instance.map.serviceHours
    private val savedHours = hours.toMap()
    private val documents = SharedBackend.instance.mapDiscovery.requiredDocuments
    private val savedDocuments = documents.toList()

    @After
    fun restoreServiceHours() {
        hours.putAll(savedHours)
        documents.apply { clear(); addAll(savedDocuments) }
    }

    @Test
    fun warnsOutsideServiceHoursUntilTheServiceOpens() {
        check(appDi.direct.instance<LoginUseCase2>().login(BackendStandIn.USER_EMAIL, BackendStandIn.USER_PASSWORD) is Result2.Success)
        hours.keys.forEach { hours[it] = emptyList() }
        // The user misses no document (which the banner would tell first).
        documents.retainAll(listOf("ID_CARD", "DRIVING_LICENSE"))
        val states = appDi.direct.instance<UpdateBookingStateUseCase>().apply { updateState(BookingEvent.Empty) }
        val viewModel = DI { extend(mainDi); import(lanleTixTag) }.direct.instance<LanleTixViewModel>()
        viewModel.handleEvent(BookingStep.DraftStep)
        runMainLooperUntil(state = { "${viewModel.currentState()}" }) { viewModel.currentState() == BookingRequirement.ReactivatedRequirement }
        // The service opens; a change of the main state makes the banner check again.
        hours.keys.forEach { hours[it] = listOf(0 to 24 * 3600) }
        states.updateState(BookingEvent.RidePlanning())
        runMainLooperUntil(state = { "${viewModel.currentState()}" }) { viewModel.currentState() == BookingRequirement.ApprovedRequirement }
        viewModel.handleEvent(BookingStep.ClosedStep)
    }
}
