/*
 * Adds a service-id header to outgoing requests and records the chosen service in crash reports.
 * The auth services endpoint and requests that already carry service-id are passed on unchanged.
 * Otherwise the id comes from the session's selected service, or else from the default or first
 * entry of the stored service list. Whichever service is picked is written to the crash reporter
 * as custom keys before its id is used.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.offline.AppPreferencesStore
import app.offline.SessionStorage
import app.crashreporting.CrashReporter
import seat.code.galnotec.storage.model.UserServiceStorage
import seat.code.galnotec.storage.model.getDefaultOrFirst

@Suppress("TooManyFunctions")
class ServiceInterceptor(
    private val sessionPreferences: SessionStorage,
    private val appPreferences: AppPreferencesStore,
    private val crashReport: CrashReporter
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // Either condition skips the header: the auth services call, or a service-id already set
        // by the caller.
        val isRequiredServiceHeader =
            chain.request().isAuthService() || chain.request().header("service-id") != null

        if (isRequiredServiceHeader) {
            Logger.debug("** Service header is empty because is not needed for 'auth/services' endpoints.")
        } else {
            // With no selected service and no stored service list, the request proceeds without
            // the header.
            getUserServiceId()?.let { serviceId ->
                Logger.debug("** Service header with service-id = $serviceId")
                requestBuilder.addHeader("service-id", serviceId)
                    ?: Logger.debug("** Service header is empty")
            } ?: Logger.debug("** Service header is empty")
        }

        return chain.proceed(requestBuilder.build())
    }

    /**
     * This checks the full URL string, so it also matches when /api/auth/services is followed by a
     * longer path or a query.
     */
    private fun Request.isAuthService(): Boolean = url.toString().contains("/api/auth/services")

    private fun getUserServiceId(): String? {
        // The crash report runs on every request that reaches this point, so the keys always
        // reflect the most recently sent service.
        val userService = getSelectedUserService() ?: getDefaultLocalUserService()
        userService?.reportUserService()
        return userService?.id
    }

    private fun getSelectedUserService(): UserServiceStorage? = sessionPreferences.selectedService

    private fun getDefaultLocalUserService() = sessionPreferences.userServiceList?.getDefaultOrFirst()

    private fun UserServiceStorage.reportUserService() {
        crashReport.setCustomKeys(
            mutableListOf<Pair<String, String>>().apply {
                // this@reportUserService is needed because inside apply, this refers to the list
                // being built.
                add("ServiceId" to this@reportUserService.id)
                add("ServiceName" to this@reportUserService.name)
                add("ServiceIsDefault" to this@reportUserService.isDefault.toString())
                add("MultiProjectCode" to getProjectCode())
            }
        )
    }

    /**
     * The project code comes from the anonymous token; without one, an empty string is reported.
     */
    private fun getProjectCode() = appPreferences.getAnonymousToken()?.projectCode.orEmpty()
}
