/*
 * Enumerates connection failure kinds, each paired with a numeric error code.
 */
package com.welnolin.idcheckio.gateway.model

enum class CisStatus(val errorCode: Int) {
    TIMEOUT(1000),
    NO_CONNECTION(1001),
    UNKNOWN_HOST(1002)
}
