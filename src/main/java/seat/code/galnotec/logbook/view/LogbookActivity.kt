/*
 * Hosts the logbook's Compose screen over LogbookViewModel, which is fed with the view model's UI
 * state flow and event handler, and turns the view model's navigation effects into finishing the
 * activity or opening booking links. The effects collector starts in onCreate, before the content
 * is set, and lives on the activity's lifecycleScope until destroy. Estimate links take their
 * station, vehicle group and model from the query of the link that opened this activity. Station
 * bookings take every value from the effect itself.
 */
package seat.code.galnotec.logbook.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.booking.di.BookingDiProvider
import app.deeplink.bookingEstimatesDestination
import app.deeplink.partnerBookingFactory
import app.deeplink.stationBookingFactory
import app.logbook.LogbookEvent
import app.logbook.LogbookNavigation
import app.mobility.StationType
import deeplink.DeepLinkRequest
import kotlinx.coroutines.launch
import logbook.ui.screen.LogbookScreen
import logbook.ui.viewmodel.LogbookViewModel
import navigation.navigator
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.viewmodel.viewModel

/**
 * The trip logbook (link `logbook`): the trip's details form over [LogbookViewModel]; its
 * navigation effects close the screen or open the estimate or the station booking with the details.
 */
class LogbookActivity : AppCompatActivity(), DIAware {

    override val di: DI by lazy { BookingDiProvider.getDi() }

    private val viewModel: LogbookViewModel by viewModel()

    /**
     * Reads one query parameter of the link that opened the activity. A missing intent, URI or
     * parameter all give an empty string, never null.
     */
    private fun param(key: String): String = intent?.data?.getQueryParameter(key).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.effectsFlow().collect(::onNavigation) }
        val composeView = ComposeView(this).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not when the
            // view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { LogbookScreen(viewModel.uiStateFlow(), viewModel::handleEvent) }
        }
        setContentView(composeView)
    }

    /**
     * Back is passed to the view model as an event. This activity calls finish only from
     * onNavigation.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() = viewModel.handleEvent(LogbookEvent.LoadRequested)

    /**
     * Hands navigator the command builder, which takes the link scheme and returns the request.
     */
    private fun open(command: (String) -> DeepLinkRequest) = navigator(this, command)

    /**
     * bookingEstimatesDestination yields a function of the scheme, so it is wrapped in a lambda
     * that applies it; the two factories are passed to open as they are. StationType.valueOf maps
     * the effect's station type to app.mobility.StationType by constant name and throws
     * IllegalArgumentException where no constant of that name exists.
     */
    private fun onNavigation(navigation: LogbookNavigation) {
        when (navigation) {
            LogbookNavigation.NavigateBack, LogbookNavigation.NavigateUp -> finish()
            is LogbookNavigation.NavigateToBookingEstimates -> open { scheme ->
                bookingEstimatesDestination(
                    param("stationId"), param("vehicleGroupId"), param("vehicleModel"),
                    navigation.destination, navigation.reason, navigation.visitedPartner,
                )(scheme)
            }
            is LogbookNavigation.CreateStationBookingWithLogbookNavigation -> open(
                partnerBookingFactory(
                    navigation.stationId, navigation.destination, navigation.reason, navigation.visitedPartner,
                    StationType.valueOf(navigation.stationType.name), navigation.hasPhysicalKey,
                )
            )
            is LogbookNavigation.CreateScheduledStationBookingWithLogbookNavigation -> open(
                stationBookingFactory(
                    navigation.stationId, navigation.destination, navigation.reason, navigation.visitedPartner,
                    StationType.valueOf(navigation.stationType.name), navigation.reservationStart,
                    navigation.reservationEnd, navigation.hasPhysicalKey,
                )
            )
        }
    }
}
