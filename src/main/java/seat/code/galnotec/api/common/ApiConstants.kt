/*
 * Holds the HTTP header names for API requests: version, app name, OS, language, tenant, build
 * number, authorization, ID token, project and service. It also keeps the fixed values v2, Bearer
 * and android.
 */
package seat.code.galnotec.api.common

object ApiConstants {

    internal const val HEADER_ACCEPT_VERSION = "Accept-Version"
    internal const val VALUE_ACCEPT_VERSION = "v2"
    internal const val HEADER_MOBILE_APP_NAME = "mobile-app-name"
    internal const val HEADER_MOBILE_OS = "mobile-os"
    internal const val HEADER_DEVICE_LANG = "Accept-Language"
    internal const val HEADER_TENANT_ID = "tenant-id"
    internal const val HEADER_MOBILE_BUILD_NUMBER = "mobile-build-number"
    internal const val HEADER_AUTHORIZATION = "Authorization"
    internal const val HEADER_ID_TOKEN = "X-ID-Token"
    internal const val HEADER_PROJECT_ID = "project-id"
    internal const val HEADER_SERVICE_ID = "service-id"
    internal const val BEARER = "Bearer"

    /**
     * This is the fixed value that pairs with HEADER_MOBILE_OS.
     */
    internal const val VALUE_MOBILE_OS = "android"
}
