/*
 * Builds a Paging 3 Pager of customer notifications in pages of 25, with no placeholders and a
 * null first key, and asks the factory for a new source each time one is needed.
 */
package app.notifications.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.notification.model.CustomerNotification

class CustomerNotificationsPagingProvider(
    private val customerNotificationsDataSource: () -> CustomerNotificationsPagingSource
) : CustomerNotificationsPagingSourceProvider {
    override fun getPagingSource(): Pager<Int, CustomerNotification> = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            enablePlaceholders = false
        ),
        initialKey = null,
        pagingSourceFactory = customerNotificationsDataSource
    )

    companion object {
        // The paging source also requests this size and uses it to detect full pages.
        const val PAGE_SIZE = 25
    }
}
