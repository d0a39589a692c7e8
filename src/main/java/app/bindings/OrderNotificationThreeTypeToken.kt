/*
 * Subclassing TypeReference keeps the OrderNotificationThree type argument readable at runtime.
 */
package app.bindings

import app.notifications4.OrderNotificationThree
import org.kodein.type.TypeReference

class OrderNotificationThreeTypeToken : TypeReference<OrderNotificationThree>()
