/*
 * Navigation outcomes: dismissal, or moving to the next registration step through a
 * string-to-DeepLinkRequest function.
 */
package app.documents2

import deeplink.DeepLinkRequest

sealed interface NavigationEvent {
    object Dismissed : NavigationEvent
    data class NavigateToToNextRegistrationStep(val navigationCommand: (String) -> DeepLinkRequest) :
        NavigationEvent
}
