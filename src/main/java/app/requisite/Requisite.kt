package app.requisite

import deeplink.DeepLinkRequest

/**
 * A condition a deep link needs before its screen opens. The navigator checks each one in turn;
 * an unmet one opens its own [query] link instead, and the original request is kept as pending.
 */
interface Requisite {
    val query: (String) -> DeepLinkRequest

    suspend fun isAccomplished(): Boolean
}
