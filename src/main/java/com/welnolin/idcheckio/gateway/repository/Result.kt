/*
 * Models a gateway outcome as OK, with an optional token, or KO.
 */
package com.welnolin.idcheckio.gateway.repository

sealed class Result {
    data class OK(val token: String? = null) : Result()
    object KO : Result()
}
