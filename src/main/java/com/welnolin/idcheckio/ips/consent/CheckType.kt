/*
 * Identifies which consent checkbox a user selection refers to.
 */
package com.welnolin.idcheckio.ips.consent

enum class CheckType {
    IMPROVE_SERVICES,
    DATA_PRIVACY,
}
