/*
 * Detail screen states: loading, error, an active subscription, or a canceled one, starting in
 * LoadingState. Active carries its own isLoading flag and cancel-error visibility, so progress and
 * an error can show while its data stays on screen. Its price, date, frequency and perk fields are
 * nullable text.
 */
package subscriptions.state

internal sealed interface SubscriptionState {

    object LoadingState : SubscriptionState

    object ErrorState : SubscriptionState

    data class Active(
        val isLoading: Boolean,
        val id: String,
        val name: String,
        val renewalPrice: String?,
        val purchaseDate: String?,
        val renewalDate: String?,
        val renewalFrequency: String?,
        val perk: String?,
        val isCancelSubscriptionErrorVisible: Boolean,
    ) : SubscriptionState

    data class Canceled(
        val id: String,
        val name: String,
        val purchaseDate: String?,
        val expirationDate: String?,
        val perk: String?,
    ) : SubscriptionState

    companion object {
        val defaultState = LoadingState
    }
}
