/*
 * Subclassing captures AllPushNotificationRenderer, so superType reports that type for lookups.
 */
package app.bindings

import app.notification.push.AllPushNotificationRenderer
import org.kodein.type.TypeReference

internal class CacheStoreTypeToken : TypeReference<AllPushNotificationRenderer>()
