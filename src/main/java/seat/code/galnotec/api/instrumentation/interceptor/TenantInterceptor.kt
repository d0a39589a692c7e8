/*
 * Adds a tenant-id header from the session's selected tenant unless the request already has one,
 * logging which case applied.
 */
package seat.code.galnotec.api.instrumentation.interceptor

import logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import app.offline.SessionStorage

class TenantInterceptor(private val sessionPreferences: SessionStorage) : Interceptor {

    private fun getSelectedUserTenant() = sessionPreferences.selectedTenant

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        // A tenant-id header set by the caller takes priority, and the session tenant is then not
        // read.
        val isRequiresTenantHeader = chain.request().header("tenant-id") != null

        if (isRequiresTenantHeader) {
            Logger.debug("** Tenant header is empty because is not needed")
        } else {
            // If no tenant is selected or it has no id, the outer elvis logs and the request is
            // sent without the header.
            getSelectedUserTenant()?.id?.let { tenantId ->
                Logger.debug("** Tenant header with tenant-id = $tenantId")
                requestBuilder.addHeader("tenant-id", tenantId)
                    ?: Logger.debug("** Tenant header is empty")
            } ?: Logger.debug("** Tenant header is empty")
        }

        return chain.proceed(requestBuilder.build())
    }
}
