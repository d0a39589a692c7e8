/*
 * Hosts the screen content with a navigator, view model and credits formatter taken from Kodein.
 * It reports resume as DraftStep and pause or disposal as ClosedStep to the view model. It turns
 * one-shot navigation targets from the view model into deep links or system settings screens. It
 * renders the current state through MapBanners, which gets the same event handler, so user and
 * lifecycle events both reach handleEvent.
 */
package lanletix

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deeplink.addPaymentMethodLink
import app.deeplink.CheckoutRoutes
import app.deeplink.ContactSupportRoutes
import app.deeplink.documentsByTypeFactory
import app.deeplink.pendingPaymentOrdersLink
import app.deeplink.serviceHours
import app.format.CreditsFormatter
import app.booking15.BookingStep as LanleTixEvent
import app.booking15.NavigationTarget
import lanletix.ui.viewmodel.LanleTixViewModel
import app.ui.util.openAppSettings
import app.ui.util.openLocationSettings
import deeplink.DeepLinkRequest
import document.DocumentRequestType
import org.kodein.di.compose.rememberInstance
import org.kodein.di.compose.rememberViewModel

@Composable
internal fun LanleTixContent() {
    // Each route is handed over as a factory from String to DeepLinkRequest rather than as a
    // finished request.
    val navigator: (Context, (String) -> DeepLinkRequest) -> Unit by rememberInstance()
    val viewModel: LanleTixViewModel by rememberViewModel()
    val creditFormatter: CreditsFormatter by rememberInstance()
    val context = LocalContext.current
    val eventHandler: (LanleTixEvent) -> Unit = { event ->
        viewModel.handleEvent(event)
    }
    val navigationHandler: ((String) -> DeepLinkRequest) -> Unit = { navigationCommand ->
        navigator(context, navigationCommand)
    }
    // Tells the view model when the screen is resumed and when it is paused or left
    LifecycleResumeEffect(Unit) {
        eventHandler(LanleTixEvent.DraftStep)
        // Also runs when the composable leaves the composition, so ClosedStep is sent even without
        // a pause.
        onPauseOrDispose {
            eventHandler(LanleTixEvent.ClosedStep)
        }
    }
    // Keyed on the flow, so collection restarts only if a different flow instance is exposed; a
    // null event or a null result of consume() is skipped.
    LaunchedEffect(viewModel.singleEvent) {
        viewModel.singleEvent.collect { event ->
            event?.consume()?.let { value ->
                when (value) {
                    NavigationTarget.PaymentTarget -> {
                        navigationHandler(CheckoutRoutes.route)
                    }
                    NavigationTarget.SupportTarget -> {
                        navigationHandler(ContactSupportRoutes.route)
                    }
                    NavigationTarget.CheckoutTarget -> {
                        navigationHandler(pendingPaymentOrdersLink)
                    }
                    NavigationTarget.ConfirmTarget -> {
                        navigationHandler(serviceHours)
                    }
                    is NavigationTarget.NavigateToDocumentsIdentification -> {
                        // The route is built from the document type carried by the target, with
                        // the request type fixed to ADD_SERVICE_DOCUMENTS.
                        navigationHandler(documentsByTypeFactory.invoke(value.documentType, DocumentRequestType.ADD_SERVICE_DOCUMENTS))
                    }
                    // This branch and BookingTarget open system settings through the Context
                    // instead of a deep link.
                    NavigationTarget.ProfileTarget -> {
                        context.openLocationSettings()
                    }
                    NavigationTarget.BookingTarget -> {
                        context.openAppSettings()
                    }
                    NavigationTarget.HomeTarget -> {
                        navigationHandler(addPaymentMethodLink)
                    }
                    else -> Unit
                }
            }
        }
    }
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the banners.
    MapBanners(viewModel.state.collectAsStateWithLifecycle().value, creditFormatter, eventHandler)
}
