/*
 * Hides how the customer notifications Pager is built from callers.
 */
package app.notifications.paging

import androidx.paging.Pager
import app.notification.model.CustomerNotification

interface CustomerNotificationsPagingSourceProvider {
    fun getPagingSource(): Pager<Int, CustomerNotification>
}
