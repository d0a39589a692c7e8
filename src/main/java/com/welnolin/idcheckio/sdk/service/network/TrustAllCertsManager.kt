/*
 * Implements X509TrustManager with client and server checks that return without throwing for any
 * chain and auth type, and it reports an empty array of accepted issuers. Only code in the same
 * module can construct it.
 */
package com.welnolin.idcheckio.sdk.service.network

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class TrustAllCertsManager internal constructor() : X509TrustManager {

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = Unit

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) = Unit
}
