/*
 * Provides an optional SSL socket factory and trust manager pair for the network layer. build
 * creates an X.509 CertificateFactory, logs at debug level that no certificate matches the prod
 * flavor, and returns null.
 */
package com.welnolin.idcheckio.gateway.network.ssl

import android.content.Context
import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

object CustomSSLSocketFactory {
    const val TAG = "CustomSSLSocketFactory"

    /**
     * Every normal path returns null, so callers must handle a missing Result. Each caught checked
     * exception only prints its stack trace and then falls through to the final return.
     */
    fun build(context: Context): Result? {
        try {
            val cf = CertificateFactory.getInstance("X.509")
            // No certificate is pinned for this flavor, so no custom factory is built
            LoggingService.writeLog(TAG, "No matching certificate for flavor 'prod'", EnumLogLevel.DEBUG)
            return null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Both fields are nullable, so even a non-null Result may hold no factory or no trust manager.
     */
    data class Result(val sslSocketFactory: SSLSocketFactory?, val trustManager: X509TrustManager?)
}
