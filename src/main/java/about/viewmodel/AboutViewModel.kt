/*
 * Drives the About screen: each UI event is handled in a coroutine. A retry loads the remote
 * project configuration and builds the state from it. That state holds the visible, known menu
 * entries plus a fixed service-hours entry, sorted by type order, and the app version. Item clicks
 * become one-shot navigation events.
 */
package about.viewmodel

import androidx.lifecycle.viewModelScope
import app.about.AboutContractUiState
import app.about.AboutEvent
import app.about.AboutItem
import app.about.AboutItemType
import app.about.AboutNavigation
import app.projectconfig.domain.MainMenuItemType
import app.projectconfig.domain.RemoteProjectConfiguration
import app.projectconfig.domain.RemoteProjectConfigurationMainMenuItem
import app.state.BaseViewModel2
import app.ui.util.doNothing
import app.ui.util.isValidUrl
import kotlinx.coroutines.launch
import remoteconfig.GetRemoteProjectConfigurationUseCase
import result.toEither

class AboutViewModel(
    private val getRemoteProjectConfigurationUseCase: GetRemoteProjectConfigurationUseCase,
    private val applicationVersion: String,
    private val isValidUrl: (String) -> Boolean = { it.isValidUrl() },
    initialUiState: AboutContractUiState = AboutContractUiState.getEmpty()
) : BaseViewModel2<AboutEvent, AboutContractUiState, AboutNavigation>(initialUiState) {

    override fun handleEvent(event: AboutEvent) {
        // Each event runs in its own coroutine on viewModelScope, so it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            when (event) {
                AboutEvent.OnRetryRequested -> loadAboutItems()
                // A back request only emits the back-pressed navigation event; state is left
                // untouched.
                AboutEvent.OnBackRequested -> emitRetry()
                is AboutEvent.OnNavigateToCustomLinkRequested -> handleItemClick(event.aboutItem)
            }
        }
    }

    private fun emitRetry() {
        sendSingleEvent(AboutNavigation.OnBackPressed)
    }

    // A failed result becomes null, so loading treats failure the same as an absent configuration.
    private fun fetchProjectConfiguration() = getRemoteProjectConfigurationUseCase
        .getRemoteProjectConfiguration()
        .toEither().getOrNull()

    // Menu types not listed here map to UNDEFINED, which filterAboutItems then drops.
    private fun mapAboutItemType(item: RemoteProjectConfigurationMainMenuItem) = when (item.getMenuItemType()) {
        MainMenuItemType.PROMOTIONS -> AboutItemType.PROMOTIONS
        MainMenuItemType.FAQS -> AboutItemType.FAQS
        MainMenuItemType.ABOUT_US -> AboutItemType.ABOUT_US
        MainMenuItemType.TERMS_AND_CONDITIONS -> AboutItemType.TERMS_AND_CONDITIONS
        MainMenuItemType.PRIVACY_POLICY -> AboutItemType.PRIVACY_POLICY
        MainMenuItemType.LEGAL_NOTICE -> AboutItemType.LEGAL_NOTICE
        else -> AboutItemType.UNDEFINED
    }

    // Hidden entries are removed before mapping, and entries of unknown type are removed after it.
    private fun filterAboutItems(config: RemoteProjectConfiguration) = config.mainMenu
        .filter { it.isVisible }
        .map { AboutItem(it.label, it.url, mapAboutItemType(it)) }
        .filter { it.type != AboutItemType.UNDEFINED }

    private fun loadAboutItems() {
        // Any exception thrown while loading is swallowed, leaving the previous state unchanged.
        runCatching {
            val aboutItems = fetchProjectConfiguration()
                ?.let { filterAboutItems(it) }
                .orEmpty()

            // With no configuration the list holds only the service-hours item, and appVersion is
            // set either way.
            updateState {
                copy(
                    aboutItems = (aboutItems + defaultItem).sortedBy { it.type.order },
                    appVersion = applicationVersion
                )
            }
        }
    }

    private fun handleItemClick(item: AboutItem) {

        // The service-hours item has no URL and closes the screen; other items navigate only when
        // their URL is non-null and passes the injected isValidUrl check.
        if (item.type == AboutItemType.SERVICE_HOURS) sendSingleEvent(AboutNavigation.OnClosed)
        else if (item.url == null) doNothing()
        else if (isValidUrl(item.url)) sendSingleEvent(AboutNavigation.NavigateToSection(item.url))
        else doNothing()
    }

    companion object {
        /**
         * One shared instance with a null label and URL, returned by every read of defaultItem.
         */
        private val serviceHoursItem = AboutItem(null, null, AboutItemType.SERVICE_HOURS)

        val defaultItem: AboutItem
            get() = serviceHoursItem
    }
}
