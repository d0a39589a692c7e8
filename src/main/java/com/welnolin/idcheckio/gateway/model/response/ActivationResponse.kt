/*
 * Holds two required flags; realm defaults to empty and hideLogo to false, though nullable.
 */
package com.welnolin.idcheckio.gateway.model.response

data class ActivationResponse(val bundleOk: Boolean,
                              val expirationDateOk: Boolean,
                              val realm: String = "",
                              val hideLogo: Boolean? = false)
