/*
 * Result for one document side: OK, missing or invalid.
 */
package com.welnolin.idcheckio.gateway.model.response

enum class SideStatus {
    OK, MISSING, INVALID
}
