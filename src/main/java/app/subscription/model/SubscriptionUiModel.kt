package app.subscription.model

/** A subscription on sale as the list shows it: texts ready to display. */
internal sealed interface SubscriptionUiModel {
    data class Details(
        val id: String,
        val name: String,
        val credits: String?,
        val price: String,
        val renewalFrequency: String,
    ) : SubscriptionUiModel
}
