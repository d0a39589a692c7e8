package com.welnolin.idcheckio.gateway.network

import android.content.Context
import com.welnolin.idcheckio.gateway.api.MobileGatewayApi
import com.welnolin.idcheckio.gateway.network.interceptor.BaseUrlInterceptor
import com.welnolin.idcheckio.gateway.network.interceptor.CustomHeaderInterceptor
import com.welnolin.idcheckio.gateway.network.interceptor.FileLogger
import com.welnolin.idcheckio.gateway.network.interceptor.TokenAuthInterceptor
import com.welnolin.idcheckio.gateway.network.ssl.CustomSSLSocketFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * Builds the two gateway clients: [api], and [apiDev] for the development environments, which also
 * logs each exchange to a file in the cache folder.
 *
 * The gateway host follows the environment of the licence ([BaseUrlInterceptor]). When the system
 * property [GATEWAY_URL_PROPERTY] is set (for example to a gateway on this machine), it is the base
 * URL of both clients and the environment does not change it.
 */
class RetrofitClient(context: Context) {

    val api: MobileGatewayApi
    val apiDev: MobileGatewayApi

    init {
        val gatewayUrl = System.getProperty(GATEWAY_URL_PROPERTY)
        val builder = OkHttpClient.Builder()
            .addInterceptor(CustomHeaderInterceptor(context))
            .addInterceptor(TokenAuthInterceptor)
        if (gatewayUrl == null) {
            builder.addInterceptor(BaseUrlInterceptor)
        }
        CustomSSLSocketFactory.build(context)?.let { ssl ->
            if (ssl.sslSocketFactory != null && ssl.trustManager != null) {
                builder.sslSocketFactory(ssl.sslSocketFactory, ssl.trustManager)
            }
        }
        val client = builder.build()
        val devClient = client.newBuilder()
            .addInterceptor(HttpLoggingInterceptor(FileLogger(File(context.cacheDir, "idcheckio_gateway.log")))
                .setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()
        val baseUrl = gatewayUrl ?: DEFAULT_BASE_URL
        api = create(client, baseUrl)
        apiDev = create(devClient, baseUrl)
    }

    private fun create(client: OkHttpClient, baseUrl: String): MobileGatewayApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(MobileGatewayApi::class.java)

    companion object {
        /** The system property that points the gateway at another base URL, ending with '/'. */
        const val GATEWAY_URL_PROPERTY = "idcheckio.gateway.url"

        /** The base URL whose host [BaseUrlInterceptor] replaces with the environment's. */
        private const val DEFAULT_BASE_URL = "https://api.example/"
    }
}
