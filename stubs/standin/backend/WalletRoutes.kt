// Backend stand-in: the routes of the wallet (tariffs, passes, packs and balance, subscriptions, baskets, vouchers, orders, cards, user card), in memory.
package standin.backend

internal class WalletRoutes(private val backend: BackendStandIn) {

    /** The reply to [request], or null where this part serves no such endpoint. */
    fun route(request: BackendStandIn.Request): BackendStandIn.Reply? = when ("${request.method} ${request.path}") {
        else -> null
    }
}
