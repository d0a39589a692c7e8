/*
 * Subclassing TypeReference keeps the PushNotificationRouter type argument readable at runtime.
 */
package app.bindings

import app.notification4.PushNotificationRouter
import org.kodein.type.TypeReference

class PushNotificationRouterTypeToken : TypeReference<PushNotificationRouter>()
