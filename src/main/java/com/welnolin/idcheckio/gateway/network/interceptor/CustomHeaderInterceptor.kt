/*
 * Stamps every outgoing request with device, operating system, SDK version and client id headers.
 * Device id, model and OS version are read once when the interceptor is built, while client id and
 * SDK version are read from Idcheckio on each request.
 */
package com.welnolin.idcheckio.gateway.network.interceptor

import android.content.Context
import com.welnolin.idcheckio.sdk.component.Idcheckio
import com.welnolin.idcheckio.sdk.utils.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response

class CustomHeaderInterceptor(val context: Context) : Interceptor {

    private val keyDeviceId = "axt_origin-user-device-id"
    /**
     * Construction throws a NullPointerException if no device id is returned, so the interceptor
     * cannot exist without one.
     */
    private val valueDeviceId = DeviceUtils.getIMEI(context)!!
    private val keyDeviceModel = "axt_origin-user-device-model"
    private val valueDeviceModel = DeviceUtils.modelName
    private val keySdkVersion = "axt_origin-sdk-version"
    private val keyOperatingSystemVersion = "axt_origin-user-operating-system-version"
    private val valueOperatingSystemVersion = DeviceUtils.sdkVersion
    private val keyClientId = "axt_origin-client-id"
    /**
     * As getters, these pick up changes to Idcheckio made after the interceptor was created.
     */
    private val valueClientId
        get() = Idcheckio.clientId
    private val valueSdkVersion
        get() = Idcheckio.sdkVersion

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any value already set under the same name, so these values win over
        // ones set earlier.
        val request = chain.request().newBuilder()
            .header(keyDeviceId, valueDeviceId)
            .header(keyDeviceModel, valueDeviceModel)
            .header(keySdkVersion, valueSdkVersion)
            .header(keyOperatingSystemVersion, valueOperatingSystemVersion)
            .header(keyClientId, valueClientId)
            .build()

        return chain.proceed(request)
    }
}
