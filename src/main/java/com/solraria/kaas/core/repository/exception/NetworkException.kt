package com.solraria.kaas.core.repository.exception

/**
 * A request that did not reach the server; code is the HTTP status it is reported as.
 */
class NetworkException(val code: String) : RuntimeException("Network error $code")
