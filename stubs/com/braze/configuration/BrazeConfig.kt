// Stand-in for the Braze Android SDK (com.braze, not served by a registry): the SDK configuration,
// kept as the app builds it; with no Braze service behind it, nothing reads it but the app.
package com.braze.configuration

/**
 * Unlike the Braze SDK's config, which gives each setting its own property, this stub keeps the
 * settings only in a map keyed by setter name, such as "apiKey" for setApiKey.
 */
class BrazeConfig private constructor(val values: Map<String, Any?>) {

    class Builder {
        private val values = linkedMapOf<String, Any?>()

        private fun put(key: String, value: Any?) = apply { values[key] = value }

        fun setApiKey(apiKey: String) = put("apiKey", apiKey)
        fun setCustomEndpoint(endpoint: String) = put("customEndpoint", endpoint)
        fun setSessionTimeout(seconds: Int) = put("sessionTimeout", seconds)
        fun setBadNetworkDataFlushInterval(seconds: Int) = put("badNetworkDataFlushInterval", seconds)
        fun setGoodNetworkDataFlushInterval(seconds: Int) = put("goodNetworkDataFlushInterval", seconds)
        fun setGreatNetworkDataFlushInterval(seconds: Int) = put("greatNetworkDataFlushInterval", seconds)
        fun setHandlePushDeepLinksAutomatically(handle: Boolean) = put("handlePushDeepLinksAutomatically", handle)
        fun setIsLocationCollectionEnabled(enabled: Boolean) = put("isLocationCollectionEnabled", enabled)
        fun setIsFirebaseCloudMessagingRegistrationEnabled(enabled: Boolean) = put("isFirebaseCloudMessagingRegistrationEnabled", enabled)
        fun setFirebaseCloudMessagingSenderIdKey(senderId: String) = put("firebaseCloudMessagingSenderIdKey", senderId)
        fun setDefaultNotificationChannelName(name: String) = put("defaultNotificationChannelName", name)
        fun setDefaultNotificationAccentColor(color: Int) = put("defaultNotificationAccentColor", color)
        fun setSmallNotificationIcon(iconName: String) = put("smallNotificationIcon", iconName)

        fun build(): BrazeConfig = BrazeConfig(values.toMap())
    }
}
