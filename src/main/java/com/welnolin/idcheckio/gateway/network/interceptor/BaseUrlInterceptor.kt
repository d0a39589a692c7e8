package com.welnolin.idcheckio.gateway.network.interceptor

import com.welnolin.idcheckio.sdk.bean.EnumLogLevel
import com.welnolin.idcheckio.sdk.bean.SdkEnvironmentInternal
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.service.log.LoggingService
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This class acts as an interceptor that automatically updates
 * the host and port of intercepted URLs based on a
 * configured base URL.
 */
object BaseUrlInterceptor : Interceptor {

    const val DEFAULT_HTTPS_PORT = 443
    /**
     * Volatile so a value set by updateBaseUrl on one thread is seen by the threads running
     * requests.
     */
    @Volatile
    private var baseUrl: String? = null

    /**
     * While baseUrl is null, requests pass through unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        var request = originalRequest

        // Update requests according to the set base url
        baseUrl?.let {
            LoggingService.writeLog(
                "BaseUrlInterceptor",
                "intercept() -> url = '${originalRequest.url}', baseUrl = '$it'",
                EnumLogLevel.DEBUG
            )
            // Only host and port are replaced; scheme, path and query of the request are kept.
            val url = originalRequest.url.newBuilder()
            val hostAndPort = it.split(":") // Port is optional
            url.host(hostAndPort[0])
            if (hostAndPort.size > 1) { // If hostAndPort has more than one element, then there is a port. Apply the port to the url
                // Example: "dev.example:8448" gives host "dev.example" and port 8448. A
                // non-numeric port throws NumberFormatException here.
                url.port(hostAndPort[1].toInt())
            } else { // Reset port to default value, else it will keep the base url's port
                url.port(DEFAULT_HTTPS_PORT)
            }

            request = request.newBuilder().url(url.build()).build()
        }

        return chain.proceed(request)
    }

    /**
     * Nothing is rewritten until this runs. Environments not listed fall back to "api.example".
     */
    fun updateBaseUrl() {
        this.baseUrl = when (Idcheckio.environment) {
            SdkEnvironmentInternal.DEMO -> "demo.example"
            SdkEnvironmentInternal.QUALIF -> "qa.example"
            SdkEnvironmentInternal.PREPROD -> "staging.example"
            SdkEnvironmentInternal.VAGONBREI -> "dev.example:8448"
            SdkEnvironmentInternal.PVID_QUALIF -> "partner-qa.example"
            SdkEnvironmentInternal.PVID_PROD -> "partner.example"
            SdkEnvironmentInternal.IDCHECK_NG -> "service.example"
            SdkEnvironmentInternal.IDCHECK_PREPROD_NG -> "service-staging.example"
            SdkEnvironmentInternal.IDCHECK_SANDBOX -> "service-trial.example"
            else -> "api.example"
        }
    }
}
