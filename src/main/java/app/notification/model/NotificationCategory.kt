/*
 * Marks notification categories as Chargeable and supplies a singleton Default category.
 */
package app.notification.model

import usecase.Chargeable

interface NotificationCategory  : Chargeable {
    object Default : NotificationCategory
}
