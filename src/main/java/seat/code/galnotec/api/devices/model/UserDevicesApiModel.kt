/*
 * Describes this app and its operating system as a JSON:API "user-devices" resource; create fills
 * all four fields from the app configuration and the Android build, so callers pass nothing.
 */
package seat.code.galnotec.api.devices.model

import android.os.Build
import app.config.requireConfiguration
import json.ApiField
import jsonapi.JsonApiResource
import jsonapi.ResourceType

@ResourceType(type = "user-devices")
data class UserDevicesApiModel(
    @ApiField(
        name = "appVersion"
    )
    val appVersion: String = "",
    @ApiField(
        name = "osName"
    )
    val osName: String = "",
    @ApiField(
        name = "osVersion"
    )
    val osVersion: String = "",
    @ApiField(
        name = "appName"
    )
    val appName: String = ""
) : JsonApiResource() {
    companion object {
        private const val ANDROID = "android"
        fun create(): UserDevicesApiModel {
            val appVersion = requireConfiguration().appVersion
            val osName = ANDROID
            // RELEASE comes from Java as a platform type; orEmpty turns a null into an empty
            // string, so the non-null osVersion always gets a value.
            val osVersion = Build.VERSION.RELEASE.orEmpty()
            val appName = requireConfiguration().appName
            return UserDevicesApiModel(
                appVersion = appVersion,
                osName = osName,
                osVersion = osVersion,
                appName = appName
            )
        }
    }
}
