/*
 * Subclassing TypeReference keeps the OrderNotificationOne type argument readable at runtime.
 */
package app.bindings

import app.notifications4.OrderNotificationOne
import org.kodein.type.TypeReference

class OrderNotificationOneTypeToken : TypeReference<OrderNotificationOne>()
