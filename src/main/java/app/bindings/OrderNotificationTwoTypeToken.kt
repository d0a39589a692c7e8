/*
 * Subclassing TypeReference keeps the OrderNotificationTwo type argument readable at runtime.
 */
package app.bindings

import app.notifications4.OrderNotificationTwo
import org.kodein.type.TypeReference

class OrderNotificationTwoTypeToken : TypeReference<OrderNotificationTwo>()
