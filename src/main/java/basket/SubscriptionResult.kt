/*
 * Subscription loading outcome: Loading, which is the default, or Succeed with display strings for
 * name, price, total and details.
 */
package basket

sealed interface SubscriptionResult {
    companion object {
        val DEFAULT: Loading = Loading
    }
    object Loading: SubscriptionResult
    data class Succeed(
        val subscriptionName: String,
        val subscriptionPrice: String,
        val totalProductPrice: String,
        val subscriptionDetails: String) : SubscriptionResult
}
