/*
 * Declares navigation destinations as MviAction values. All but one are stateless singletons; the
 * documents-identification target carries a list of document type strings.
 */
package app.booking15

import app.state.MviAction

sealed interface NavigationTarget : MviAction {

    object HomeTarget : NavigationTarget

    object BookingTarget : NavigationTarget

    object ProfileTarget : NavigationTarget

    object PaymentTarget : NavigationTarget

    object SupportTarget : NavigationTarget

    data class NavigateToDocumentsIdentification(val documentType: List<String>) :
        NavigationTarget

    object CheckoutTarget : NavigationTarget

    object ConfirmTarget : NavigationTarget
}
